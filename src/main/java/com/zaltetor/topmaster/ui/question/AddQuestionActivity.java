/*
 * Runs the screen where a user writes a question to one teacher, with optional photos and an emoji
 * panel under the editor. initView reads the teacher and pricing extras from the launching Intent,
 * sets up the header, registers with EventBus, and builds the emoji pager and its tab strip before
 * the EmotionKeyboard binds to them. Sending posts the text through ApiManager, and the InfoBean
 * reply is kept in infobean so the pay sheet (SelectPayButton with PayOptionClickListener) can
 * later read its Alipay or WeChat payment data. Photos are uploaded only once the server has
 * returned a content id. A success message on handlerPay or a "wxPay" EventBus event closes the
 * screen.
 */
package com.zaltetor.topmaster.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.ImageTextView;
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
import com.zaltetor.topmaster.ui.member.Bean.VirtualpayAskBean;
import com.zaltetor.topmaster.ui.member.PurseAccountActivity;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UploadImageDialog;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.VirtualpayAlertIosDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddQuestionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preferences key that holds the selected emoji tab index; the tab click handler reads the
     * previous selection back from here, not from CurrentPosition.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    @BindView(R.id.teacherIcon)
    ImageView teacherIcon;
    @BindView(R.id.teacherName)
    TextView textTeacherName;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_add_send)
    TextView textAddSend;
    @BindView(R.id.imageText)
    ImageTextView imageText;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.ll_emotion_layout)
    LinearLayout ll_emotion_layout;
    @BindView(R.id.recyclerview_horizontal)
    RecyclerView recyclerview_horizontal;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager viewPager;
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    // 是否绑定到EditText
    private boolean isBindToBarEditText = true;
    //隐藏Bar上的编辑框以及发送按钮
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    /**
     * Pages of the emoji pager; replaceFragment fills it, and its size decides how many tab models
     * initDatas builds.
     */
    List<Fragment> fragments = new ArrayList<>();
    SelectPayButton menuWindow;
    RecyclerView inPhoto;
    /**
     * Reply from the last successful addContent call; PayOptionClickListener reads its payment
     * payloads, so the pay sheet must not open before this is set.
     */
    InfoBean infobean;
    /**
     * All are raw Intent extras compared against string literals such as "0" and "1"; askPrice is
     * forced to "0" when absent.
     */
    private String teacherId, teacherIconName, askStatus, askPrice, isVip;
    AlertDialog dialog;
    AlertIosDialog alertIosDialog;
    VirtualpayAlertIosDialog virtualpayAlertIosDialog;
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * Index of the selected emoji tab, kept in step with the copy saved under
     * CURRENT_POSITION_FLAG.
     */
    private int CurrentPosition = 0;
    TeacherBean bean;
    EditText editView;

    /**
     * Message codes for handlerPay; PayOptionClickListener sends the literals 0 and 1, so these
     * values must not change.
     */
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_FAILED = 1;
    String Virtaultype = "buyAsk";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ask;
    }

    @Override
    protected void initView() {
        // Both views belong to the custom ImageTextView; inPhoto later becomes the content view
        // handed to the emoji keyboard.
        editView = imageText.getEditView();
        inPhoto = imageText.getInPhoto();
        alertIosDialog = new AlertIosDialog(this);
        virtualpayAlertIosDialog = new VirtualpayAlertIosDialog(this);
        Intent intent = getIntent();
        teacherIconName = intent.getStringExtra("teacherIcon");
        String teacherName = intent.getStringExtra("textTeacherName");
        teacherId = intent.getStringExtra("teacherId");
        askStatus = intent.getStringExtra("askStatus");
        askPrice = intent.getStringExtra("askPrice");
        isVip = intent.getStringExtra("isVip");
        // A missing price counts as free: with "0", the text-only success path in addASK closes
        // the screen and the status check never opens the pay sheet.
        if (askPrice == null) {
            askPrice = "0";
        }
        textTeacherName.setText(teacherName);
        LogUtil.i("askStatus1", askStatus + "  aaa   "+isVip+"   "+askPrice);
        initData();
        // Needed for setStatus to receive payment events; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        // Must run before initEmotionMainFragment, because the keyboard builder reads contentView
        // when it is built; initDatas must also run first so the pager has its adapter.
        bindToContentView(inPhoto);
        initDatas();
        initEmotionMainFragment();
    }

    /**
     * Set by bindToContentView; in this class it is the photo RecyclerView.
     */
    private View contentView;
    /**
     * Builds the EmotionKeyboard around the emoji panel, the content view, the layout's edit_text
     * and the emoji button, then points the shared item-click manager at the editor inside
     * imageText. Emoji picked in the panel are therefore inserted into imageText's editor, while
     * the keyboard toggling is tied to edit_text.
     */
    public void initEmotionMainFragment() {
        //新建Emotionkeyboard对象
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(ll_emotion_layout)//绑定表情面板
                .bindToContent(contentView)//绑定内容view
                .bindToEditText(isBindToBarEditText ? // 判断绑定那种EditView
                        ((EditText) findViewById(R.id.edit_text)) : (EditText) contentView)
                .bindToEmotionButton(findViewById(R.id.emotion_button))//绑定表情按钮
                .build();
        //设置全局点击事件

        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        if (isBindToBarEditText) {
            //设置绑定
            globalOnItemClickManager.attachToEditText(editView);
        } else {
            globalOnItemClickManager.attachToEditText(((EditText) contentView));
            //设置绑定当前的edittext
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }
    }

    /**
     * Builds one tab model per pager page: page 0 gets the custom icon and starts selected, page 1
     * gets the classic icon, and any later page i gets the plus icon with i appended to its label.
     * With the two pages from replaceFragment, the list has two entries.
     */
    protected void initDatas() {
        //设置适配器
        replaceFragment();
        //初始化底部数据
        List<ImageModel> list = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ImageModel model = new ImageModel();
                model.icon = getResources().getDrawable(R.drawable.tubiao_niuniu);
                model.flag = "自定义笑脸";
                model.isSelected = true;
                list.add(model);
            } else if (i == 1) {
                ImageModel model = new ImageModel();
                model.icon = getResources().getDrawable(R.drawable.ic_emotion);
                model.flag = "经典笑脸";
                model.isSelected = false;
                list.add(model);
            } else {
                ImageModel model = new ImageModel();
                model.icon = getResources().getDrawable(R.drawable.ic_plus);
                model.flag = "其他笑脸" + i;
                model.isSelected = false;
                list.add(model);
            }
        }
        CurrentPosition = 0;
        // The saved index is shared across screens through preferences, so it is reset here to
        // keep the click handler's old index inside the new list.
        SharedPreferencedUtils.setInteger(this, CURRENT_POSITION_FLAG, CurrentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(this, list);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        // A horizontal grid with a span of 1 lays the tabs out in a single row.
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        /**
         * 底部Emotion的点击事件
         */
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                // Example: tab 0 is selected and tab 1 is tapped, so entry 0 is cleared, entry 1
                // is marked, both rows redraw and the pager jumps to page 1 without animation.
                int oldPosition = SharedPreferencedUtils.getInteger(getApplicationContext(), CURRENT_POSITION_FLAG, 0);
                datas.get(oldPosition).isSelected = false;
                CurrentPosition = position;
                datas.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getApplicationContext(), CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(oldPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {
            }
        });
    }

    /**
     * Page 0 is an EGTFragment created with a Bundle whose "type" is 2, and page 1 is the
     * factory's fragment at index 1. A second call would append both pages again.
     */
    private void replaceFragment() {
        FragmentFactory factory = FragmentFactory.getSingleFactoryInstance();
        Bundle b = new Bundle();
        b.putInt("type", 2);
        EGTFragment fragment = (EGTFragment) EGTFragment.newInstance(EGTFragment.class, b);
        EmojiFragmentother f1 = (EmojiFragmentother) factory.getFragment(1);
        fragments.add(fragment);
        fragments.add(f1);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Sets the back and send listeners and the title, then loads the teacher's avatar by appending
     * teacherIconName to a fixed image host base.
     */
    private void initData() {
        imageBack.setOnClickListener(this);
        textTopTitle.setText("提问");
        textAddSend.setOnClickListener(this);
        GlideUtils.loadImage(this, "http://www.imagehost.example/" + teacherIconName, teacherIcon);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_add_send:
                // Only the text is checked, so photos with no text are refused with a toast.
                String textContent = imageText.getTextData().toString();
                if (textContent.isEmpty()) {
                    UIHelper.ToastUtil("说点什么吧");
                } else {
                    addASK();
                }
                break;
        }
    }


    /**
     * Creates the question on the server, then branches on the reply. A successful reply with
     * photos triggers the upload. A text-only question with no payment data is free and closes the
     * screen. When both payment payloads are present, the pay sheet opens. Any other error code
     * shows the server's message.
     */
    private void addASK() {
        // Rapid repeat taps are dropped by the double-click guard.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // A new progress dialog is created on every send but shown only when photos are
            // attached, since it covers their upload.
            dialog = UploadImageDialog.showDialog(this);
            // Without a network connection nothing is sent.
            if (NetUtil.checkNetWork()) {
                if (imageText.getPhotoList().size() > 0) {
                    dialog.show();
                }
                String textContent = imageText.getTextData().toString();
                HashMap<String, String> map = new HashMap<>();
                map.put("teacherId", teacherId);
                map.put("type", "question");
                map.put("content", textContent);
                ApiManager.getService().addContent(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                if (infoBean.getError() == 0) {
                                    AddQuestionActivity.this.infobean = infoBean;
                                    // The returned id ties the photo upload to the new question;
                                    // ImageLoader.setQuestion is called first only when the reply
                                    // carries both payment payloads.
                                    if (imageText.getPhotoList().size() > 0) {
                                        if (infoBean.getAliMessage() != null&&infoBean.getWxMessage() != null) {
                                            ImageLoader.setQuestion();
                                        }
                                        SubmitPhoto(infobean.getId(), dialog);
                                    }
                                    if (imageText.getPhotoList().size()<=0) {
                                        // With no payment data the question is free: the remaining
                                        // monthly quota is shown when num is present, and the
                                        // return skips the pay-sheet checks.
                                        if (infoBean.getAliMessage() == null&&infoBean.getWxMessage() == null) {
                                            if (infoBean.getNum() != null)
                                                UIHelper.ToastUtil1("您已经提交成功，您单月免费提问次数还剩" + infoBean.getNum() + "次");
                                            finish();
                                            return;
                                        }
                                        if ("".equals(askPrice) || "0".equals(askPrice) || askPrice == null||"1".equals(isVip)) {
                                            finish();
                                        }
                                    }
                                    // Both payloads present means the server expects payment, so
                                    // the pay sheet is shown.
                                    if (infoBean.getAliMessage() != null&&infoBean.getWxMessage() != null) {
                                        ShowCustomerDiaLog();
                                    }
                                    // Status "1", a non-zero price and non-VIP ("0") also open the
                                    // pay sheet when the server sent no payment data.
                                    else if ("1".equals(askStatus) && !"0".equals(askPrice)&&"0".equals(isVip)) {
                                        ShowCustomerDiaLog();
                                    }
                                } else {
                                    // Error 21 also closes the screen; every non-zero error
                                    // dismisses the dialog and toasts the server's message.
                                    if (infoBean.getError() == 21) {
                                        UIHelper.ToastUtil1(infoBean.getMessage());
                                        finish();
                                    }
                                    dialog.dismiss();
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LogUtil.i("getmessage", e.getMessage());
                                // Network failures only close the progress dialog and log; the
                                // screen stays open for a retry.
                                dialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                textAddSend.setClickable(true);
                            }
                        });
            }
        }
    }

    private void ShowCustomerDiaLog() {
        ShowSelectPay();
    }
    /**用金币购买此条问答*/
    private void buyContent(final String content) {
        alertIosDialog.builder().setTitle("提示").setMsg("确定" + askPrice + "金币购买此条问答？")
                .setCancelable(true)
                .setPositiveButton("购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        virtualbuyAsk(content, Virtaultype, AddQuestionActivity.this, teacherId,imageText
                                );
                        alertIosDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertIosDialog.dismiss();
            }
        }).show();
    }
    /**
     * Pays for the question with coins. On error 0 it uploads any photos under the returned id,
     * shows a quota message (num above 0 gives the count left, 0 says this was the last free one,
     * a negative value shows nothing), closes the screen and stores the new coin balance. Error 1
     * closes the screen. Error 2 offers a recharge that opens PurseAccountActivity and closes this
     * screen.
     */
    public void virtualbuyAsk(String content, String type, final Activity activity, String id, final ImageTextView imageText
    ) {
        dialog = UploadImageDialog.showDialog(activity);
        ApiManager.getService().getvirtualpaypauAsk(content, type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<VirtualpayAskBean>() {
                    @Override
                    protected void onSuccess(VirtualpayAskBean virtualpayBean) {
                        super.onSuccess(virtualpayBean);
                        if (virtualpayBean.getError() == 0) {
                            if (imageText.getPhotoList().size() > 0) {
                                ImageLoader.setQuestion();
                                SubmitPhoto(virtualpayBean.getRows().getId(), dialog);
                            }
                            UIHelper.ToastUtil1("购买成功");

                            if (virtualpayBean.getRows().getNum() > 0) {
                                UIHelper.ToastUtil1("您已经提交成功，您单月免费提问次数还剩" + virtualpayBean.getRows().getNum() + "次");
                            } else if (virtualpayBean.getRows().getNum() == 0) {
                                UIHelper.ToastUtil1("您已经提交成功，这是您单月最后一次免费提问");
                            }
                            finish();
                            // finish only schedules the close, so the balance update here still
                            // runs.
                            UserUtils.setVirtualbalancenumber(virtualpayBean.getRows().getCoin());
                        } else if (1 == virtualpayBean.getError()) {
                            UIHelper.ToastUtil1("支付错误，请重新支付");
                            finish();
                        } else if (2 == virtualpayBean.getError()) {
                            virtualpayAlertIosDialog.builder().setTitle("提示").setMsg("你的余额不足，请先充值")
                                    .setCancelable(true)
                                    .setPositiveButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            virtualpayAlertIosDialog.dismiss();
                                        }
                                    }).setNegativeButton("去充值", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent i = new Intent(activity, PurseAccountActivity.class);
                                    activity.startActivity(i);
                                    virtualpayAlertIosDialog.dismiss();
                                    finish();
                                }
                            }).show();
                        }
                    }

                });
    }
    /**
     * A new SelectPayButton is made on every call and anchored at the bottom centre of
     * rl_add_show_pay; menuWindow keeps it so the listener can dismiss it.
     */
    private void ShowSelectPay() {
        menuWindow = new SelectPayButton(this, itemsOnClick);
        menuWindow.showAtLocation((View) findViewById(R.id.rl_add_show_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new PayOptionClickListener(this);

    /**
     * Runs on the main thread; a "wxPay" result closes the screen, and any other result is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {
        if ("wxPay".equals(eventType.getResult())) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * payment results posted from callbacks are handled on the UI thread.
     */
    Handler handlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failed payment leaves the screen open with send enabled again; a successful
                // one closes it.
                case PAY_FAILED:
                    UIHelper.ToastUtil1("支付失敗");
                    textAddSend.setClickable(true);
                    break;
                case PAY_SUCCESS:
                    UIHelper.ToastUtil1("提交成功");
                    textAddSend.setClickable(true);
                    finish();
                    break;
            }
        }

    };


    /**
     * Uploads every photo in imageText under the given content id with the kind "content", passing
     * the progress dialog along.
     */
    public void SubmitPhoto(String id, AlertDialog dialog) {
        ImageLoader.uploadImg(id, "content", dialog, this, imageText.getPhotoList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 carries the image picker's "select_result" path list, which replaces
        // imageText's paths; cancelled or empty results are ignored.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                imageText.setPath(pathList);
            }
        }
    }
}
