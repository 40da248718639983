package com.zaltetor.topmaster.ui.emoji.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches the bottom of a screen between the soft keyboard and the emoji panel. The content
 * view's height is held while switching, so the screen does not jump; the panel takes the
 * keyboard's last known height.
 */
public class EmotionKeyboard {
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    /**
     * The fallback panel height before any keyboard has been measured. At density 3 it is 780 px.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 260;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private SharedPreferences sp;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;

    private EmotionKeyboard() {
    }

    /**
     * setEmotionView and bindToEditText must come before the first tap on the button or edit box,
     * since the listeners use both without a null check.
     */
    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionInputDetector = new EmotionKeyboard();
        emotionInputDetector.mActivity = activity;
        emotionInputDetector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionInputDetector.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return emotionInputDetector;
    }

    /** Binds the emoji panel */
    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    /** Binds the content view, which keeps the bar's height fixed so it does not jump */
    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    /** Binds the edit box: touching it while the panel is open brings the keyboard back. */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lifting counts. Returning false lets the EditText still place
                // the cursor and take focus.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    // Lock, switch, then unlock after 200 ms: the content keeps its height while
                    // the panel goes and the keyboard comes.
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    /** Binds the emoji button: it opens the panel in place of the keyboard, or the keyboard in its place. */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else {
                    // The lock is needed only when the keyboard is up. With nothing open, showing
                    // the panel has nothing to swap with.
                    if (isSoftInputShown()) {
                        lockContentHeight();
                        showEmotionLayout();
                        unlockContentHeightDelayed();
                    } else {
                        showEmotionLayout();
                    }
                }
            }
        });
        return this;
    }

    /**
     * Call this last. ADJUST_RESIZE makes the visible frame shrink for the keyboard, and
     * getSupportSoftInputHeight measures exactly that.
     */
    public EmotionKeyboard build() {
        // The window resizes for the keyboard, and the keyboard stays closed at start.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    private void showEmotionLayout() {
        // Measure before hiding the keyboard: once it is hidden, this reads 0.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight <= 0) {
            softInputHeight = getKeyBoardHeight();
        }
        hideSoftInput();
        // The panel takes the keyboard's height, so the input bar stays where it was.
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // isShown also checks the parents, so under a hidden parent this does nothing and the
        // keyboard is not shown.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /** Holds the content view at its present height while the bottom changes. */
    private void lockContentHeight() {
        // Works only when the content sits in a LinearLayout. Otherwise locking does nothing, and
        // the screen may jump.
        if (mContentView == null || !(mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        // Weight 0 keeps the layout from sharing the freed or taken space with the content.
        params.weight = 0.0F;
    }

    /** Gives the content view its weight back once the keyboard or panel has settled. */
    private void unlockContentHeightDelayed() {
        if (mContentView == null || !(mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        // 200 ms is the wait for the keyboard or panel to settle. It posts through mEditText, so
        // the edit box must be bound.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                mContentView.requestLayout();
            }
        }, 200L);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Posted so focus is in place first; shown at once, the request can be ignored.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        // Does nothing before an edit box is bound.
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() > 0;
    }

    /**
     * The keyboard's height: the part of the screen below the visible frame. A height seen is
     * kept for the next time the panel opens.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        // Whatever lies below the visible frame. With the keyboard closed, this is only the
        // navigation bar, or 0.
        int softInputHeight = screenHeight - r.bottom;
        // The navigation bar alone is not a keyboard.
        int navigationBar = (int) (48 * mActivity.getResources().getDisplayMetrics().density);
        if (softInputHeight <= navigationBar) {
            return 0;
        }
        // Each height seen overwrites the saved one. apply writes in the background.
        sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        return softInputHeight;
    }

    private int getKeyBoardHeight() {
        int defaultHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * mActivity.getResources().getDisplayMetrics().density);
        // The saved height if one was ever seen, else 260 dp.
        return sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, defaultHeight);
    }
}
