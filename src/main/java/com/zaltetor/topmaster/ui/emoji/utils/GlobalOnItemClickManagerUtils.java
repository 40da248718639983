/*
 * Writes emoji taps from the emoji grids into whichever EditText was attached last. One shared
 * instance keeps that EditText; each grid gets its own click listener built for its emoji set, and
 * every listener writes into the same EditText. attachToEditText must be called before taps have
 * any effect. After an emoji is inserted, the whole text is rebuilt through SpanStringUtils so
 * that every emoji text, old and new, shows as its picture.
 */
package com.zaltetor.topmaster.ui.emoji.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zaltetor.topmaster.ui.emoji.adapter.EmotionGridViewAdapter;

/**
 * Routes taps on the emoji grids into the edit text attached last: an emoji is written at the
 * cursor, the delete cell deletes one character (or one emoji) before it.
 */
public class GlobalOnItemClickManagerUtils {
    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;
    private final Context mContext;

    private GlobalOnItemClickManagerUtils(Context context) {
        // Keeps the application context, not the caller's, so the shared instance holds no
        // activity through this field.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation: only the first caller's context is used, and later context
     * arguments are ignored.
     */
    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils(context);
                }
            }
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotion_map_type) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before any EditText is attached do nothing.
                if (mEditText == null) {
                    return;
                }
                Object itemAdapter = parent.getAdapter();
                if (!(itemAdapter instanceof EmotionGridViewAdapter)) {
                    return;
                }
                EmotionGridViewAdapter emotionGvAdapter = (EmotionGridViewAdapter) itemAdapter;
                // The grid's last cell is the delete cell, so the cell for position getCount() - 1
                // is never an emoji.
                if (position == emotionGvAdapter.getCount() - 1) {
                    // The delete button was clicked
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                } else {
                    String emotionName = emotionGvAdapter.getItem(position);
                    // getSelectionStart can be -1 when the field has no cursor, so the insert
                    // falls back to the start of the text.
                    int curPosition = Math.max(mEditText.getSelectionStart(), 0);
                    StringBuilder sb = new StringBuilder(mEditText.getText().toString());
                    sb.insert(curPosition, emotionName);
                    // The whole text is replaced and all emoji spans are drawn again. For example,
                    // "ab" with the cursor at 1 plus "[赞]" becomes "a[赞]b", and the cursor then
                    // moves to 1 + 3 = 4, just after the emoji.
                    mEditText.setText(SpanStringUtils.getEmotionContent(emotion_map_type, mContext, mEditText, sb.toString()));
                    mEditText.setSelection(curPosition + emotionName.length());
                }
            }
        };
    }
}
