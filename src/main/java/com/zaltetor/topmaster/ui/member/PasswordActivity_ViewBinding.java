/*
 * Binds PasswordActivity's three input fields, its change button and its toolbar to the layout,
 * and sends taps on the button to change() through a debouncing listener. unbind clears the
 * fields, removes the click listener, and may be called only once.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class PasswordActivity_ViewBinding implements Unbinder {
    private PasswordActivity target;

    /**
     * Holds the button view so that unbind can remove its click listener.
     */
    private View view2131689788;

    @UiThread
    public PasswordActivity_ViewBinding(PasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
        this.target = target;

        target.editOld = Utils.findRequiredViewAsType(source, R.id.edit_pwd_old, "field 'editOld'", EditText.class);
        target.editNew = Utils.findRequiredViewAsType(source, R.id.edit_pwd_new, "field 'editNew'", EditText.class);
        target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editConfirm'", EditText.class);
        View view;
        // A single lookup serves both the button field and the click handler, so this id must
        // belong to a Button.
        view = Utils.findRequiredView(source, R.id.button_pwd_change, "field 'button' and method 'change'");
        target.button = Utils.castView(view, R.id.button_pwd_change, "field 'button'", Button.class);
        view2131689788 = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one, which cuts down on repeated password requests from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change();
            }
        });
        target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editOld = null;
        target.editNew = null;
        target.editConfirm = null;
        target.button = null;
        target.toolBarView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131689788.setOnClickListener(null);
        view2131689788 = null;
    }
}
