/*
 * Generated binding that assigns the fragment's ListView from the inflated view and clears it on
 * unbind.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class MyBuyMsgFragment_ViewBinding implements Unbinder {
    private MyBuyMsgFragment target;

    @UiThread
    public MyBuyMsgFragment_ViewBinding(MyBuyMsgFragment target, View source) {
        this.target = target;

        // Throws if lv_more_teacher is missing from the view or is not a ListView.
        target._listViewMoreTeacher = Utils.findRequiredViewAsType(source, R.id.lv_more_teacher, "field '_listViewMoreTeacher'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBuyMsgFragment target = this.target;
        // Calling unbind a second time throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._listViewMoreTeacher = null;
    }
}
