package com.zaltetor.topmaster.utils;

import android.content.Context;

/**
 * The confirm / top-up dialog of the coin payments. It is the same builder dialog as
 * AlertIosDialog: builder() first, then the setters, then show().
 */
public class VirtualpayAlertIosDialog extends AlertIosDialog {

    public VirtualpayAlertIosDialog(Context context) {
        // Adds nothing; all behaviour and the order of use come from AlertIosDialog.
        super(context);
    }
}
