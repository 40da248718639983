/*
 * Activity where the user writes a comment or reply, with text and photos, in an ImageTextView and
 * sends it. The showComment... methods put id, parentId, name, type or num into the Intent and set
 * UIHelper.isQuestion. initView reads those extras back and switches the editor to mode 1 for
 * replies and questions. sendComment posts the content on an io thread and handles the response on
 * the main thread. On success it passes the new comment id to ImageLoader.uploadImg for the photos
 * and caches the comment through CommentAddSuccessUtil. onActivityResult feeds photo paths picked
 * under request code 1000 into the editor.
 */
package com.zaltetor.topmaster.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UploadImageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CommentAddView extends BaseActivity {
    private ImageTextView imageTextView;
    private TextView send, cancel;
    private String id, parentId, num;
    private String content;
    private String hint;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.view_comment;
    }

    @Override
    protected void initView() {
        imageTextView = (ImageTextView) findViewById(R.id.imageTextView);
        send = (TextView) findViewById(R.id.send);
        cancel = (TextView) findViewById(R.id.cancel);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        parentId = intent.getStringExtra("parentId");
        hint = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        num = intent.getStringExtra("num");

        // A parentId that is neither null nor "0" switches the editor to mode 1, the same mode
        // used for the "question" type below.
        if (parentId != null && !parentId.equals("0")) {
            //引用
            imageTextView.setMode(1);
        }
        if ("question".equals(type)) {
            //引用
            imageTextView.setMode(1);
        }
        send.setOnClickListener(v -> sendComment());
        cancel.setOnClickListener(v -> finish());
        imageTextView.setHint(hint);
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


    //发评论
    public void sendComment() {
        content = imageTextView.getTextData();
        // Blank input is rejected after trimming, but the untrimmed text is what gets sent.
        if ("".equals(content.trim())) {
            UIHelper.ToastUtil("内容不能为空");
        } else {
            // The progress dialog is dismissed here only on an error response; on success it is
            // handed on to ImageLoader.uploadImg.
            AlertDialog dialog = UploadImageDialog.showContentDialog(this);
            dialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("content", content);
            // num "two" sends only parentId; every other case also sends contentId, which is null
            // if the activity was started without an id extra.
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
                            // error 0 marks success; the local id is the new comment's id and
                            // shadows the field, hence the CommentAddView.this.id qualification
                            // below.
                            if (infoBean.getError() == 0) {
                                String id = infoBean.getId();
                                ImageLoader.uploadImg(id, "comment", dialog, CommentAddView.this, imageTextView.getPhotoList());
                                // Stores the new comment id, the content id, the parent id and the
                                // sent text so CommentAddSuccessUtil.getNewCommentBean can rebuild
                                // the comment later.
                                CommentAddSuccessUtil.setData(id, CommentAddView.this.id, CommentAddView.this.parentId, content);
                            } else {
                                dialog.dismiss();
                                UIHelper.ToastUtil(infoBean.getMessage());
                            }
                        }
                    });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回调
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                imageTextView.setPath(pathList);
            }
        }
    }
}
