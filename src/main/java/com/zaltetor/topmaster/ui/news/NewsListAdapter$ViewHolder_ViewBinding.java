/*
 * Binds the four TextViews of a NewsListAdapter.ViewHolder by id from a row view and clears them
 * again. The constructor fails when a required view is missing or has the wrong type, naming the
 * field in the message; unbind nulls each field and throws if it was already called.
 */
package com.zaltetor.topmaster.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.ViewHolder target;

  @UiThread
  public NewsListAdapter$ViewHolder_ViewBinding(NewsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.newsDay = Utils.findRequiredViewAsType(source, R.id.tv_newsTime, "field 'newsDay'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.tv_newsTime2, "field 'year'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.text_news_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.text_news_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the check above.
    this.target = null;

    target.newsDay = null;
    target.year = null;
    target.time = null;
    target.content = null;
  }
}
