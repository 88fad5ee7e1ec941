/*
 * Wires the translation screen's views into TranslateActivity's fields and sends clicks on the
 * back icon, the translate button and the language switch to its onViewClicked. bind creates an
 * InnerUnbinder, and its constructor does every lookup. The required lookups throw, naming the
 * field, if the layout lacks the id. unbind nulls the eight fields, detaches the three listeners
 * and clears target, after which another call throws.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class TranslateActivity$$ViewBinder<T extends TranslateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TranslateActivity> implements Unbinder {
    protected T target;

    /**
     * The three view fields keep the clickable views so their listeners can still be removed after
     * the activity fields are nulled.
     */
    private View topBackView;

    private View translationBtnView;

    private View translationSwitchView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      topBackView = view;
      // Debounced: a tap arriving before the re-enable runnable has run on the main thread is
      // dropped. The flag is shared by all such listeners, so near-simultaneous taps on different
      // buttons also collapse to one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.textView1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
      target.textView2 = finder.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
      view = finder.findRequiredView(source, R.id.translation_btn, "field 'translationBtn' and method 'onViewClicked'");
      target.translationBtn = finder.castView(view, R.id.translation_btn, "field 'translationBtn'");
      translationBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The switch is an ImageView in the activity but is still found with findRequiredView, since
      // it needs both the field and the listener.
      view = finder.findRequiredView(source, R.id.translation_switch, "field 'translationSwitch' and method 'onViewClicked'");
      target.translationSwitch = finder.castView(view, R.id.translation_switch, "field 'translationSwitch'");
      translationSwitchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editContent = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
      target.textContent = finder.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.textView1 = null;
      target.textView2 = null;
      target.translationBtn = null;
      target.translationSwitch = null;
      target.editContent = null;
      target.textContent = null;

      topBackView.setOnClickListener(null);
      topBackView = null;
      translationBtnView.setOnClickListener(null);
      translationBtnView = null;
      // Removing the listeners drops the views' references to the activity held by the anonymous
      // classes.
      translationSwitchView.setOnClickListener(null);
      translationSwitchView = null;

      this.target = null;
    }
  }
}
