/*
 * Base for selectable content views: it inflates the subclass layout into itself during
 * construction and offers empty hooks for data and listeners. setData passes only the row's
 * summary to setContent, which does nothing here, so a subclass overrides setContent to show it.
 */
package com.zaltetor.topmaster.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltetor.topmaster.ui.base.UserHead;

import java.util.List;

public abstract class Baseselectview extends FrameLayout {

    List<NewContentBean.RowsBean.Contentmsg> commentlist;

    public Baseselectview(Context context) {
        this(context, null);
    }

    public Baseselectview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId is called before subclass fields are set, so it must not depend on them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
    }
    public abstract UserHead getUserHead();
    protected abstract int getLayoutId();
    public void setUserHead(String iconLink, String mainTitle, String secondTitle){

    }
    public void setContent(String iconLink){

    }
    public void setonLikeClickListener(OnClickListener onClickListener){

    }

    public void setonClickListener(OnClickListener listener){

    }
    public void setPayClickListener(OnClickListener onClickListener){

    }
    public void showCommentAddDialog(View view, String teacherId,String content_id,String text){}
    public void setOnShareClickListener(OnClickListener listener) {
    }

    public void setData(NewContentBean.RowsBean dataBean){
        // dataBean must not be null.
        setContent(dataBean.getSummary());
    }

	public void SetStatus(int pos, int count){}

}
