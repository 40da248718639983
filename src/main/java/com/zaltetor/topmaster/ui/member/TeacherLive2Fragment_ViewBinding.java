/*
 * Finds the five views TeacherLive2Fragment uses in a given root view, stores them in its fields,
 * and sets them back to null on unbind. The caller must pass the fragment's inflated root, because
 * the only constructor takes the source view. Unbinding works once; a second call throws because
 * the stored target is already null.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.comment.CommentView;

public class TeacherLive2Fragment_ViewBinding implements Unbinder {
    private TeacherLive2Fragment target;

    @UiThread
    public TeacherLive2Fragment_ViewBinding(TeacherLive2Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the inflated layout or has another view class;
        // the quoted name appears only in that error.
        target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
        target.hidelayout = Utils.findRequiredViewAsType(source, R.id.hidelayout, "field 'hidelayout'", TextView.class);
        target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", ListView.class);
        // The field relativeLayout is filled from the view with id relative.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is nulled before the views are cleared, which makes a repeated unbind
        // throw instead of running twice.
        TeacherLive2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentView = null;
        target.hidelayout = null;
        target.listview_top = null;
        target.relativeLayout = null;
        target.tv_title = null;
    }
}
