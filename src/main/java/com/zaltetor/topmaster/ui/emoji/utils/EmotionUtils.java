package com.zaltetor.topmaster.ui.emoji.utils;

import com.zaltetor.topmaster.R;

import java.util.LinkedHashMap;

/**
 * The emoji sets: each maps the text an emoji stands as in a message, e.g. "[微笑]", to its
 * picture. Type 1 is the classic set, type 2 the app's own (EGT) set.
 */
public class EmotionUtils {
    public static final int EMOTION_CLASSIC_TYPE = 1;
    public static final int EMOTION_EGT_TYPE = 2;

    /**
     * LinkedHashMap keeps insertion order, so a caller that iterates a set sees its emoji in the
     * order they are put below.
     */
    private static final LinkedHashMap<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();
    private static final LinkedHashMap<String, Integer> EMOTION_EGT_MAP = new LinkedHashMap<>();

    static {
        EMOTION_CLASSIC_MAP.put("[微笑]", R.drawable.emoji_c_smile);
        EMOTION_CLASSIC_MAP.put("[大笑]", R.drawable.emoji_c_laugh);
        EMOTION_CLASSIC_MAP.put("[流泪]", R.drawable.emoji_c_cry);
        EMOTION_CLASSIC_MAP.put("[发怒]", R.drawable.emoji_c_angry);
        EMOTION_CLASSIC_MAP.put("[惊讶]", R.drawable.emoji_c_surprise);
        EMOTION_CLASSIC_MAP.put("[害羞]", R.drawable.emoji_c_shy);
        EMOTION_CLASSIC_MAP.put("[赞]", R.drawable.emoji_c_good);
        EMOTION_CLASSIC_MAP.put("[鼓掌]", R.drawable.emoji_c_clap);

        EMOTION_EGT_MAP.put("[牛牛]", R.drawable.emoji_e_bull);
        EMOTION_EGT_MAP.put("[涨停]", R.drawable.emoji_e_up);
        EMOTION_EGT_MAP.put("[跌停]", R.drawable.emoji_e_down);
        EMOTION_EGT_MAP.put("[加油]", R.drawable.emoji_e_cheer);
    }

    /**
     * Any type other than 2 gets the classic set. The static map itself is returned, so a change
     * made by a caller shows in every later lookup.
     */
    public static LinkedHashMap<String, Integer> getEmojiMap(int type) {
        return type == EMOTION_EGT_TYPE ? EMOTION_EGT_MAP : EMOTION_CLASSIC_MAP;
    }

    /**
     * The picture of an emoji text, looked up in the set of type first and then in the other set
     * (a message may hold emoji of both sets); -1 when it is no emoji.
     */
    public static int getImgByName(int type, String imgName) {
        Integer id = getEmojiMap(type).get(imgName);
        if (id == null) {
            // With type 2, "[赞]" is missing from the first set and is found here in the classic
            // one.
            id = getEmojiMap(type == EMOTION_EGT_TYPE ? EMOTION_CLASSIC_TYPE : EMOTION_EGT_TYPE).get(imgName);
        }
        // -1 tells callers the text is no emoji.
        return id == null ? -1 : id;
    }
}
