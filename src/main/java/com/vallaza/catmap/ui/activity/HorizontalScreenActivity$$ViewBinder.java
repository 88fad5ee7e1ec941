/*
 * Finds the four views of HorizontalScreenActivity in source and stores them in its fields; this
 * screen has no click bindings. unbind nulls the four fields and the target, and a second call
 * throws IllegalStateException.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class HorizontalScreenActivity$$ViewBinder<T extends HorizontalScreenActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HorizontalScreenActivity> implements Unbinder {
        protected T target;

        /**
         * Each required lookup fails if its id is missing, and the cast checks that the view has
         * the expected type.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ctCheckBack = finder.findRequiredViewAsType(source, R.id.ct_check_back, "field 'ctCheckBack'", ImageView.class);
            target.ctCheckTitle = finder.findRequiredViewAsType(source, R.id.ct_check_title, "field 'ctCheckTitle'", TextView.class);
            target.ctCheckContent = finder.findRequiredViewAsType(source, R.id.ct_check_content, "field 'ctCheckContent'", TextView.class);
            target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ctCheckBack = null;
            target.ctCheckTitle = null;
            target.ctCheckContent = null;
            target.recy = null;

            this.target = null;
        }
    }
}
