/*
 * Binds the views of HorizontalScreen2Activity to its fields and sends five of them to its click
 * handler. bind does all the work by building an InnerUnbinder, whose constructor looks up each
 * view in source through finder, casts it and stores it in the target's package-visible field. For
 * the five clickable views it also keeps the view in a private field and installs a listener that
 * calls target.onViewClicked. unbind reverses this: it nulls every target field, detaches the five
 * listeners and drops the target, so it may run only once per bind.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

/**
 * Typed on T so the binder also accepts subclasses of HorizontalScreen2Activity.
 */
public class HorizontalScreen2Activity$$ViewBinder<T extends HorizontalScreen2Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Every lookup and listener runs inside the constructor, so the activity's fields are all
        // set before this returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the clickable views so unbind can clear the same objects it set.
     */
    protected static class InnerUnbinder<T extends HorizontalScreen2Activity> implements Unbinder {
        protected T target;

        /**
         * Holds the iv_back view once it is found, so unbind can remove its listener later.
         */
        private View view2131230975;

        private View view2131230831;

        private View view2131230819;

        private View view2131230832;

        private View view2131230820;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails when the id is absent from source; the description string
            // names the field and method that needed it in that error.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            view2131230975 = view;
            // The debouncing listener drops a rapid repeat click, so one burst of taps calls
            // onViewClicked once; it captures the final target, which is why unbind has to detach
            // it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views that only show text are looked up and cast in one step and get no private
            // reference, since they have no listener to remove.
            target.ctZwCount = finder.findRequiredViewAsType(source, R.id.ct_zw_count, "field 'ctZwCount'", TextView.class);
            // The row layout is both stored in a field and made clickable, so it uses the two-step
            // find and cast.
            view = finder.findRequiredView(source, R.id.ct_zw_count_ll, "field 'ctZwCountLl' and method 'onViewClicked'");
            target.ctZwCountLl = finder.castView(view, R.id.ct_zw_count_ll, "field 'ctZwCountLl'");
            view2131230831 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ctZwCountEn = finder.findRequiredViewAsType(source, R.id.ct_zw_count_en, "field 'ctZwCountEn'", TextView.class);
            target.ct3ContentCb1 = finder.findRequiredViewAsType(source, R.id.ct3_content_cb_1, "field 'ct3ContentCb1'", CheckBox.class);
            target.tvText1 = finder.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvText1'", TextView.class);
            target.ctTimeCountCn = finder.findRequiredViewAsType(source, R.id.ct_time_count_cn, "field 'ctTimeCountCn'", TextView.class);
            target.tvText2 = finder.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvText2'", TextView.class);
            target.tvText3 = finder.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tvText3'", TextView.class);
            target.ctTimeCount = finder.findRequiredViewAsType(source, R.id.ct_time_count, "field 'ctTimeCount'", TextView.class);
            // Same pattern for the time row; its view goes into view2131230832.
            view = finder.findRequiredView(source, R.id.ct_zw_time_ll, "field 'ctZwTimeLl' and method 'onViewClicked'");
            target.ctZwTimeLl = finder.castView(view, R.id.ct_zw_time_ll, "field 'ctZwTimeLl'");
            view2131230832 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvText4 = finder.findRequiredViewAsType(source, R.id.tv_text_4, "field 'tvText4'", TextView.class);
            // The two content rows are bound last, after the checkboxes and texts they recolour in
            // onViewClicked.
            view = finder.findRequiredView(source, R.id.ct3_content_ll_1, "field 'ct3ContentLl1' and method 'onViewClicked'");
            target.ct3ContentLl1 = finder.castView(view, R.id.ct3_content_ll_1, "field 'ct3ContentLl1'");
            view2131230819 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ct3ContentCb2 = finder.findRequiredViewAsType(source, R.id.ct3_content_cb_2, "field 'ct3ContentCb2'", CheckBox.class);
            target.tvText5 = finder.findRequiredViewAsType(source, R.id.tv_text_5, "field 'tvText5'", TextView.class);
            target.tvText6 = finder.findRequiredViewAsType(source, R.id.tv_text_6, "field 'tvText6'", TextView.class);
            view = finder.findRequiredView(source, R.id.ct3_content_ll_2, "field 'ct3ContentLl2' and method 'onViewClicked'");
            target.ct3ContentLl2 = finder.castView(view, R.id.ct3_content_ll_2, "field 'ct3ContentLl2'");
            view2131230820 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        /**
         * Nulls the fields first, then clears the listeners, then the target.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran; a second call throws instead of failing on
            // the nulled view fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.ctZwCount = null;
            target.ctZwCountLl = null;
            target.ctZwCountEn = null;
            target.ct3ContentCb1 = null;
            target.tvText1 = null;
            target.ctTimeCountCn = null;
            target.tvText2 = null;
            target.tvText3 = null;
            target.ctTimeCount = null;
            target.ctZwTimeLl = null;
            target.tvText4 = null;
            target.ct3ContentLl1 = null;
            target.ct3ContentCb2 = null;
            target.tvText5 = null;
            target.tvText6 = null;
            target.ct3ContentLl2 = null;

            // Removing each listener drops the listener's captured reference to the activity; the
            // field is then nulled too.
            view2131230975.setOnClickListener(null);
            view2131230975 = null;
            view2131230831.setOnClickListener(null);
            view2131230831 = null;
            view2131230832.setOnClickListener(null);
            view2131230832 = null;
            view2131230819.setOnClickListener(null);
            view2131230819 = null;
            view2131230820.setOnClickListener(null);
            view2131230820 = null;

            // Clearing the target is what makes a later unbind throw at the check above.
            this.target = null;
        }
    }
}
