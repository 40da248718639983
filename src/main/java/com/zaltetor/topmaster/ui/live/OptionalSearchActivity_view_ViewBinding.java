/*
 * Connects the view fields of OptionalSearchActivity_view to its layout and releases them, the
 * same way the OptionalSearchActivity binding does. Besides the search box, cancel button and tab
 * texts, it binds a TabLayout with a ViewPager, five LinearLayout fields, a GridView, a ListView
 * and a clear ImageView. Each field is looked up by id from the given root through
 * Utils.findRequiredViewAsType, which fails with the quoted field name when the view is missing or
 * has another type. unbind sets every field back to null and may be called only once.
 */
package com.zaltetor.topmaster.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class OptionalSearchActivity_view_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it.
   */
  private OptionalSearchActivity_view target;

  @UiThread
  public OptionalSearchActivity_view_ViewBinding(OptionalSearchActivity_view target) {
    // Uses the whole window as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionalSearchActivity_view_ViewBinding(OptionalSearchActivity_view target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancel'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_gupiao = Utils.findRequiredViewAsType(source, R.id.tv_gupiao, "field 'tv_gupiao'", TextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    target.tv_gaoshou = Utils.findRequiredViewAsType(source, R.id.tv_gaoshou, "field 'tv_gaoshou'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.tv_neican = Utils.findRequiredViewAsType(source, R.id.tv_neican, "field 'tv_neican'", TextView.class);
    target.tv_yaowen = Utils.findRequiredViewAsType(source, R.id.tv_yaowen, "field 'tv_yaowen'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.lin_onelayout = Utils.findRequiredViewAsType(source, R.id.lin_onelayout, "field 'lin_onelayout'", LinearLayout.class);
    target.lin_twolayout = Utils.findRequiredViewAsType(source, R.id.lin_twolayout, "field 'lin_twolayout'", LinearLayout.class);
    target.lin_search_hot = Utils.findRequiredViewAsType(source, R.id.lin_search_hot, "field 'lin_search_hot'", LinearLayout.class);
    // Each lookup is checked against the expected class, so a layout that puts another widget type
    // under one of these ids fails here rather than at first use.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // Unlike the OptionalSearchActivity binding, this class binds no RecyclerView; listview here
    // is a ListView under R.id.listview.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.lin_clear = Utils.findRequiredViewAsType(source, R.id.lin_clear, "field 'lin_clear'", LinearLayout.class);
    target.lin_histoy = Utils.findRequiredViewAsType(source, R.id.lin_histoy, "field 'lin_histoy'", LinearLayout.class);
    target.img_clear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'img_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalSearchActivity_view target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call to unbind throws at the check above.
    this.target = null;

    // After this the activity's view fields are all null, so code in the activity that touches
    // them must not run after unbind.
    target.cancel = null;
    target.et_search = null;
    target.tv_gupiao = null;
    target.tv_live = null;
    target.tv_gaoshou = null;
    target.tv_user = null;
    target.tv_dongtai = null;
    target.tv_neican = null;
    target.tv_yaowen = null;
    target.tablayout = null;
    target.viewPager = null;
    target.lin_onelayout = null;
    target.lin_twolayout = null;
    target.lin_search_hot = null;
    target.gridview = null;
    target.listview = null;
    target.lin_clear = null;
    target.lin_histoy = null;
    target.img_clear = null;
  }
}
