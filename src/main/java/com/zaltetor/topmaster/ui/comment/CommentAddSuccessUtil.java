/*
 * Passes a just-posted comment from one caller to another through the "account" SharedPreferences
 * file. setData writes four comment fields. getNewCommentBean reads them into a RowsBean, adds the
 * current user's name and id, and removes the four keys. setData must run first; otherwise each of
 * the four read fields is null.
 */
package com.zaltetor.topmaster.ui.comment;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.utils.UserUtils;

public class CommentAddSuccessUtil {
    //存在共享文件中供评论接口用
    public static void setData(String commentId, String contentId, String commentParentId, String commentContent) {
        SharedPreferences sharedPreferences = Application.getInstance().getSharedPreferences("account", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("commentId", commentId);
        editor.putString("commentParentId", commentParentId);
        editor.putString("commentContent", commentContent);
        editor.putString("contentId", contentId);
        // commit writes synchronously, so the values are stored before the caller continues.
        editor.commit();
    }

    //用保存的数据组成一个新评论，并清除保存的数据
    public static CommentBean.RowsBean getNewCommentBean() {
        SharedPreferences sharedPreferences = Application.getInstance().getSharedPreferences("account", Context.MODE_MULTI_PROCESS);
        CommentBean bean = new CommentBean();
        // RowsBean is a non-static inner class, so it can only be created through an enclosing
        // CommentBean instance.
        CommentBean.RowsBean commentBean = bean.new RowsBean();
        commentBean.setContentId(sharedPreferences.getString("contentId", null));
        commentBean.setContent(sharedPreferences.getString("commentContent", null));
        commentBean.setId(sharedPreferences.getString("commentId", null));
        commentBean.setParentId(sharedPreferences.getString("commentParentId", null));
        commentBean.setUserName(UserUtils.readUserName());
        commentBean.setUserId(UserUtils.readUserId());

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("contentId");
        editor.remove("commentContent");
        editor.remove("commentId");
        editor.remove("commentParentId");
        // The keys are removed, so a second call without a new setData returns a bean whose four
        // stored fields are null.
        editor.apply();
        return commentBean;
    }
}
