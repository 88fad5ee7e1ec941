/*
 * Binds the four views of a ChooseAddressActivity layout into the activity's fields and clears
 * them again. bind creates an InnerUnbinder whose constructor looks each view up by id through the
 * Finder. unbind nulls the same fields and then its own target, so it may run only once.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChooseAddressActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with the quoted field name if the id is absent from the layout or the
      // view has another type.
      target.textAddress = finder.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
      target.addressSearch = finder.findRequiredViewAsType(source, R.id.address_search, "field 'addressSearch'", TextView.class);
      target.showRecyLeft = finder.findRequiredViewAsType(source, R.id.show_recy_left, "field 'showRecyLeft'", RecyclerView.class);
      target.showRecyRight = finder.findRequiredViewAsType(source, R.id.show_recy_right, "field 'showRecyRight'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textAddress = null;
      target.addressSearch = null;
      target.showRecyLeft = null;
      target.showRecyRight = null;

      this.target = null;
    }
  }
}
