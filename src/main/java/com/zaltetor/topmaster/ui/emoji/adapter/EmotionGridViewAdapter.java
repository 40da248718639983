/*
 * Feeds one emoji grid. Each position maps to a name from the list, drawn through
 * EmotionUtils.getImgByName for this adapter's set, and one extra cell at the end shows the delete
 * image. There is no tap handling here: the grid's own click listener works from positions.
 */
package com.zaltetor.topmaster.ui.emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;

import java.util.List;

/**
 * The cells of one emoji grid: the emoji of a set, then a delete cell last.
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> emotionNames;
    private final int itemWidth;
    private final int emotionType;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth, int emotionType) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.emotionType = emotionType;
    }

    @Override
    public int getCount() {
        // The count is one more than the number of names, to make room for the delete cell. For
        // example, 20 names give 21 cells, with positions 0 to 19 as emoji and position 20 as
        // delete.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv_emotion = new ImageView(context);
        // Cells are squares of itemWidth with an eighth of it as padding on each side. For
        // example, 1080 pixels over 7 columns gives 154, so the padding is 19 and the image gets
        // 116.
        int padding = itemWidth / 8;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth);
        iv_emotion.setPadding(padding, padding, padding, padding);
        iv_emotion.setLayoutParams(params);
        iv_emotion.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (position == getCount() - 1) {
            iv_emotion.setImageResource(R.drawable.emoji_delete);
            iv_emotion.setContentDescription("删除");
        } else {
            String emotionName = emotionNames.get(position);
            iv_emotion.setImageResource(EmotionUtils.getImgByName(emotionType, emotionName));
            iv_emotion.setContentDescription(emotionName);
        }
        return iv_emotion;
    }
}
