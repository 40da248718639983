package com.zaltetor.topmaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

/**
 * A small modal dialog with a spinner and a message, e.g. "加载中", while the app waits.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String msg) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_loading, null);
        TextView tv_loading_msg = (TextView) view.findViewById(R.id.tv_loading_msg);
        tv_loading_msg.setText(msg);
        // The window feature has to be requested before setContentView; asking for it once content
        // is set throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Taps outside do not close the dialog, but the back key still can, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }
}
