/*
 * Binds the four views of a PaintActivity to its fields and clears them again. The one-argument
 * constructor binds from the activity window's decor view. The two-argument one looks each view up
 * by id under the given root and fails if a view is missing or of the wrong type. unbind nulls the
 * target before the fields, so a second call throws instead of clearing twice.
 */
package com.zaltetor.topmaster.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class PaintActivity_ViewBinding implements Unbinder {
  private PaintActivity target;

  @UiThread
  public PaintActivity_ViewBinding(PaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintActivity_ViewBinding(PaintActivity target, View source) {
    this.target = target;

    target.paintView = Utils.findRequiredViewAsType(source, R.id.paint, "field 'paintView'", PaintView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_paint_back, "field 'back'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.tv_paint_clear, "field 'clear'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_paint_submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.paintView = null;
    target.back = null;
    target.clear = null;
    target.submit = null;
  }
}
