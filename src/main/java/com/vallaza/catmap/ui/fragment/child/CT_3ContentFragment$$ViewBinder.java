/*
 * Binds four check boxes, four rows and a button from the fragment's layout. The rows and the
 * button each get a debouncing click listener that forwards to the fragment's onViewClicked.
 * InnerUnbinder keeps its own references to those five clickable views, so unbind can detach their
 * listeners after it nulls the fragment's fields. unbind works once and throws if called again.
 */
package com.vallaza.catmap.ui.fragment.child;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class CT_3ContentFragment$$ViewBinder<T extends com.vallaza.catmap.ui.fragment.child.CT_3ContentFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.vallaza.catmap.ui.fragment.child.CT_3ContentFragment> implements Unbinder {
        protected T target;

        /**
         * Kept apart from the fragment's fields so unbind can still reach these views to remove
         * their listeners.
         */
        private View ct3ContentLl1View;

        private View ct3ContentLl2View;

        private View ct3ContentLl3View;

        private View ct3ContentLl4View;

        private View ct3ContentBtnView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.ct3ContentCb1 = finder.findRequiredViewAsType(source, R.id.ct3_content_cb_1, "field 'ct3ContentCb1'", CheckBox.class);
            // Lookup and cast are separate steps: the plain View gets the listener, and the cast
            // LinearLayout goes into the field.
            View view = finder.findRequiredView(source, R.id.ct3_content_ll_1, "field 'ct3ContentLl1' and method 'onViewClicked'");
            target.ct3ContentLl1 = (LinearLayout) finder.castView(view, R.id.ct3_content_ll_1, "field 'ct3ContentLl1'");
            ct3ContentLl1View = view;
            // Butterknife's debouncing listener ignores further clicks until it re-enables itself
            // on a posted callback, so a quick double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All five listeners call the same method, which tells them apart by view id.
                    target.onViewClicked(p0);
                }
            });
            target.ct3ContentCb2 = finder.findRequiredViewAsType(source, R.id.ct3_content_cb_2, "field 'ct3ContentCb2'", CheckBox.class);
            view = finder.findRequiredView(source, R.id.ct3_content_ll_2, "field 'ct3ContentLl2' and method 'onViewClicked'");
            target.ct3ContentLl2 = (LinearLayout) finder.castView(view, R.id.ct3_content_ll_2, "field 'ct3ContentLl2'");
            ct3ContentLl2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ct3ContentCb3 = finder.findRequiredViewAsType(source, R.id.ct3_content_cb_3, "field 'ct3ContentCb3'", CheckBox.class);
            view = finder.findRequiredView(source, R.id.ct3_content_ll_3, "field 'ct3ContentLl3' and method 'onViewClicked'");
            target.ct3ContentLl3 = (LinearLayout) finder.castView(view, R.id.ct3_content_ll_3, "field 'ct3ContentLl3'");
            ct3ContentLl3View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ct3ContentCb4 = finder.findRequiredViewAsType(source, R.id.ct3_content_cb_4, "field 'ct3ContentCb4'", CheckBox.class);
            view = finder.findRequiredView(source, R.id.ct3_content_ll_4, "field 'ct3ContentLl4' and method 'onViewClicked'");
            target.ct3ContentLl4 = (LinearLayout) finder.castView(view, R.id.ct3_content_ll_4, "field 'ct3ContentLl4'");
            ct3ContentLl4View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The button has no paired check box; it only gets a field and a listener.
            view = finder.findRequiredView(source, R.id.ct3_content_btn, "field 'ct3ContentBtn' and method 'onViewClicked'");
            target.ct3ContentBtn = (TextView) finder.castView(view, R.id.ct3_content_btn, "field 'ct3ContentBtn'");
            ct3ContentBtnView = view;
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
            // A null target means unbind already ran.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ct3ContentCb1 = null;
            target.ct3ContentLl1 = null;
            target.ct3ContentCb2 = null;
            target.ct3ContentLl2 = null;
            target.ct3ContentCb3 = null;
            target.ct3ContentLl3 = null;
            target.ct3ContentCb4 = null;
            target.ct3ContentLl4 = null;
            target.ct3ContentBtn = null;

            // Removing the listeners drops their captured reference to the fragment from the
            // views.
            ct3ContentLl1View.setOnClickListener(null);
            ct3ContentLl1View = null;
            ct3ContentLl2View.setOnClickListener(null);
            ct3ContentLl2View = null;
            ct3ContentLl3View.setOnClickListener(null);
            ct3ContentLl3View = null;
            ct3ContentLl4View.setOnClickListener(null);
            ct3ContentLl4View = null;
            ct3ContentBtnView.setOnClickListener(null);
            ct3ContentBtnView = null;

            // Cleared last, so a second unbind call throws instead of touching the views again.
            this.target = null;
        }
    }
}
