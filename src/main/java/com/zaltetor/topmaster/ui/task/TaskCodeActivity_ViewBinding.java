/*
 * Looks up the three views of TaskCodeActivity by id inside a root view, which is the window's
 * decor view by default, and stores them in the activity's fields. unbind nulls those fields again
 * so the activity no longer holds the views.
 */
package com.zaltetor.topmaster.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class TaskCodeActivity_ViewBinding implements Unbinder {
  private TaskCodeActivity target;

  @UiThread
  public TaskCodeActivity_ViewBinding(TaskCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCodeActivity_ViewBinding(TaskCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.button = Utils.findRequiredViewAsType(source, R.id.bt_save_icon, "field 'button'", Button.class);
    target.iv_task_code = Utils.findRequiredViewAsType(source, R.id.iv_task_code, "field 'iv_task_code'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCodeActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.iv_task_code = null;
    target.rl_back = null;
  }
}
