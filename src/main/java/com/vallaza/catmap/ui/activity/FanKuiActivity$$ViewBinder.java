/*
 * Binds FanKuiActivity's views and click handlers, and undoes both. The constructor finds each
 * required view, casts it into the target's field and, for top_back and fankui_btn, also sets a
 * debouncing click listener that passes the clicked view to onViewClicked. It keeps those two
 * views so that unbind can remove their listeners after nulling the fields. Unbind throws if it is
 * called a second time.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class FanKuiActivity$$ViewBinder<T extends FanKuiActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FanKuiActivity> implements Unbinder {

        protected T target;

        /**
         * Kept only so that unbind can take off the listener set here. fankuiBtnView does the same
         * for the submit button.
         */
        private View topBackView;

        private View fankuiBtnView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            View view;
            // The description string names both the field and the method, so a missing view is
            // reported against both.
            view = finder.findRequiredView(source,R.id.top_back,"field 'topBack' and method 'onViewClicked'");
            target.topBack = finder.castView(view,R.id.top_back,"field 'topBack'");
            topBackView = view;
            // A DebouncingOnClickListener ignores a click that comes right after one it has just
            // handled, so a quick double tap calls onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                            target.onViewClicked(p0);
                            }
            });
            target.topTitle = finder.findRequiredViewAsType(source,R.id.top_title,"field 'topTitle'", TextView.class);
            target.fankuiConent = finder.findRequiredViewAsType(source,R.id.fankui_conent,"field 'fankuiConent'", EditText.class);
            target.fankuiPhone = finder.findRequiredViewAsType(source,R.id.fankui_phone,"field 'fankuiPhone'", EditText.class);
            view = finder.findRequiredView(source,R.id.fankui_btn,"field 'fankuiBtn' and method 'onViewClicked'");
            target.fankuiBtn = finder.castView(view,R.id.fankui_btn,"field 'fankuiBtn'");
            fankuiBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                            target.onViewClicked(p0);
                            }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Both saved views are still set at this point, because the constructor assigns them
            // whenever binding succeeded.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.topBack = null;
            target.topTitle = null;
            target.fankuiConent = null;
            target.fankuiPhone = null;
            target.fankuiBtn = null;

            // Removing the listener drops the anonymous listener's reference to target, so after
            // unbind the view no longer reaches the activity.
            topBackView.setOnClickListener(null);
            topBackView = null;
            fankuiBtnView.setOnClickListener(null);
            fankuiBtnView = null;
            this.target = null;
        }
    }
}
