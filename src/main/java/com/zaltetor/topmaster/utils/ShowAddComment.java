/*
 * Builds a full-width popup from the add_comment layout, with a text field, a send button and a
 * cancel label. The caller's click listener is bound only to send, so that listener must read
 * et_add_comment itself. Cancel dismisses the popup, and so does a touch released above the
 * pop_layout panel.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

public class ShowAddComment extends PopupWindow {

	private Button bt_comment_send;
    private TextView tv_comment_cancel;
	private View mMenuView;
	    LinearLayout relative;
	    EditText et_add_comment;
	public ShowAddComment(Activity context, View.OnClickListener itemsOnClick ) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's layout parameters are dropped and the popup size
		// comes from the setWidth and setHeight calls below.
		mMenuView = inflater.inflate(R.layout.add_comment, null);
		relative = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
		et_add_comment = (EditText) mMenuView.findViewById(R.id.et_add_comment);

		bt_comment_send = (Button) mMenuView.findViewById(R.id.bt_comment_send);
        tv_comment_cancel = (TextView) mMenuView.findViewById(R.id.tv_comment_cancel);
        tv_comment_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAddComment.this.dismiss();
            }
        });
		bt_comment_send.setOnClickListener(itemsOnClick);


		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
		// Being focusable lets the EditText inside the popup take keyboard input.
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// getTop counts from pop_layout's parent, while getY counts from mMenuView. For
				// example, with a panel top of 600 a release at y=300 dismisses and one at 700
				// does not. Returning true consumes every touch on the root.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

}
