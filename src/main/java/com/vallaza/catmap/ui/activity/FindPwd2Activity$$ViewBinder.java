/*
 * Binds the views of FindPwd2Activity's layout to its fields and sends clicks on the back icon,
 * the code-request text and the submit button to its onViewClicked. bind does no work itself: the
 * InnerUnbinder constructor does every lookup and sets every listener. unbind reverses this by
 * nulling the fields and detaching the listeners. References to the three clickable views are kept
 * only so unbind can reach them, and unbind can run only once.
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

// Generated code from Butter Knife. Do not modify!
public class FindPwd2Activity$$ViewBinder<T extends FindPwd2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Views are bound as soon as this object is built; the returned Unbinder is the only way to
    // undo the binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views from bind until unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends FindPwd2Activity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View topBackView;

    private View findPwdAreaTextYzmView;

    private View findPwdAreaBtnView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that also gets a listener. The description string is only used to
      // report a missing or mistyped view, in which case the lookup throws and binding stops.
      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      topBackView = view;
      // The debouncing listener drops a second click that arrives before the first has finished,
      // so a rapid double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are looked up and cast in a single call; a missing id or a
      // wrong type fails here.
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.findPwdAreaType = finder.findRequiredViewAsType(source, R.id.find_pwd_area_type, "field 'findPwdAreaType'", TextView.class);
      target.findPwdAreaName = finder.findRequiredViewAsType(source, R.id.find_pwd_area_name, "field 'findPwdAreaName'", TextView.class);
      target.findPwdAreaNumber = finder.findRequiredViewAsType(source, R.id.find_pwd_area_number, "field 'findPwdAreaNumber'", TextView.class);
      target.findPwdAreaPhone = finder.findRequiredViewAsType(source, R.id.find_pwd_area_phone, "field 'findPwdAreaPhone'", TextView.class);
      target.findPwdAreaYzm = finder.findRequiredViewAsType(source, R.id.find_pwd_area_yzm, "field 'findPwdAreaYzm'", EditText.class);
      view = finder.findRequiredView(source, R.id.find_pwd_area_text_yzm, "field 'findPwdAreaTextYzm' and method 'onViewClicked'");
      target.findPwdAreaTextYzm = finder.castView(view, R.id.find_pwd_area_text_yzm, "field 'findPwdAreaTextYzm'");
      findPwdAreaTextYzmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.find_pwd_area_btn, "field 'findPwdAreaBtn' and method 'onViewClicked'");
      target.findPwdAreaBtn = finder.castView(view, R.id.find_pwd_area_btn, "field 'findPwdAreaBtn'");
      findPwdAreaBtnView = view;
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
      // A second call to unbind throws rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.findPwdAreaType = null;
      target.findPwdAreaName = null;
      target.findPwdAreaNumber = null;
      target.findPwdAreaPhone = null;
      target.findPwdAreaYzm = null;
      target.findPwdAreaTextYzm = null;
      target.findPwdAreaBtn = null;

      // The anonymous listeners reference the target, so detaching them stops these views from
      // keeping the activity alive.
      topBackView.setOnClickListener(null);
      topBackView = null;
      findPwdAreaTextYzmView.setOnClickListener(null);
      findPwdAreaTextYzmView = null;
      findPwdAreaBtnView.setOnClickListener(null);
      findPwdAreaBtnView = null;

      // Nulling the target makes any later unbind call fail the check above.
      this.target = null;
    }
  }
}
