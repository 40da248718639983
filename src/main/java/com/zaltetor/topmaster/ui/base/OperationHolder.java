/*
 * Holds the content text, user head and time views of one operation row, looked up once when the
 * holder is created.
 */
package com.zaltetor.topmaster.ui.base;

import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

class OperationHolder extends ViewHolder {
    public TextView operationContent;
    public UserHead userHead;
    public TextView operationTime;

    public OperationHolder(View itemView) {
        super(itemView);
        operationContent = (TextView) itemView.findViewById(R.id.operationContent);
        userHead = (UserHead) itemView.findViewById(R.id.userHead);
        operationTime = (TextView) itemView.findViewById(R.id.tv_operation_time);
    }
}
