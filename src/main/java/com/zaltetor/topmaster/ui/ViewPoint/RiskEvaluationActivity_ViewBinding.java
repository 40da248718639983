/*
 * Fills RiskEvaluationActivity's web view, title and back arrow fields with views found by ID and
 * nulls them on unbind. The one-argument constructor searches the activity window's decor view, so
 * the layout must already be in place.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class RiskEvaluationActivity_ViewBinding implements Unbinder {
  private RiskEvaluationActivity target;

  @UiThread
  public RiskEvaluationActivity_ViewBinding(RiskEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskEvaluationActivity_ViewBinding(RiskEvaluationActivity target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type makes these lookups throw IllegalStateException.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'webView'", WebView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskEvaluationActivity target = this.target;
    // Because target is cleared on the first unbind, any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleText = null;
    target.back = null;
  }
}
