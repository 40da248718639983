/*
 * Text-only comment screen with an emoji panel. The user types into the bottom-bar EditText, can
 * open an EmotionKeyboard whose pages are two emoji fragments chosen from a horizontal tab strip,
 * and sends. initView reads the launch extras, binds the views and sets the bar's visibility. It
 * then calls initDatas, which builds the fragments and the tab adapter, and
 * initEmotionMainFragment, which needs those views and contentView already set. sendComment posts
 * the same map shape as CommentAddView; on success it sets the UserUtils net type to 1 and closes
 * the screen, and onDestroy resets it to 0. Touching the list area also closes the screen.
 */
package com.zaltetor.topmaster.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.zaltetor.topmaster.utils.UploadImageDialog;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 调起虚拟键盘的Activity
 */
public class CommentAddView_two_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Preference key that holds the selected tab index, so the click handler can find and clear
     * the previously selected tab.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";

    private ListView listView;

    private RecyclerView recyclerview_horizontal;
    private Button bar_btn_send;
    private EditText bar_edit_text;
    private LinearLayout rl_editbar_bg;
    private NoHorizontalScrollerViewPager viewPager;


    //表情面板的相关对象
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * View handed to EmotionKeyboard as its content; initView sets it to listView before
     * initEmotionMainFragment reads it.
     */
    private View contentView;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;

    /**
     * 表情包的集合
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected emoji tab, mirrored in preferences under CURRENT_POSITION_FLAG.
     */
    private int CurrentPosition = 0;
    /**
     * With its initial value true, emoji input and the keyboard target bar_edit_text instead of
     * contentView.
     */
    private boolean isBindToBarEditText = true;
    /**
     * When true, the bar's text box and send button are hidden and the bar gets a plain color
     * background instead of the reply shape.
     */
    private boolean isHidenBarEditTextAndBtn = false;
    private InputMethodManager mInputManager;//软键盘管理类


    @Override
    protected int getLayoutId() {
        return R.layout.view_comment_two;
    }

    /**
     * id is sent as contentId and parentId as parentId; both come from the launch extras read in
     * initView.
     */
    String id;
    private String parentId;
    private String hint;
    private String type;
    private String num;
    String liveId;
    String liveId1;
    String secondId;
    String comUser;
    String commentId;
    private String content;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        parentId = intent.getStringExtra("parentId");
        hint = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        num = intent.getStringExtra("num");

        listView = (ListView) findViewById(R.id.listview);
        viewPager = (NoHorizontalScrollerViewPager) findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
        bar_edit_text = (EditText) findViewById(R.id.bar_edit_text);
        bar_btn_send = (Button) findViewById(R.id.bar_btn_send);
        rl_editbar_bg = (LinearLayout) findViewById(R.id.rl_editbar_bg);
        bar_btn_send.setOnClickListener(this);
        // Must run before initEmotionMainFragment, which passes contentView to the keyboard
        // builder.
        bindToContentView(listView);

        if (isHidenBarEditTextAndBtn) {
            bar_edit_text.setVisibility(View.GONE);
            bar_btn_send.setVisibility(View.GONE);
            rl_editbar_bg.setBackgroundResource(R.color.bg_edittext_color);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
            bar_btn_send.setVisibility(View.VISIBLE);
            rl_editbar_bg.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
        }
        // initDatas fills the fragment list that sizes the tab strip; initEmotionMainFragment then
        // binds the keyboard to the views found above.
        initDatas();
        initEmotionMainFragment();
    }

    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    //给话题评论、回复
    public void showCommentAddDialog(Context context, String id, String parentId, String name) {
        UIHelper.isQuestion = true;
        Intent intent = new Intent(context, getClass());
        intent.putExtra("id", id);
        intent.putExtra("parentId", parentId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }


    //给话题评论、回复（带type）
    public void showCommentAddDialog(Context context, String id, String parentId, String name, String type) {
        UIHelper.isQuestion = true;
        Intent intent = new Intent(context, getClass());
        intent.putExtra("id", id);
        intent.putExtra("parentId", parentId);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //给评论的评论二级弹窗
    public void showCommentTwoAddDialog(Context context, String parentId, String num) {
        UIHelper.isQuestion = true;
        Intent intent = new Intent(context, getClass());
        intent.putExtra("parentId", parentId);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    /**
     * 初始化表情包标签数据
     */
    protected void initDatas() {
        // Fills fragments and sets the pager adapter first, because the loop below creates one tab
        // per fragment.
        replaceFragment();
        //创建数据源
        List<ImageModel> datas = new ArrayList<>();
        ImageModel imageModel;
        // replaceFragment adds two fragments, giving two tabs: index 0 starts selected and index 1
        // unselected; the else branch applies only from a third fragment onward.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.tubiao_niuniu);
                imageModel.flag = "自定义笑脸";
                imageModel.isSelected = true;
                datas.add(imageModel);
            } else if (i == 1) {
                imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_emotion);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = false;
                datas.add(imageModel);
            } else {
                imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_plus);
                imageModel.flag = "其他笑脸" + i;
                imageModel.isSelected = false;
                datas.add(imageModel);
            }

        }

        //设置第一个表情包选中
        CurrentPosition = 0;
        // Saves index 0 so the first click clears tab 0 rather than an index left over from an
        // earlier screen.
        SharedPreferencedUtils.setInteger(this, CURRENT_POSITION_FLAG, CurrentPosition);

        //设置适配器
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(this, datas);
        //设置固定大小
        recyclerview_horizontal.setHasFixedSize(true);
        //创建布局管理
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        //设置布局管理器
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(layoutManager);
        //设置点击事件
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> mDatas) {

                // Example: tab 0 is selected and tab 1 is clicked. oldPosition 0 is read from
                // preferences and cleared, tab 1 is marked and saved, both rows are redrawn, and
                // the pager jumps to page 1 without animation.
                int oldPosition = SharedPreferencedUtils.getInteger(getApplicationContext(), CURRENT_POSITION_FLAG, 0);
                mDatas.get(oldPosition).isSelected = false;
                CurrentPosition = position;
                mDatas.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getApplicationContext(), CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(oldPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);

                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> mDatas) {
            }
        });
    }

    /**
     * 替换表情包内容
     */
    private void replaceFragment() {
        // The first page is an EGTFragment built with type 2 in its arguments; the second page
        // comes from the shared FragmentFactory at index 1.
        FragmentFactory instance = FragmentFactory.getSingleFactoryInstance();
        //创建两个表情包实例
        Bundle b = new Bundle();
        b.putInt("type", 2);
        EGTFragment fragment1 = (EGTFragment) EGTFragment.newInstance(EGTFragment.class, b);
        EmojiFragmentother f_Emoji = (EmojiFragmentother) instance.getFragment(1);

        // The order of adding fixes the page order, so page 0 matches tab 0 and page 1 matches tab
        // 1.
        fragments.add(fragment1);
        fragments.add(f_Emoji);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * 绑定内容
     */
    public void initEmotionMainFragment() {
        // Links the emoji panel, the content view, the target EditText and the emoji toggle
        // button; with isBindToBarEditText true, the target is the bar EditText.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                //绑定表情面板
                .setEmotionView(findViewById(R.id.ll_emotion_layout))
                // 绑定内容view
                .bindToContent(contentView)
                // 判断绑定那种EditView
                .bindToEditText(!isBindToBarEditText ? (EditText) contentView : (EditText) findViewById(R.id.bar_edit_text))
                // 绑定表情按钮
                .bindToEmotionButton(findViewById(R.id.emotion_button))
                .build();

        //设置全局监听
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        // Emoji taps are routed into the same EditText that the keyboard is bound to.
        if (isBindToBarEditText) {
            // 让全局监听绑定到Editview
            globalOnItemClickManager.attachToEditText(bar_edit_text);
        } else {
            globalOnItemClickManager.attachToEditText((EditText) contentView);
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }

        // Any touch on the list, including the first down event, closes the screen; returning true
        // consumes the event.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish(); // 关闭页面
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_send:
                sendComment();
                break;
            default:
                break;
        }
    }

    public void sendComment() {
        // Trimmed text is both checked and sent.
        content = bar_edit_text.getText().toString().trim();
        if ("".equals(content.trim())) {
            UIHelper.ToastUtil1("内容不能为空");
        } else {
            // final so the subscriber can reach it; on success the screen finishes without
            // dismissing it here.
            final AlertDialog dialog = UploadImageDialog.showContentDialog(this);
            dialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("content", content);
            // Same rule as CommentAddView: num "two" sends only parentId, otherwise contentId is
            // added as well.
            if ("two".equals(num)) {
                map.put("parentId", parentId);
            } else {
                map.put("contentId", id);
                map.put("parentId", parentId);
            }

            LogUtil.i("sendComment", map.toString());
            ApiManager.getService()
                    .addComment(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean infoBean) {
                            if (infoBean.getError() == 0) {
                                // Net type is set to 1 just before finish; onDestroy, which
                                // follows, sets it back to 0.
                                UserUtils.setNettype(1);
                                finish();
                            } else {
                                dialog.dismiss();
                                UIHelper.ToastUtil(infoBean.getMessage());
                            }


                        }
                    });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit, after a successful post or not, so the net type is 0 once the screen
        // is gone.
        UserUtils.setNettype(0);
    }
}
