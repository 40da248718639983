/*
 * Screen for writing a topic with a title and mixed text-and-image content, used both to create a
 * topic and to edit one whose id arrives in the launching intent. The toolbar submit button checks
 * the input, shows a progress dialog and sends the text on an IO thread. Once the server accepts
 * it, the chosen photos are uploaded against the id in the response. Photo paths reach the content
 * view through onActivityResult.
 */
package com.zaltetor.topmaster.ui.topic;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UploadImageDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

//添加话题
public class AddTopicActivity extends BaseSwipeActivity {
    @BindView(R.id.imageText)
    ImageTextView imageText;
    @BindView(R.id.edit_teacher_liveTitle)
    EditText liveTitle;
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;

    /**
     * Id of the topic being edited. It is 0 when the intent carries none, and then a new topic is
     * created.
     */
    private int id;
    /**
     * Progress dialog shown while saving. It is dismissed here on error or on a server rejection,
     * and on success it is handed to the photo upload.
     */
    AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected void initView() {
        setSwipeAnyWhere(true);
        toolBarView.setTitle("添加话题");
        Intent intent = getIntent();
        imageText.setHint("话题内容");
        id = intent.getIntExtra("id", 0);
        toolBarView.setOnSubmitClickListener(v -> {
            add();
        });
    }

    private void add() {
        // Does nothing without network or when the click counts as a repeat, so a quick second tap
        // cannot send the topic twice.
        if (!NetUtil.checkNetWork() || NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Titles and content that are blank or only whitespace are rejected before any dialog or
        // request appears. The values sent below are not trimmed, so a title of " Tips " goes out
        // with its spaces.
        if ("".equals(liveTitle.getText().toString().trim())) {
            UIHelper.ToastUtil("标题不能为空");
            return;
        }
        if ("".equals(imageText.getTextData().trim())) {
            UIHelper.ToastUtil("内容不能为空");
            return;
        }
        dialog = UploadImageDialog.showDialog(AddTopicActivity.this);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "topic");
        map.put("title", liveTitle.getText().toString());
        map.put("content",imageText.getTextData());
        Flowable<InfoBean> infoBean;
        // Example: launched with id 42, the map also gets id "42" and modifyContent is called.
        // With no id, addContent is called and the map has no id key.
        if (id == 0) {
            infoBean = ApiManager.getService().addContent(map);
        } else {
            map.put("id", id + "");
            infoBean = ApiManager.getService().modifyContent(map);

        }

        // The request runs on an IO thread and results come back on the main thread, where the
        // dialog and toasts are handled.
        infoBean.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> AddTopicActivity.this.dialog.dismiss())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // An error value of 0 means success. The upload then uses the id from the
                        // response rather than the id field.
                        if (infoBean.getError() == 0) {
                            SubmitPhoto(infoBean.getId(), AddTopicActivity.this.dialog);
                        } else {
                            AddTopicActivity.this.dialog.dismiss();
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    private void SubmitPhoto(String id, AlertDialog dialog) {
        ImageLoader.uploadImg(id, "content", dialog, this, imageText.getPhotoList());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000 with RESULT_OK is handled, and the chosen paths arrive under the
        // select_result key.
        if (requestCode == 1000 && resultCode == RESULT_OK) {

            if (data != null) {
                List<String> mResultList = data.getStringArrayListExtra("select_result");

                imageText.setPath(mResultList);
            }
        }
    }
}
