/*
 * Shows a paged list of teachers for the teacher type given in the "type" argument. Each row lets
 * the user open the teacher, open a monthly plan page or toggle a subscription. initData fetches
 * page _page and merges the rows into lists, which the fragment and MoreTeacherAdapter share as
 * one object, then notifies the adapter. initData runs on onStart, on onResume, after each
 * subscription change, and when an EventBus event resets or advances _page. EventBus registration
 * happens in onCreateView and is undone in onDestroy.
 */
package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多老师页面
 */

public class TeacherFragment extends BaseFragment {
  @BindView(R.id.lv_more_teacher)
  ListView _listViewMoreTeacher;
  /**
   * Page number sent with the next request; only IsingType changes it, resetting it to 0 or adding
   * one.
   */
  private int _page = 0;
  /**
   * Last page whose rows are in the list, and the index where that page's rows begin.
   */
  private int loadedPage = -1;
  private int pageStart = 0;
  private MoreTeacherAdapter adapter;
  private String type = "";
  /**
   * 老师列表加载成功后置为 true
   */
  public static Boolean ising;
  /**
   * Returns null until the first successful load sets the flag, since the field has no initial
   * value. Being static, it is shared by every instance.
   */
  public static Boolean getIsing() {
    return ising;
  }
  /**
   * The same list object is handed to MoreTeacherAdapter, so rows changed here appear after
   * notifyDataSetChanged.
   */
  private List<TeacherBean.RowsBean> lists = new ArrayList<>();
  /**
   * Sent as the filter with every request and passed to the adapter to choose the count label. It
   * stays empty when the fragment has no arguments.
   */
  private String teacherType = "";

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_more_teacher, null, false);
    ButterKnife.bind(this, view);
    // EventBus throws when an object registers twice, and onCreateView can run again for the same
    // fragment when its view is rebuilt, hence the check.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    initView();
    lazyLoad();
    return view;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void IsingType(AnyEventType eventType) {
    if ("updown".equals(eventType.getResult())) {
      _page = 0;
      initData();
    }
    if ("uptop".equals(eventType.getResult())) {
      _page++;
      initData();
    }
  }


  public void initView() {
    Bundle arg = getArguments();
    if (arg != null)
      teacherType = arg.getString("type");
    adapter = new MoreTeacherAdapter(getActivity(), lists, teacherType);
    _listViewMoreTeacher.setAdapter(adapter);
    // The clicked position is used directly as the index into lists to get the teacher id.
    _listViewMoreTeacher.setOnItemClickListener((adapterView, view, i, l) -> {
      Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
      intent.putExtra("teacherId", lists.get(i).getUserId());
      startActivity(intent);
    });

  }

  @Override
  public void lazyLoad() {

  }

  @Override
  public void onStart() {
    super.onStart();
    // onStart and onResume each call initData, so a normal start sends two requests for the same
    // page. Because _page has not changed, the second response replaces that page's rows instead
    // of adding them twice.
    initData();
  }

  @Override
  public void onResume() {
    super.onResume();
    initData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreateView, so no events reach this fragment after it is
    // destroyed.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Builds one row per teacher in the shared list, showing name, count, introduction, icon and the
   * subscription and plan images, and wires the row's buttons. Its type picks the label shown
   * before the count.
   */
  public class MoreTeacherAdapter extends BaseAdapter {
    private Context ctx;
    private List<TeacherBean.RowsBean> lists;
    private String type;
    private Activity activity;
    private int subNumber;
    HashMap<String, String> map;
    /**
     * Row last bound by getView; overwritten on every call.
     */
    TeacherBean.RowsBean bean;

    public MoreTeacherAdapter(Context context, List<TeacherBean.RowsBean> lists, String type) {
      ctx = context;
      this.lists = lists;
      this.type = type;

    }

    @Override
    public int getCount() {
      return lists.size();
    }

    @Override
    public Object getItem(int i) {
      // getItem and getItemId return fixed values, so rows are read from lists by index, as the
      // click listeners do.
      return null;
    }

    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
      final ViewHolder tag;
      // New rows are inflated and bound once, with the holder stored as the view's tag; recycled
      // rows get their holder back from the tag.
      if (view == null) {
        tag = new ViewHolder();
        view = View.inflate(ctx, R.layout.item_mysubscrube, null);
        ButterKnife.bind(tag, view);
        view.setTag(tag);
      } else {
        tag = (ViewHolder) view.getTag();
      }
      bean = lists.get(i);
      // issubs "0" shows the not-subscribed icon and any other value the subscribed one; isVip
      // picks the plan button image the same way.
      if ("0".equals(bean.getIssubs())) {
        tag.attention.setImageResource(R.mipmap.icon_guanzhu);
      } else {
        tag.attention.setImageResource(R.mipmap.icon_yiguanzhu);
      }
      if ("0".equals(bean.getIsVip())) {
        tag.openVip.setImageResource(R.mipmap.btn_openvip);
      } else {
        tag.openVip.setImageResource(R.mipmap.btn_yiakaitong);
      }
      // "reward" and "vip" get their own count labels; any other teacher type, including empty,
      // gets the default label.
      if ("reward".equals(type)) {
        tag.tv_numberName.setText("打赏数：");
      } else if ("vip".equals(type)) {
        tag.tv_numberName.setText("会员数：");
      } else {
        tag.tv_numberName.setText("关注量：");
      }
      // Line breaks inside the name are dropped and outer whitespace trimmed before display.
      tag.teacherName.setText(bean.getUserName().replace("\n", "").trim());
      tag.teacherSubScribe.setText(bean.getHeat());
      tag.introduction.setText(bean.getIntroduction());
      GlideUtils.loadImage(ctx, "http://www.vendor.example/" + bean.getUserIcon(), tag.teacherIcon);
      ViewHolder holder = tag;
      // Listeners are set again on every bind so that a recycled row's buttons act on the position
      // i it now shows, not the one it was first inflated for.
      tag.teacherIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(ctx, TeacherHomeActivity.class);
          intent.putExtra("teacherId", lists.get(i).getUserId());
          ctx.startActivity(intent);
        }
      });
      tag.openVip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // When readUserId returns null, the user is sent to UserCenterActivity with extra type 1
          // instead of the plan page.
          if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(ctx, UserCenterActivity.class);
            intent.putExtra("type", 1);
            ctx.startActivity(intent);
          } else {
            Intent intent = new Intent(ctx, PayMonthActivity.class);
            // The plan page gets the teacher id both inside its address and as a separate extra.
            intent.putExtra("url", "http://www.vendor.example/h5/notice/paymonth?teacherId=" + lists.get(i).getUserId());
            intent.putExtra("title", "老师包月");
            intent.putExtra("teacherId", lists.get(i).getUserId());
            LogUtil.i("more", bean.toString());
            ctx.startActivity(intent);
          }
        }
      });
/*订阅事件*/
      tag.attention.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // map is rebuilt on every click and is read by RemoveSubscribe and AddSubscribe, so it
          // has to be filled before either is called.
          map = new HashMap<>();
          map.put("type", "teacher");
          map.put("teacherId", lists.get(i).getUserId());

          if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(ctx, UserCenterActivity.class);
            intent.putExtra("type", 1);
            ctx.startActivity(intent);
          } else {
            // Only "1" counts as subscribed here, so a tap on such a row removes the subscription
            // and any other value adds one.
            if ("1".equals(lists.get(i).getIssubs())) {
              RemoveSubscribe(holder, i);
            } else {
              AddSubscribe(holder, i);

            }
          }
        }
      });


      return view;
    }

    /**
     * On success the row is marked "0" and its icon switched at once, while initData reloads the
     * current page in the background. An error shows the server message and leaves the row
     * unchanged.
     */
    private void RemoveSubscribe(final ViewHolder holder, final int i) { //与服务器端交互，用户取消关注
      ApiManager.getService().removeSubScribe(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>(){
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            initData();//重新加载老师列表
                            lists.get(i).setIssubs("0");
                            holder.attention.setImageResource(R.mipmap.icon_guanzhu);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Works like RemoveSubscribe, but success marks the row "1" and shows the subscribed icon.
     */
    private void AddSubscribe(final ViewHolder holder, final int i) { //与服务器端交互，用户订阅
      ApiManager.getService().addSubScribe(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<InfoBean>(){
        @Override
        public void onSuccess(InfoBean infoBean) {
            if (infoBean.getError() == 0) {
                initData();//重新加载老师列表
                lists.get(i).setIssubs("1");
                holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
            } else {
                UIHelper.ToastUtil(infoBean.getMessage());
            }
        }
    });
    }

    /**
     * Holds one row's views, found by id through the matching binding class and kept as the row
     * view's tag.
     */
    class ViewHolder {
      @BindView(R.id.teacherIcon)
      ImageView teacherIcon;
      @BindView(R.id.teacherName)
      TextView teacherName;
      @BindView(R.id.tv_more_teacher_subscribe)
      TextView teacherSubScribe; //表示订阅，或关注数
      @BindView(R.id.attention)
      ImageView attention;//表示 订阅按钮
      @BindView(R.id.openvip)//表示包月按钮
      ImageView openVip;
      @BindView(R.id.introduction)
      TextView introduction;
      @BindView(R.id.tv_number_name)
      TextView tv_numberName;
    }
  }

  private Flowable<TeacherBean> getTeacherBean() {
    // Reads _page and teacherType at call time, so each request uses their values at the moment
    // initData runs.
    return   ApiManager.getService().getTeacherRemark2(_page, teacherType);
  }

  private void initData() {
    // Without a network connection nothing is requested and the list keeps its rows.
    if (NetUtil.checkNetWork()) {
      getTeacherBean().subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherBean>(){
        @Override
        public void onSuccess(TeacherBean teacherBean) {
          // On page 0 the list is cleared before the error check, so page 0 always replaces
          // earlier rows. Later pages append, and loading the last page again replaces its rows:
          // after pages 0, 1 and 2 the list holds three pages of rows.
          if (_page == 0) {
            lists.clear();
            loadedPage = -1;
            adapter.notifyDataSetChanged();
          }
          if (teacherBean.getError() == 0) {
            if (_page == loadedPage) {
              lists.subList(pageStart, lists.size()).clear();
            } else {
              pageStart = lists.size();
              loadedPage = _page;
            }
            lists.addAll(teacherBean.getRows());
            ising = true;
            adapter.notifyDataSetChanged();
          } else {
            // The server's msg text is shown as a toast and no rows are added.
            UIHelper.ToastUtil(teacherBean.getMsg());
          }
        }
      });
    }

  }
}
