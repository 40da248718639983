/*
 * Shows a full-screen, swipeable preview of images. The intent must carry imageUrls as a string
 * list and mPosition as a numeric string; one preview fragment is made per URL, the pager starts
 * at mPosition, and a 1-based counter follows the selected page.
 */
package com.zaltetor.topmaster.ui.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ImageBaseFragment;
import com.zaltetor.topmaster.ui.base.PreviewImageAdapter;
import com.zaltetor.topmaster.ui.base.PreviewImageFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewImagePagerActivity extends FragmentActivity {

    private TextView image_position;
    private ViewPager image_viewpager;
    private ArrayList<String> imageUrls;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        image_position = (TextView) findViewById(R.id.image_position);
        image_viewpager = (ViewPager) findViewById(R.id.image_viewpager);
        Intent mIntent = getIntent();
        imageUrls = mIntent.getStringArrayListExtra("imageUrls");
        // mPosition arrives as a string, so a missing or non-numeric value makes parseInt throw.
        mPosition = Integer.parseInt(mIntent.getStringExtra("mPosition"));
        List<ImageBaseFragment> fragments = new ArrayList<>();
        PreviewImageFragment fragment;

        // Each fragment gets its URL before it joins the list, so fragment order matches URL
        // order.
        for(int x = 0;x<imageUrls.size();x++){
            fragment = new PreviewImageFragment();
            fragment.loadImage(this, imageUrls.get(x), this);
            fragments.add(fragment);
        }

        PreviewImageAdapter adapter = new PreviewImageAdapter(getSupportFragmentManager(), fragments);
        image_viewpager.setAdapter(adapter);
        image_viewpager.setCurrentItem(mPosition);
        // The counter is 1-based: mPosition 2 with 5 URLs shows 3/5.
        image_position.setText((mPosition + 1) + "/" + imageUrls.size());
        image_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 of 5 shows 1/5; the other two listener methods are left empty.
                image_position.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
