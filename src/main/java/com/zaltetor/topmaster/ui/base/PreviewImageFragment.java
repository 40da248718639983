/*
 * A full-screen image preview. loadImage only stores the context, URL and activity, and
 * onCreateView reads them, so it must run before the view is created for anything to load. Glide
 * loads the URL into the zoomable PhotoView and hides the progress bar once the drawable is ready.
 * Tapping the image finishes the stored activity.
 */
package com.zaltetor.topmaster.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.view.photoview.PhotoView;

public class PreviewImageFragment extends ImageBaseFragment {

  private PhotoView photoView;
  private Context ctx;
  private String url;
  private Activity activity;

  @Nullable @Override public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.preview_image, null);
    photoView = (PhotoView) view.findViewById(R.id.photoView);
    final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    // If the context or URL is missing, no load starts and the progress bar stays visible.
    if (ctx != null && url != null) {
      Glide.with(ctx)
          .load(url)
          .into(new GlideDrawableImageViewTarget(photoView) {
            @Override public void onResourceReady(GlideDrawable resource,
                GlideAnimation<? super GlideDrawable> animation) {
              // super puts the drawable on the PhotoView, and only after that is the spinner
              // hidden.
              super.onResourceReady(resource, animation);
              progressBar.setVisibility(View.GONE);
            }
          });
    }
    photoView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Uses the activity passed to loadImage, not getActivity().
        activity.finish();
      }
    });
    return view;
  }

  @Override public void loadImage(Context context, String url, Activity activity) {
    ctx = context;
    this.url = url;
    this.activity = activity;
  }
}
