/*
 * Holds the content text, user avatar and time views of an operation-flow row, looked up once when
 * the holder is built.
 */
package com.zaltetor.topmaster.ui.comment;

import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;

/***
 * 操作流程viewHolder
 **/
class OperationHolder extends ViewHolder {
    public TextView operationContent;
    public UserHead userHead;
    public TextView operationTime;

    public OperationHolder(View itemView) {
        super(itemView);
        // Each lookup needs the inflated layout to have that id; without it the field stays null.
        operationContent = (TextView) itemView.findViewById(R.id.operationContent);
        userHead = (UserHead) itemView.findViewById(R.id.userHead);
        operationTime =(TextView) itemView.findViewById(R.id.tv_operation_time);
    }
}
