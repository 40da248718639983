/*
 * Binds the toolbar, the question list view and the swipe-refresh layout of QuestionPlazaActivity
 * to their views in the layout, failing if any is missing or of the wrong type. unbind() clears
 * all three fields and may be called only once.
 */
package com.zaltetor.topmaster.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class QuestionPlazaActivity_ViewBinding implements Unbinder {
  private QuestionPlazaActivity target;

  @UiThread
  public QuestionPlazaActivity_ViewBinding(QuestionPlazaActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionPlazaActivity_ViewBinding(QuestionPlazaActivity target, View source) {
    this.target = target;

    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    target._listView = Utils.findRequiredViewAsType(source, R.id.list_question_plaza, "field '_listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.questionplaza_swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPlazaActivity target = this.target;
    // After the first unbind() the target is null, so a repeated call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarView = null;
    target._listView = null;
    target.refreshLayout = null;
  }
}
