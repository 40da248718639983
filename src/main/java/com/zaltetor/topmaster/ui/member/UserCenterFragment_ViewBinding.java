/*
 * Butter Knife Unbinder that finds the user-centre views in a source view and stores them in the
 * fragment's fields. It also wires seven click targets to fragment methods. The constructor does
 * all the binding in one pass, and unbind undoes it. The object keeps the target and the clickable
 * views so unbind can clear them. A missing id or a wrong view type fails at bind time rather than
 * later as a null pointer.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set to null by unbind and used there to detect a second call.
   */
  private UserCenterFragment target;

  /**
   * Each view_ field keeps a view that received a click listener, so unbind can detach that
   * listener again.
   */
  private View view_icon;

  private View view_btn_login;

  private View view_btn_register;

  private View view_my_privileged;

  private View view_lin_oneteachericon;

  private View view_lin_twoteachericon;

  private View view_img_more;

  /**
   * Runs on the UI thread. Every lookup is required: Utils.findRequiredViewAsType throws
   * IllegalStateException, and uses the quoted description in its message, when the id is absent
   * or the view has another type.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view, first found as a plain View, then cast into
    // the field and kept in its view_ field.
    View view;
    // Field names and layout ids do not always match, for example isVerification binds to
    // isTeacher and my_vip to lin_vip, so renaming either side needs both checked.
    target.mySubscribe = Utils.findRequiredViewAsType(source, R.id.my_subscribe, "field 'mySubscribe'", LinearLayout.class);
    target.isTeacher = Utils.findRequiredViewAsType(source, R.id.isVerification, "field 'isTeacher'", ImageView.class);
    target.indicating_arrow = Utils.findRequiredViewAsType(source, R.id.indicating_arrow, "field 'indicating_arrow'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.lin_vip = Utils.findRequiredViewAsType(source, R.id.my_vip, "field 'lin_vip'", LinearLayout.class);
    // Click-bound views go through findRequiredView and castView, so the same View can be kept
    // untyped for listener removal.
    view = Utils.findRequiredView(source, R.id.my_privileged, "field 'myprivileged' and method 'privileged'");
    target.myprivileged = Utils.castView(view, R.id.my_privileged, "field 'myprivileged'", LinearLayout.class);
    view_my_privileged = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls privileged only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privileged();
      }
    });
    target.lin_my_account = Utils.findRequiredViewAsType(source, R.id.my_account, "field 'lin_my_account'", LinearLayout.class);
    target.lin_my_order = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'lin_my_order'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.username, "field 'userName'", TextView.class);
    target.myinfo = Utils.findRequiredViewAsType(source, R.id.myinfo, "field 'myinfo'", LinearLayout.class);
    // The avatar image is both a field and the trigger for onclickicon.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onclickicon'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    view_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickicon();
      }
    });
    target.task_centre = Utils.findRequiredViewAsType(source, R.id.task_centre, "field 'task_centre'", LinearLayout.class);
    target.lin_myfavorite = Utils.findRequiredViewAsType(source, R.id.myfavorite, "field 'lin_myfavorite'", LinearLayout.class);
    target.privileged_layout = Utils.findRequiredViewAsType(source, R.id.privileged_content, "field 'privileged_layout'", LinearLayout.class);
    target.lin_loginning = Utils.findRequiredViewAsType(source, R.id.lin_loginning, "field 'lin_loginning'", LinearLayout.class);
    target.lin_notlogin = Utils.findRequiredViewAsType(source, R.id.lin_notlogin, "field 'lin_notlogin'", LinearLayout.class);
    target.lin_help_feedback = Utils.findRequiredViewAsType(source, R.id.help_feedback, "field 'lin_help_feedback'", LinearLayout.class);
    target.img_caihongicon = Utils.findRequiredViewAsType(source, R.id.img_one_icon, "field 'img_caihongicon'", ImageView.class);
    // The more image opens whatever more() does on the fragment, under the same debounced click
    // wiring.
    view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'more'");
    target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
    view_img_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    target.tv_oneteachername = Utils.findRequiredViewAsType(source, R.id.tv_one_teachername, "field 'tv_oneteachername'", TextView.class);
    target.img_twoicon = Utils.findRequiredViewAsType(source, R.id.img_two_icon, "field 'img_twoicon'", ImageView.class);
    target.img_threeicon = Utils.findRequiredViewAsType(source, R.id.img_three_icon, "field 'img_threeicon'", ImageView.class);
    // The login and register buttons are typed as TextView, so the layout may use any TextView
    // subclass for them.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    view_btn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", TextView.class);
    view_btn_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // The two teacher rows are separate click targets that call onclickoneteacher and
    // onclicktwoteacher.
    view = Utils.findRequiredView(source, R.id.lin_oneteachericon, "field 'lin_one' and method 'onclickoneteacher'");
    target.lin_one = Utils.castView(view, R.id.lin_oneteachericon, "field 'lin_one'", LinearLayout.class);
    view_lin_oneteachericon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickoneteacher();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_twoteachericon, "field 'lin_two' and method 'onclicktwoteacher'");
    target.lin_two = Utils.castView(view, R.id.lin_twoteachericon, "field 'lin_two'", LinearLayout.class);
    view_lin_twoteachericon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicktwoteacher();
      }
    });
    target.tv_twoteachername = Utils.findRequiredViewAsType(source, R.id.tv_two_teachername, "field 'tv_twoteachername'", TextView.class);
    target.tv_fansnumber = Utils.findRequiredViewAsType(source, R.id.tv_fansnumber, "field 'tv_fansnumber'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.ll_online_service = Utils.findRequiredViewAsType(source, R.id.ll_online_service, "field 'll_online_service'", LinearLayout.class);
    target.AboutOur = Utils.findRequiredViewAsType(source, R.id.ll_AboutOur, "field 'AboutOur'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even an exception later in this method leaves the
    // binding marked as used.
    this.target = null;

    // Every bound field on the fragment is reset to null so the fragment no longer holds the view
    // hierarchy after its views are destroyed.
    target.mySubscribe = null;
    target.isTeacher = null;
    target.indicating_arrow = null;
    target.textView4 = null;
    target.tv_jianjie = null;
    target.lin_vip = null;
    target.myprivileged = null;
    target.lin_my_account = null;
    target.lin_my_order = null;
    target.userName = null;
    target.myinfo = null;
    target.icon = null;
    target.task_centre = null;
    target.lin_myfavorite = null;
    target.privileged_layout = null;
    target.lin_loginning = null;
    target.lin_notlogin = null;
    target.lin_help_feedback = null;
    target.img_caihongicon = null;
    target.img_more = null;
    target.tv_oneteachername = null;
    target.img_twoicon = null;
    target.img_threeicon = null;
    target.btn_login = null;
    target.btn_register = null;
    target.lin_one = null;
    target.lin_two = null;
    target.tv_twoteachername = null;
    target.tv_fansnumber = null;
    target.tv_attention = null;
    target.ll_online_service = null;
    target.AboutOur = null;

    // Listeners are removed because each anonymous listener captures target, and a view that
    // outlives the binding would otherwise keep the fragment reachable.
    view_icon.setOnClickListener(null);
    view_icon = null;
    view_btn_login.setOnClickListener(null);
    view_btn_login = null;
    view_btn_register.setOnClickListener(null);
    view_btn_register = null;
    view_my_privileged.setOnClickListener(null);
    view_my_privileged = null;
    view_lin_oneteachericon.setOnClickListener(null);
    view_lin_oneteachericon = null;
    view_lin_twoteachericon.setOnClickListener(null);
    view_lin_twoteachericon = null;
    view_img_more.setOnClickListener(null);
    view_img_more = null;
  }
}
