/*
 * Shows one notice title in a scrolling text view and opens that notice's detail page when the
 * title is tapped. The fragment's "type" argument, one of "one" to "five", picks which entry of
 * the fetched notice list is shown. Each successful fetch refills selectlist and copies the picked
 * entry's title into tv_select and its id, type and teacher id into fields. A tap reads those
 * fields through initDetailsdata, so nothing opens until a fetch has succeeded. The image opens
 * the record list instead.
 */
package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.home.RecordlistActivity;
import com.zaltetor.topmaster.ui.home.View.MarqueeText;
import com.zaltetor.topmaster.ui.home.bean.SelectBean;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.img_zhanji)
    ImageView img_title;
    @BindView(R.id.tv_select)
    MarqueeText tv_select;//跑马灯
    /**
     * Set from the "type" argument in initView; picks which of the first five notices is shown.
     */
    private String type;
    /**
     * id, notictype and teacherId hold the shown notice's values from the latest successful fetch
     * and stay null until one arrives.
     */
    private String id;

    private String teacherId;
    private String notictype;
    /**
     * Holds the notices from the latest successful fetch; only the entry picked by type is read.
     */
    private List<SelectBean.MessageBean> selectlist = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selecttitle, null, false);
        ButterKnife.bind(this, view);
        // The request starts before initView reads type. Its result is posted to the main thread,
        // so it is handled after onCreateView returns, when type is already set.
        initSelectdata();
        initView();
        lazyLoad();
        return view;
    }

    private void initView() {
        Bundle arg = getArguments();
        if (arg != null)
            type = arg.getString("type");
        // Both views share onClick, which tells them apart by view id.
        tv_select.setOnClickListener(this);
        img_title.setOnClickListener(this);

    }

    /**
     * Replaces selectlist with every response. This runs from onCreateView, onStart and onResume,
     * and only indexes 0 to 4 are read, so the shown entry follows the newest notices.
     */
    private void initSelectdata() {
        ApiManager.getService().getselectdata()
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SelectBean>(){
                    @Override
                    protected void onSuccess(SelectBean selectBean) {
                        // A nonzero error or a null message leaves the list, the text and the
                        // fields as they were.
                        if (selectBean.getError() == 0) {
                            if (selectBean.getMessage() != null) {
                                selectlist.clear();
                                selectlist.addAll(selectBean.getMessage());
                                // The key's position among the five plus one is how many notices
                                // must exist. For "three", indexOf gives 2, so needed is 3, and a
                                // shorter list returns before index 2 is read.
                                int needed = Arrays.asList("one", "two", "three", "four", "five").indexOf(type) + 1;
                                if (selectlist.size() < needed) return;
                                // Each case reads the same four values, from index 0 for "one" up
                                // to index 4 for "five".
                                switch (type) {
                                    case "one":
                                        tv_select.setText(selectlist.get(0).getTitle());//具体标题内容
                                        id = selectlist.get(0).getId();
                                        notictype = selectlist.get(0).getType();
                                        teacherId=selectlist.get(0).getTeacherId();
                                        break;
                                    case "two":
                                        tv_select.setText(selectlist.get(1).getTitle());//具体标题内容
                                        id = selectlist.get(1).getId();
                                        notictype = selectlist.get(1).getType();
                                        teacherId=selectlist.get(1).getTeacherId();

                                        break;
                                    case "three":
                                        tv_select.setText(selectlist.get(2).getTitle());//具体标题内容
                                        id = selectlist.get(2).getId();
                                        notictype = selectlist.get(2).getType();
                                        teacherId=selectlist.get(2).getTeacherId();

                                        break;
                                    case "four":
                                        tv_select.setText(selectlist.get(3).getTitle());//具体标题内容
                                        id = selectlist.get(3).getId();
                                        notictype = selectlist.get(3).getType();
                                        teacherId=selectlist.get(3).getTeacherId();

                                        break;
                                    case "five":
                                        tv_select.setText(selectlist.get(4).getTitle());//具体标题内容
                                        id = selectlist.get(4).getId();
                                        notictype = selectlist.get(4).getType();
                                        teacherId=selectlist.get(4).getTeacherId();

                                        break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onResume both refetch, so each return to the fragment sends two requests,
        // and the title and fields follow whichever answer is handled last.
        initSelectdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        initSelectdata();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_select:
                // When readUserId returns null, the title opens UserCenterActivity with extra type
                // 1 instead of the detail page.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    getActivity().startActivity(intent);
                } else {
                    initDetailsdata();//直娶详情页的方法
                }
                break;
            case R.id.img_zhanji:
                // The image opens the record list whether or not a user id is stored.
                Intent intent = new Intent(getActivity(), RecordlistActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }
    /**
     * 查询直娶详情相关信息
     */
    private void initDetailsdata() {
        // Comparing from the constant side keeps a null notictype, before any successful fetch,
        // out of every branch, so the tap does nothing then. Values other than 5, 12 and 15 also
        // do nothing.
        if ("5".equals(notictype)) {
            // Each branch opens NewsReaderActivity with a page address built from id and a title
            // for that notice type.
            Intent intent1 = new Intent(getActivity(), NewsReaderActivity.class);
            intent1.putExtra("url", "http://www.vendor.example/api/comment/oneLive?contentId=" + id + "&type=" + 5);
            intent1.putExtra("title", "直播详情页");
            getActivity().startActivity(intent1);
        }else if("12".equals(notictype)){
            Intent intent1 = new Intent(getActivity(), NewsReaderActivity.class);
            intent1.putExtra("url", "http://www.vendor.example/api/comment/oneLive?id=" + id + "&type=" + 12);
            intent1.putExtra("title", "内参详情页");
            getActivity().startActivity(intent1);
        } else if ("15".equals(notictype)) {
            Intent intent1 = new Intent(getActivity(), NewsReaderActivity.class);
            intent1.putExtra("url", "http://www.vendor.example/h5/notice/show?id=" + id);
            intent1.putExtra("title", "详情页");
            intent1.putExtra("type", notictype);
            LogUtil.i("selectUrl","http://www.vendor.example/h5/notice/show?id=" + id);
            getActivity().startActivity(intent1);
        }

    }

}
