/*
 * Looks up five required views in the fragment's layout by resource id, stores them in the
 * fragment's fields, and clears those fields again on unbind. bind hands the work to
 * InnerUnbinder. Its constructor does the lookups and keeps the fragment, so unbind can null the
 * same five fields. unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.vallaza.catmap.ui.fragment.child;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class CT_1ContentFragment$$ViewBinder<T extends com.vallaza.catmap.ui.fragment.child.CT_1ContentFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the fragment between binding and unbinding; target doubles as the flag showing whether
     * unbind has already run.
     */
    protected static class InnerUnbinder<T extends com.vallaza.catmap.ui.fragment.child.CT_1ContentFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted description lets Finder name the field in its error when a required view
            // cannot be found or cast to the given class.
            target.ct1ContentLl = finder.findRequiredViewAsType(source, R.id.ct1_content_ll, "field 'ct1ContentLl'", LinearLayout.class);
            target.ctZwCountLL = finder.findRequiredViewAsType(source, R.id.ct_zw_count_ll, "field 'ctZwCountLL'", LinearLayout.class);
            target.ctZwCount = finder.findRequiredViewAsType(source, R.id.ct_zw_count, "field 'ctZwCount'", TextView.class);
            target.ctZwCountEn = finder.findRequiredViewAsType(source, R.id.ct_zw_count_en, "field 'ctZwCountEn'", TextView.class);
            target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran on this instance.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ct1ContentLl = null;
            target.ctZwCountLL = null;
            target.ctZwCount = null;
            target.ctZwCountEn = null;
            target.recy = null;

            // Dropping the fragment here makes a repeated unbind throw instead of nulling fields a
            // second time.
            this.target = null;
        }
    }
}
