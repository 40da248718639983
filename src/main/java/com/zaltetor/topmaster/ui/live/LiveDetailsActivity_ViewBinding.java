/*
 * Binds LiveDetailsActivity's title, comment view, refresh layout and two subscribe views, and
 * routes clicks on both subscribe views to the activity's liveClick. The two views are also kept
 * here so that unbind can detach their listeners after clearing the activity's fields. unbind
 * therefore relies on both having been bound, and a second call throws.
 */
package com.zaltetor.topmaster.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.comment.CommentView;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
  private LiveDetailsActivity target;

  /**
   * Kept here so unbind can remove the click listener after the activity's own field has been
   * nulled.
   */
  private View view_image_subscribe_live;

  private View view_text_subscribe_live;

  @UiThread
  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
    // The message names both the field and the method, because the same lookup serves the cast and
    // the click.
    view = Utils.findRequiredView(source, R.id.image_subscribe_live, "field 'imageSubscribe' and method 'liveClick'");
    target.imageSubscribe = Utils.castView(view, R.id.image_subscribe_live, "field 'imageSubscribe'", ImageView.class);
    view_image_subscribe_live = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap calls liveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_subscribe_live, "field 'textSubscribe' and method 'liveClick'");
    target.textSubscribe = Utils.castView(view, R.id.text_subscribe_live, "field 'textSubscribe'", TextView.class);
    view_text_subscribe_live = view;
    // The icon and the text trigger the same action, so a tap on either has the same effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.commentView = null;
    target.imageSubscribe = null;
    target.textSubscribe = null;
    target.refreshLayout = null;

    view_image_subscribe_live.setOnClickListener(null);
    view_image_subscribe_live = null;

    view_text_subscribe_live.setOnClickListener(null);
    view_text_subscribe_live = null;
  }
}
