/*
 * Screen for writing an answer to a question whose id, summary, origin flag and list position
 * arrive in the launching intent. When the flag is "questionPlaza" it asks the server to lock the
 * question. onDestroy asks to unlock it whenever the screen closes. Submitting posts the text,
 * broadcasts an "AddAnswer" event over EventBus, and then either uploads attached photos against
 * the new answer id or closes the screen. Photos picked elsewhere come back through
 * onActivityResult with request code 1000.
 */
package com.zaltetor.topmaster.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UploadImageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加答案的Activity
 *
 */
public class AddAnswerActivity extends BaseSwipeActivity {


    /**
     * This editor holds both the answer text and the list of attached photo paths.
     */
    @BindView(R.id.imageText)
    ImageTextView imageText;

    TextView askContent;
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;

    /**
     * Set in initData; used by add, lockQuestion and unLockQuestion.
     */
    private String contentId; /*问题ID*/

    /**
     * The position from the intent, default 0. It is sent back as the type of the AddAnswer event.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initView() {
        askContent = (TextView) findViewById(R.id.askContent);

        imageText.setHint("回答内容");
        // initData must run after the views are found, because it writes to askContent and
        // toolBarView.
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        String contentSummary = intent.getStringExtra("Summary");
        contentId = intent.getStringExtra("contentId");
        String flag = intent.getStringExtra("flag");
        position = intent.getIntExtra("position", 0);
        toolBarView.setOnSubmitClickListener((View view) -> add());

        askContent.setText(contentSummary);
        // The constant is compared first, so a missing flag is safe and simply skips the lock.
        if ("questionPlaza".equals(flag)) {
            lockQuestion();
        }
    }


    /**
     * 添加新答案
     */
    public void add() {
        // Quick repeated taps are dropped so the same answer is not posted twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String textData = imageText.getTextData();
        // Trimming means an answer made only of spaces is rejected, just like an empty one.
        if ("".equals(textData.trim())) {
            UIHelper.ToastUtil("答案不能为空");
        } else {

            // The dialog is always created but shown only when photos are attached. Each path
            // below still dismisses it.
            final AlertDialog dialog = UploadImageDialog.showDialog(this);
            if (imageText.getPhotoList().size() > 0)
                dialog.show();
            // doOnError dismisses the dialog on a network failure before NetSubscriber handles the
            // error.
            ApiManager.getService().addAnswer(contentId, textData).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> dialog.dismiss())
                    .subscribe(new NetSubscriber<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean infoBean) {
                            if (infoBean.getError() == 0) {
                                // The event goes out before any photo upload, so listeners get the
                                // text even if the upload later fails.
                                EventBus.getDefault().post(new AnyEventType()
                                        .setTid("AddAnswer")
                                        .setType(position)
                                        .setResult(textData));
                                // On the photo path the new answer id and the open dialog go to
                                // the uploader. finish is not called here.
                                if (imageText.getPhotoList().size() > 0)
                                    SubmitPhoto(infoBean.getId(), dialog);
                                else {
                                    dialog.dismiss();
                                    finish();
                                }
                            } else {
                                dialog.dismiss();
                                UIHelper.ToastUtil(infoBean.getMessage());
                            }

                        }
                    });
        }
    }

    /**
     * 领取问题广场中的问题
     */
    private void lockQuestion() {
        // A nonzero error means the question has already been claimed. Only a toast is shown, and
        // the screen stays open.
        ApiManager.getService().lock_Question(contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if(infoBean.getError() != 0){
                            UIHelper.ToastUtil("这个问题其他人已经领取，请您换个问题回答");
                        }
                    }
                });
    }

    /**
     * 取消领取
     */
    private void unLockQuestion() {

        // The empty subscriber ignores the unlock result.
        ApiManager.getService().unLock_Question(contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<InfoBean>() {});

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlock runs on every destroy, including after a successful answer and when no lock was
        // requested.
        unLockQuestion();
    }

    private void SubmitPhoto(String contentId, AlertDialog dialog) {
        // Photos are uploaded under the "answer" type, tied to the answer id returned by
        // addAnswer.
        ImageLoader.uploadImg(contentId, "answer", dialog, this, imageText.getPhotoList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request 1000 with data is used. The paths under
        // "select_result" go to the editor.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> path = data.getStringArrayListExtra("select_result");
            imageText.setPath(path);
        }
    }

}
