/*
 * Screen for posting a detail entry under an existing live item, optionally with photos.
 * submitText sends the typed text with the parent id through addComment. When that succeeds and
 * photos were picked, a progress dialog is shown and ImageLoader uploads them against the id the
 * server returned; otherwise the screen closes. Picked photos come back through onActivityResult
 * with request code 1000 and are handed to the ImageTextView.
 */
package com.zaltetor.topmaster.ui.live;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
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

import java.util.HashMap;
import java.util.List;

/**
 * 添加详情
 */

public class AddMoreLiveActivity extends BaseSwipeActivity {
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    ImageTextView imageText;
    /**
     * Replaced in initView by the id extra, which may be null; the request then sends the string
     * "null" as contentId.
     */
    String id ="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_more_live;
    }

    @Override
    protected void initView() {
        imageText = (ImageTextView) findViewById(R.id.imageText);
        id = getIntent().getStringExtra("id");
        toolBarView.setTitle("直播");
        toolBarView.setOnSubmitClickListener(v -> submitText());
        imageText.setHint("直播内容");
    }

    private void submitText() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        String textContent = imageText.getTextData().toString();
        if (textContent.isEmpty()) {
            UIHelper.ToastUtil("内容不能为空");
            return;
        }
        // Whitespace-only text is rejected as well; the isEmpty check above catches only a
        // completely empty string.
        if ("".equals(textContent.trim())){
            UIHelper.ToastUtil("内容不能为空");
            return;
        }
        // Built now but shown only if photos need uploading after the text post succeeds.
        AlertDialog dialog = UploadImageDialog.showDialog(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("contentId", "" + id);
        map.put("content", textContent);

        // isPush is sent only when the box is checked; an unchecked box leaves the key out rather
        // than sending 0.
        if (checkBox.isChecked()) {
            map.put("isPush", "1");
        }

        ApiManager.getService()
                .addComment(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                if (infoBean.getError() == 0) {
                                    // The photo upload is chained after the text post because it
                                    // needs the new record's id from infoBean.
                                    if (imageText.getPhotoList().size() > 0) {
                                        dialog.show();
                                        submitPhoto(infoBean.getId(), dialog);
                                    } else {
                                        finish();
                                    }
                                } else {
                                    UIHelper.ToastUtil(infoBean.getMessage());
                                }
                            }
                        });
    }

    private void submitPhoto(String id,AlertDialog alertDialog) {
        // 上传图片
        ImageLoader.uploadImg(id,"comment",alertDialog,this,imageText.getPhotoList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 1000 that carry data are used; select_result
        // holds the chosen image paths.
        if (requestCode != 1000 || resultCode != RESULT_OK || data == null) return;
        List<String> pathList = data.getStringArrayListExtra("select_result");
        imageText.setPath(pathList);
    }
}
