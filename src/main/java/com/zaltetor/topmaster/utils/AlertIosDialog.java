/*
 * Builds a modal dialog from the view_alertdialog layout through chained setters. Calls must go
 * constructor, then builder(), then any setters, then show(). builder() inflates the layout, hides
 * every optional view and creates the Dialog. The setters only fill in text and listeners and
 * raise the show* flags. show() then runs setLayout, which turns those flags into visibility and
 * button backgrounds just before display. getEditmsg reads whatever was typed into the edit field.
 */
package com.zaltetor.topmaster.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

/**
 * 自定义对话框
 */
public class AlertIosDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private Display display;
    /**
     * Raised by the setters and read only by setLayout. showStyle and teacherName are set only by
     * the three-argument constructor.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showStyle = false;
    private boolean showEdit = false;
    private String teacherName;
    private EditText et_rmb;

    public AlertIosDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The Display is kept only so builder can size the panel from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * This constructor turns on showStyle, so setMsg routes text through StringFormatUtil using
     * teacherName.
     */
    public AlertIosDialog(Context context, boolean style, String teacherName) {
        this.context = context;
        this.showStyle = style;
        this.teacherName = teacherName;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter except setEdit, and before getEditmsg, setCancelable and show.
     * Those methods use views and the dialog assigned here and would throw NullPointerException
     * otherwise. Calling it again inflates a fresh layout and drops earlier settings.
     */
    public AlertIosDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Every optional view starts GONE, so only what setLayout re-enables appears.
        txt_title.setVisibility(View.GONE);
        et_rmb = (EditText) view.findViewById(R.id.et_rmb);
        et_rmb.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content is attached, the lLayout_bg panel is sized to 70% of the display
        // width, for example 756 px on a 1080 px screen, with wrapped height.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg
                .setLayoutParams(new FrameLayout.LayoutParams((int) (display
                        .getWidth() * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public String getEditmsg() {
        return et_rmb.getText().toString();

    }

    /**
     * An empty title is replaced by a fixed literal; any other value is shown as given.
     */
    public AlertIosDialog setTitle(String title) {
        showTitle = true;
        if ("".equals(title)) {
            txt_title.setText("\ufffd\ufffd\ufffd\ufffd");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    /**
     * The Boolean is unboxed when stored, so null throws NullPointerException.
     */
    public AlertIosDialog setEdit(Boolean edit) {
        showEdit = edit;
        return this;
    }

    /**
     * With showStyle set, the message, teacherName and Color.RED go to StringFormatUtil, and its
     * result is displayed instead of the plain text.
     */
    public AlertIosDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("\ufffd\ufffd\ufffd\ufffd");
        } else {
            if (showStyle) {
                txt_msg.setText(StringFormatUtil.StringFormatUtil(context, msg, teacherName, Color.RED));
            } else {
                txt_msg.setText(msg);
            }

        }
        return this;
    }

    public AlertIosDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * On click the caller's listener runs first and then the dialog closes. The listener is called
     * unconditionally, so it must not be null. Calling this again replaces the click handler.
     */
    public AlertIosDialog setPositiveButton(String text,
                                            final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("\u0237\ufffd\ufffd");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertIosDialog setNegativeButton(String text,
                                            final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("\u0221\ufffd\ufffd");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Turns the flags into the final layout. With neither title nor message set, the title view
     * shows a fixed literal.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            txt_title.setText("\ufffd\ufffd\u02be");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }
        // Edit mode swaps the message view for the input field. Without edit mode the message view
        // is shown even if setMsg was never called.
        if (showEdit) {
            txt_msg.setVisibility(View.GONE);
            et_rmb.setVisibility(View.VISIBLE);
        } else {
            txt_msg.setVisibility(View.VISIBLE);
            et_rmb.setVisibility(View.GONE);
        }
        // This runs after the edit check, so setEdit(true) together with setMsg shows both the
        // message and the input field.
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);

        }

        // With no button configured, a positive button with fixed text is added that only
        // dismisses the dialog.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("\u0237\ufffd\ufffd");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // With two buttons, negative goes left and positive right, each with its own selector and
        // a divider between them.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * The layout is recomputed on every call, so setters used after an earlier show take effect on
     * the next show.
     */
    public void show() {
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
