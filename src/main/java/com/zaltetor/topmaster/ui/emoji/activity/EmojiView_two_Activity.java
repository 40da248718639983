/*
 * Runs a reply composer screen: a bottom edit bar with a send button over an emoji panel. The
 * panel is a ViewPager of two emoji fragments plus a horizontal strip of tabs that switches
 * between them. initView reads the target ids from the intent extras and finds the views. It then
 * calls initDatas, which must build the fragments before it can build one tab per fragment. Last
 * comes initEmotionMainFragment, which depends on contentView having been set by bindToContentView
 * earlier. On send, the extras that are present decide which of three comment requests goes out.
 * Success sets UserUtils' net type to 1 and closes the screen, and failure shows the server's
 * message.
 */
package com.zaltetor.topmaster.ui.emoji.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.emoji.EGTFragment;
import com.zaltetor.topmaster.ui.emoji.EmojiFragmentother;
import com.zaltetor.topmaster.ui.emoji.FragmentFactory;
import com.zaltetor.topmaster.ui.emoji.adapter.HorizontalRecyclerviewAdapter;
import com.zaltetor.topmaster.ui.emoji.adapter.NoHorizontalScrollerVPAdapter;
import com.zaltetor.topmaster.ui.emoji.emotionkeyboardview.EmotionKeyboard;
import com.zaltetor.topmaster.ui.emoji.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.zaltetor.topmaster.ui.emoji.model.ImageModel;
import com.zaltetor.topmaster.ui.emoji.utils.GlobalOnItemClickManagerUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SharedPreferencedUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiView_two_Activity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_view_two_;
    }

    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";// 是否绑定当前Bar的编辑框
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";// 是否隐藏Bar
    /**
     * This is the shared-preferences key holding the selected tab index. The tab click handler
     * reads the previous selection from it.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    private RecyclerView recyclerview_horizontal;
    private NoHorizontalScrollerViewPager viewPager;
    private ListView listView;
    // 底部编辑栏
    private EditText bar_edit_text;
    private Button bar_btn_send;
    private LinearLayout rl_editbar_bg;

    private EmotionKeyboard mEmotionKeyboard;

    private View contentView;

    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    private InputMethodManager mInputManager;// 软键盘管理类

    List<Fragment> fragments = new ArrayList<>();//初始化ViewPager 的数据源

    /**
     * Index of the selected tab and pager page, mirrored into shared preferences under
     * CURRENT_POSITION_FLAG.
     */
    private int CurrentPosition = 0;//水平的显示

    private boolean isBindToBarEditText = true;// 是否绑定当前Bar的编辑框
    private boolean isHidenBarEditTextAndBtn = false;// 是否隐藏Bar的编辑框和发送按钮


    String id;
    String secondId;
    String comUser;
    String commentId;
    String liveId;
    /**
     * When present, this takes priority over both liveId and id as the contentId of a top-level
     * comment.
     */
    String liveId1;


    @Override
    protected void initView() {
        // The activity must be started with an extras Bundle, because getExtras() returns null
        // otherwise. Missing keys read as null, and onClick relies on those nulls to choose the
        // request type.
        id = getIntent().getExtras().getString("id");
        secondId = getIntent().getExtras().getString("secondId");
        comUser = getIntent().getExtras().getString("comUser");
        commentId = getIntent().getExtras().getString("commentId");
        liveId = getIntent().getExtras().getString("liveId");
        liveId1 = getIntent().getExtras().getString("liveId1");

        listView = (ListView) findViewById(R.id.listview);
        viewPager = (NoHorizontalScrollerViewPager) findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
        bar_edit_text = (EditText) findViewById(R.id.bar_edit_text);
        bar_btn_send = (Button) findViewById(R.id.bar_btn_send);
        rl_editbar_bg = (LinearLayout) findViewById(R.id.rl_editbar_bg);
        bar_btn_send.setOnClickListener(this);

        // This must run before initEmotionMainFragment, which passes contentView to the keyboard
        // builder.
        bindToContentView(listView);// 让EmotionKeyboard与ListView建立关联

        // Both flags are private and never reassigned after their declarations. So the bar's edit
        // text and send button stay visible here, and the bar edit text is the one bound to the
        // emoji panel.
        if (isHidenBarEditTextAndBtn) {
            bar_edit_text.setVisibility(View.GONE);
            bar_btn_send.setVisibility(View.GONE);
            rl_editbar_bg.setBackgroundResource(R.color.bg_edittext_color);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
            bar_btn_send.setVisibility(View.VISIBLE);
            rl_editbar_bg.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
        }

        initDatas();

        initEmotionMainFragment();


    }

    protected void initDatas() {
        // The pager fragments are created first because the loop below makes one tab per entry in
        // fragments. With the two pages replaceFragment adds, tab 0 is the preselected custom set
        // and tab 1 the classic set.
        replaceFragment();

        List<ImageModel> imageModels = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            //默认显示
            if (i == 0) {
                ImageModel imageModel1 = new ImageModel();
                imageModel1.icon = getResources().getDrawable(R.drawable.tubiao_niuniu);
                imageModel1.flag = "自定义笑脸";
                imageModel1.isSelected = true;
                imageModels.add(imageModel1);
            } else if (i == 1) {
                ImageModel imageModel1 = new ImageModel();
                imageModel1.icon = getResources().getDrawable(R.drawable.tubiao_xiaolan);
                imageModel1.flag = "经典笑脸";
                imageModel1.isSelected = false;
                imageModels.add(imageModel1);
            } else {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_plus);
                imageModel.flag = "其他笑脸" + i;
                imageModel.isSelected = false;
                imageModels.add(imageModel);
            }
        }

        CurrentPosition = 0;//设置默认显示的是第一个表情
        // The stored index is reset to 0 to match the tab marked selected above. Otherwise a value
        // left from an earlier visit would make the first click deselect the wrong tab.
        SharedPreferencedUtils.setInteger(this, CURRENT_POSITION_FLAG, CurrentPosition);

        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(this, imageModels);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        // A horizontal GridLayoutManager with a span count of 1 lays the tabs out as a single
        // scrolling row.
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));

        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> data) {
                // For example, with tab 0 selected and tab 1 tapped: the stored 0 is read and that
                // tab is unselected. Tab 1 is then selected and stored, both rows are redrawn, and
                // the pager jumps to page 1 without animation.
                int oldPosition = SharedPreferencedUtils.getInteger(getApplicationContext(), CURRENT_POSITION_FLAG, 0);
                data.get(oldPosition).isSelected = false;
                CurrentPosition = position;
                data.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getApplicationContext(), CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(oldPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> data) {
            }
        });
    }

    /**
     * Callers must set the content view before initEmotionMainFragment builds the keyboard.
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    private void replaceFragment() {
        FragmentFactory fragmentFactory=FragmentFactory.getSingleFactoryInstance();
        Bundle b=new Bundle();
        //利用Bundle传递type值给EGTFragment
        b.putInt("type",2);

        // The Bundle carries type 2 into the EGTFragment instance.
        EGTFragment egtFragment= (EGTFragment) EGTFragment.newInstance(EGTFragment.class,b);
        EmojiFragmentother EmojiFragmentother= (EmojiFragmentother) fragmentFactory.getFragment(1);

        // The fragment order here sets the page order, which matches the tab positions built in
        // initDatas.
        fragments.add(egtFragment);
        fragments.add(EmojiFragmentother);

        NoHorizontalScrollerVPAdapter myPagerAdapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
    }


    /**
     * 传入EditText,初始化表情面板
     */
    public void initEmotionMainFragment() {
        //构建绑定键盘view
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))
                .bindToContent(contentView)
                .bindToEditText(!isBindToBarEditText ? (EditText) contentView : (EditText) findViewById(R.id.bar_edit_text))
                .bindToEmotionButton(findViewById(R.id.emotion_button))
                .build();

        // This chooses which EditText receives the emoji chosen from the panel. Because
        // isBindToBarEditText is true, that is bar_edit_text.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        // 设置绑定的编辑框，监听获取图片,如果没有绑定，这监听直接获取contentView
        if (isBindToBarEditText) {
            globalOnItemClickManager.attachToEditText(bar_edit_text);
        } else {
            globalOnItemClickManager.attachToEditText((EditText) contentView);
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }

        // Any touch on the list closes the screen, starting with the first down event. Returning
        // true consumes the event so the list never scrolls.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EmojiView_two_Activity.this.finish();//关闭本界面
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_send:
                // Input is trimmed first, so text that is only whitespace is rejected with a toast
                // instead of being sent.
                if (bar_edit_text.getText().toString().trim().equals("")) {
                    UIHelper.ToastUtil1("评论内容不能为空");
                } else {
                    // With no secondId, a top-level comment is posted on the content. With
                    // secondId and comUser, a third-level reply goes to commentId naming comUser,
                    // and secondId itself is not sent. With only secondId, a second-level reply is
                    // posted under secondId.
                    if (secondId == null) {
                        addComment(bar_edit_text.getText().toString().trim(), id);
                    } else {
                        if (comUser != null) {//这个是第三级评论
                            addThreeComment(bar_edit_text.getText().toString().trim(), commentId, comUser);
                        } else {
                            addSecondComment(bar_edit_text.getText().toString().trim(), secondId);

                        }

                    }
                }
                break;
        }
    }

    private void addComment(String content, String id) {
        final HashMap<String, String> map = new HashMap<>();
        // The contentId is chosen in priority order: liveId1, then liveId, then the id argument.
        // For example, when both live ids are null, the id extra is used.
        if (liveId1 != null) {
            map.put("contentId", liveId1);
        } else {
            if (liveId == null) {
            map.put("contentId", id);
            } else {
                map.put("contentId", liveId);
            }

        }

        map.put("content", content);
        LogUtil.i("newread", map.toString());
        ApiManager.getService()
                .addComment(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean bean) {
                        // An error code of 0 counts as success, so the net type is set and the
                        // screen closes. Any other code keeps the screen open with the typed text
                        // and shows the server's message.
                        if (bean.getError() == 0) {
                            UserUtils.setNettype(1);
                            EmojiView_two_Activity.this.finish();
                        }else {
                            UIHelper.ToastUtil1(bean.getMessage());
                        }

                    }
                });


    }

    /**
     * A second-level reply sends parentId instead of contentId, to the same addComment endpoint as
     * a top-level comment.
     */
    private void addSecondComment(String content, String secondId) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("parentId", secondId);
        map.put("content", content);
        LogUtil.i("newread", map.toString());
        ApiManager.getService()
                .addComment(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean bean) {
                        if (bean.getError() == 0) {
                            UserUtils.setNettype(1);
                            EmojiView_two_Activity.this.finish();
                        }else {
                            UIHelper.ToastUtil1(bean.getMessage());
                        }

                    }
                });
    }

    /**
     * A third-level reply adds comUser to the parentId and content fields. Only these map keys
     * tell the server which kind of comment it receives.
     */
    private void addThreeComment(String content, String commentId, String comUser) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("parentId", commentId);
        map.put("content", content);
        map.put("comUser", comUser);
        LogUtil.i("addThreeComment", map.toString());
        ApiManager.getService()
                .addComment(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean bean) {
                        if (bean.getError() == 0) {
                            UserUtils.setNettype(1);
                            EmojiView_two_Activity.this.finish();
                        }else {
                            UIHelper.ToastUtil1(bean.getMessage());
                        }

                    }
                });
    }



}
