/*
 * An app bar that inflates a title, a back button, a user icon and a submit text, then sets them
 * up from XML attributes. The mode attribute chooses what shows: USER_CENTER, the default, shows
 * only the icon, SUBMIT only the text, and NONE neither. Back finishes the hosting activity when
 * the context is one, and the icon opens UserCenterActivity. The back listener can be replaced,
 * and the submit text's listener and clickability are set from outside.
 */
package com.zaltetor.topmaster.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;

/**
 * 嵌入到父布局中的ToolBarView，提供几种模式，比如是否有最右侧的确认按钮
 */
public class ToolBarView extends AppBarLayout {
  private TextView title;
  private ImageView back;
  private TextView submitText;
  private ImageView userIcon;
  /**
   * These are the toolBarMode attribute values. Any other value leaves the icon and the submit
   * text as the layout declares them.
   */
  public static final int USER_CENTER = 0;
  public static final int SUBMIT = 1;
  public static final int NONE = 2;
  private int mode;

  public ToolBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflated without a parent and attached by addView at the end of the constructor.
    View view = LayoutInflater.from(context).inflate(R.layout.base_tool_bar, null);
    title = view.findViewById(R.id.title_text);
    userIcon = view.findViewById(R.id.image_user);
    back = view.findViewById(R.id.back);
    submitText = view.findViewById(R.id.submitText);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolBarView);
    String titleText = typedArray.getString(R.styleable.ToolBarView_toolBarTitle);
    mode = typedArray.getInt(R.styleable.ToolBarView_toolBarMode, USER_CENTER);
    String submitTextString = typedArray.getString(R.styleable.ToolBarView_toolBarSubmitText);
    if (mode == USER_CENTER) {
      userIcon.setVisibility(VISIBLE);
      submitText.setVisibility(GONE);
    }
    if (mode == SUBMIT) {
      userIcon.setVisibility(GONE);
      submitText.setVisibility(VISIBLE);
    }
    if (mode == NONE) {
      userIcon.setVisibility(GONE);
      submitText.setVisibility(GONE);
    }
    title.setText(titleText);
    // setSubmitText ignores null, so a missing attribute keeps the layout's own text.
    setSubmitText(submitTextString);
    back.setOnClickListener(v -> {
      finishView(context);
    });
    userIcon.setOnClickListener(v -> {
      userCenter(context);
    });
    addView(view);
    typedArray.recycle();
  }

  public void setTitle(String title) {
    this.title.setText(title);
  }

  public String getTitle() {
    // Trimmed, so a title made only of spaces reads as empty.
    return title.getText().toString().trim();
  }

  public void setSubmitText(String title) {
    if (title != null) {
      submitText.setText(title);
    }
  }

  /**
   * 当USER_CENTER模式时，可以决定是否设置用户信息的小图标（点击即可进入个人资料界面）
   *
   * @param isShow true为显示，false为不显示
   */
  public void setIsShowUserIcon(boolean isShow) {
    if (isShow) {
      userIcon.setVisibility(VISIBLE);
    } else {
      userIcon.setVisibility(GONE);
    }
  }

  private void finishView(Context context) {
    // With a context that is not an activity, back does nothing.
    if (context instanceof Activity) {
      ((Activity) context).finish();
    }
  }

  private void userCenter(Context context) {
    Intent intent = new Intent(context, UserCenterActivity.class);
    context.startActivity(intent);
  }

  /**
   * 当toolbar的样式为SUBMIT和USER_CENTER是有两个点击按钮，通过此方法可以调出toolbar的submitText设置点击监听
   * @param onSubmitClickListener 用于处理跳操作的监听
   */
  public void setOnSubmitClickListener(OnClickListener onSubmitClickListener) {
    submitText.setOnClickListener(onSubmitClickListener);
  }
  /**
   * 设置Submit的可点击状态
   * @param isClickAble 关闭或打开点击状态
   */
  public void setSubmitTextClickAble(boolean isClickAble) {
    submitText.setClickable(isClickAble);
  }

  /**
   * 设置finish的点击监听
   */
  public void setFinishClickListener(OnClickListener finishClickListener){
    back.setOnClickListener(finishClickListener);
  }

}
