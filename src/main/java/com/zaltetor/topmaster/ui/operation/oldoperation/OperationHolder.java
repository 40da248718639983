/*
 * Holds the views of an operation row: content text, user head and time. Each is found by id once
 * in the constructor, so binding code can reuse them without repeated lookups.
 */
package com.zaltetor.topmaster.ui.operation.oldoperation;

import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;

class OperationHolder extends ViewHolder {
    public TextView operationContent;
    public UserHead userHead;
    public TextView operationTime;

    public OperationHolder(View itemView) {
        super(itemView);
        operationContent = itemView.findViewById(R.id.operationContent);
        userHead = itemView.findViewById(R.id.userHead);
        operationTime = itemView.findViewById(R.id.tv_operation_time);
    }

}
