/*
 * Wires AboutActivity's views to its click handlers through debouncing listeners: the back image
 * calls finish and the top title calls finish2. unbind detaches both listeners.
 */
package com.zaltetor.topmaster.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131690765;

  private View view2131689769;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Binds against the activity's decor view, so both IDs must exist in the window's view tree or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "method 'finish'");
    view2131690765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_top_title, "method 'finish2'");
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because target is cleared first. Both views then lose their
    // listeners and are released, so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131690765.setOnClickListener(null);
    view2131690765 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
  }
}
