/*
 * Base for title bar views: the constructor inflates the subclass's layout straight into this
 * FrameLayout, and each subclass must also return its UserHead. Every other setter is an empty
 * hook, so callers can pass data and click listeners to any title view, and only subclasses that
 * override a hook react to it.
 */
package com.zaltetor.topmaster.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltetor.topmaster.ui.base.UserHead;

import java.util.List;

/**
 * Titlebar
 **/
public abstract class BaseTitleView extends FrameLayout {

    /**
     * Not set by this class.
     */
    List<NewContentBean.RowsBean.Contentmsg> commentlist;

    public BaseTitleView(Context context) {
        this(context, null);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId runs during construction, before subclass fields are initialized, so it must
        // return a value that does not read instance state.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
    }
    public abstract UserHead getUserHead();
    protected abstract int getLayoutId();

    public void setUserHead(String iconLink, String mainTitle, String secondTitle){

    }
    public void setonLikeClickListener(OnClickListener onClickListener){

    }
    public void setonMoreClickListener(OnClickListener onClickListener){

    }
    public void setPayClickListener(OnClickListener onClickListener){

    }
    public void showCommentAddDialog(View view, String teacherId,String content_id,String text){}
    public void setOnShareClickListener(OnClickListener listener) {
    }

    public void setTv_allClickListener(OnClickListener listener){}

    public void setneicanClickListener(OnClickListener listener){}

    public void setPinglunClickListener(OnClickListener listener){}

    public void setItemClickListener(OnClickListener listener){}

    public void setUserIconClickListener(OnClickListener listener){}
    public void setOnLivePayClickListener(OnClickListener listener){}
    public void setLiveMonthPayClickListener(OnClickListener listener){}

    public void setLivePayvipClickListener(OnClickListener listener){}

    public void setneicanPayvipClickListener(OnClickListener listener){}
    public void setneicanPaynoneClickListener(OnClickListener listener){}

    public void setData(NewContentBean.RowsBean dataBean){

    }

    public void setCollectListener(View.OnClickListener onClickListener){}
	public void SetStatus(int pos, int count){}

}
