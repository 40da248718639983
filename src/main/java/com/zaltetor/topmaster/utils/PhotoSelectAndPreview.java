package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.content.PreviewImagePagerActivity;

import java.util.ArrayList;

/**
 * Picks photos for a post and previews a post's photos full screen.
 */
public class PhotoSelectAndPreview {

    /**
     * Opens the photo picker for up to maxCount more photos. The picker answers the activity with
     * request code ImageTextView.IT_REQUEST_CODE and the chosen paths under
     * PhotoSelectActivity.EXTRA_RESULT ("select_result").
     */
    public void selectPhoto(Context context, int maxCount) {
        // context must be an Activity: the result comes back to its onActivityResult, and any
        // other Context fails the cast below.
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_SELECT_COUNT, maxCount);
        ((Activity) context).startActivityForResult(intent, ImageTextView.IT_REQUEST_CODE);
    }

    /**
     * Shows imageUrls in the full-screen pager, starting at position.
     */
    public static void previewImage(Context context, ArrayList<String> imageUrls, int position) {
        Intent intent = new Intent(context, PreviewImagePagerActivity.class);
        intent.putStringArrayListExtra("imageUrls", imageUrls);
        // The position travels as a String extra, not an int, so the reader must ask for the same
        // key and type.
        intent.putExtra("mPosition", String.valueOf(position));
        // Without FLAG_ACTIVITY_NEW_TASK, a non-Activity context such as the Application cannot
        // start an activity and the call throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
