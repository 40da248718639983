package com.zaltetor.topmaster.ui.emoji;

import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;

/**
 * The page of the other emoji set, the classic faces (type 1).
 */
public class EmojiFragmentother extends EGTFragment {

    @Override
    protected int getDefaultType() {
        // FragmentFactory always puts "type", so its pages never fall back to this.
        return EmotionUtils.EMOTION_CLASSIC_TYPE;
    }
}
