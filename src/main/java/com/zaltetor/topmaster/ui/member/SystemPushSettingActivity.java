/*
 * Shows three push switches (live, point and hot) and keeps them in step with the server. On
 * start, getData fetches the stored settings when the network is up, sets each switch on or off
 * and records the matching code. Each toggle listener updates its own code and calls setType,
 * which always sends all three codes together. The three string fields are the state shared by the
 * load path and the toggle listeners.
 */
package com.zaltetor.topmaster.ui.member;

import android.view.View;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.member.Bean.PushSettingBean;
import com.zaltetor.topmaster.ui.member.Bean.PushTypeBean;
import com.zaltetor.topmaster.ui.member.View.ToggleButton;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/*
** 系统推送设置
 */
public class SystemPushSettingActivity extends BaseSwipeActivity implements View.OnClickListener{

    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;

    @BindView(R.id.togglebtn_one)
    ToggleButton toggbtn_one;
    @BindView(R.id.togglebtn_two)
    ToggleButton toggbtn_two;
    @BindView(R.id.togglebtn_three)
    ToggleButton toggbtn_three;

    /**
     * Each code is "1" for on and "2" for off. All three start empty, so a toggle changed before
     * getData fills them sends "" for the other two.
     */
    String type_live = "";
    String type_point ="";
    String type_hot ="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_push_setting;
    }

    @Override
    protected void initView() {
        toolBarView.setTitle("推送设置");
        getData();
        toggbtn_one.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // On and off differ only in the stored code. Both branches resend the full set of
                // three, so the server receives the whole state each time.
                if(on) {
                    type_live = "1";
                    setType(type_live,type_point,type_hot);
                } else {
                    type_live = "2";
                    setType(type_live,type_point,type_hot);
                }
            }
        });

        toggbtn_two.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on) {
                    type_point ="1";
                    setType(type_live,type_point,type_hot);
                } else {
                    type_point ="2";
                    setType(type_live,type_point,type_hot);
                }
            }
        });
        toggbtn_three.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on) {
                    type_hot = "1";
                    setType(type_live,type_point,type_hot);
                } else {
                    type_hot = "2";
                    setType(type_live,type_point,type_hot);
                }
            }
        });
    }

    /**
     * The parameters shadow the fields, so this method sends exactly the values passed in. Keys
     * "live", "point" and "hot" carry them.
     */
    private void setType(String type_live,String type_point,String type_hot){
        HashMap<String, String> map = new HashMap<>();
        map.put("live",type_live);
        map.put("point",type_point);
        map.put("hot",type_hot);

        ApiManager.getService().getPushData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PushSettingBean>() {
                    @Override
                    protected void onSuccess(PushSettingBean pushSettingBean) {
                        // A nonzero error code shows the response bean's toString as a toast.
                        // Nothing is changed back, so the switch keeps its new position.
                        if(pushSettingBean.getError() != 0){
                            UIHelper.ToastUtil1(pushSettingBean.toString());
                        }
                    }
                });
    }

    private void getData(){
        // With no network the request is skipped, the switches keep their layout defaults and the
        // three codes stay empty.
        if(NetUtil.checkNetWork()){
            ApiManager.getService().getPushTypeData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PushTypeBean>() {
                        @Override
                        protected void onSuccess(PushTypeBean pushtypebean) {
                            if(pushtypebean.getError() == 0) {
                                // Only the first row is read. "1".equals treats any other value,
                                // null included, as off, and the code becomes "2".
                                if("1".equals(pushtypebean.getRows().get(0).getLive())) {
                                    toggbtn_one.setToggleOn();
                                    type_live = "1";
                                } else {
                                    toggbtn_one.setToggleOff();
                                    type_live = "2";
                                }
                                if ("1".equals(pushtypebean.getRows().get(0).getPoint())){
                                    toggbtn_two.setToggleOn();
                                    type_point = "1";
                                } else {
                                    toggbtn_two.setToggleOff();
                                    type_point = "2";
                                }
                                if("1".equals(pushtypebean.getRows().get(0).getHot())) {
                                    toggbtn_three.setToggleOn();
                                    type_hot = "1";
                                } else {
                                    toggbtn_three.setToggleOff();
                                    type_hot = "2";
                                }
                            }else {
                                // A nonzero error code leaves the switches and codes untouched and
                                // only shows the bean's toString.
                                UIHelper.ToastUtil1(pushtypebean.toString());
                            }
                        }
                    });
        }
    }
    @Override
    public void onClick(View v) {

    }
}
