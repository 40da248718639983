/*
 * Shows a three-page intro in a ViewPager with a row of dots under it. GuidePagerAdapter builds
 * each page from the same index of the title and text arrays. showPage keeps the dots and the
 * start button in step with the current page, both at start and on every page change. Either the
 * start or the skip button opens HomeActivity and closes this screen.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

/**
 * First-start guide: a few pages introducing the app; "立即体验" on the last page (or "跳过" on
 * any page) opens the home screen.
 */
public class GuideActivity extends AppCompatActivity {
    /**
     * GUIDE_TITLES and GUIDE_TEXTS are read at the same index, so both must keep the same length.
     * GUIDE_TITLES.length also sets the page count and the dot count.
     */
    private static final String[] GUIDE_TITLES = {"跟高手", "看内参", "问高手"};
    private static final String[] GUIDE_TEXTS = {"关注高手老师，实时查看直播观点",
            "老师内参与每日要闻，一手掌握", "付费提问，老师为你解答"};

    private ViewPager viewPager;
    private LinearLayout points;
    private TextView tv_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        points = (LinearLayout) findViewById(R.id.guide_points);
        tv_start = (TextView) findViewById(R.id.tv_guide_start);
        TextView tv_skip = (TextView) findViewById(R.id.tv_guide_skip);

        viewPager.setAdapter(new GuidePagerAdapter());
        // One dot per page, added in page order, so dot i matches page i in showPage.
        for (int i = 0; i < GUIDE_TITLES.length; i++) {
            ImageView point = new ImageView(this);
            point.setPadding(8, 8, 8, 8);
            points.addView(point);
        }
        // The change listener fires only when the page changes, so the first page is marked here
        // by hand.
        showPage(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        tv_start.setOnClickListener(v -> openHome());
        tv_skip.setOnClickListener(v -> openHome());
    }

    /**
     * Marks the current page's dot; the start button shows on the last page only.
     */
    private void showPage(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            ((ImageView) points.getChildAt(i)).setImageResource(i == position ? R.mipmap.dot_selected : R.mipmap.dot_normal);
        }
        // With three pages, the start button shows only at position 2; on the other pages only
        // skip is offered.
        tv_start.setVisibility(position == GUIDE_TITLES.length - 1 ? View.VISIBLE : View.GONE);
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the guide from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return GUIDE_TITLES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, because the ViewPager
            // expects instantiateItem to add the page itself.
            View page = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_guide_page, container, false);
            ((TextView) page.findViewById(R.id.tv_guide_title)).setText(GUIDE_TITLES[position]);
            ((TextView) page.findViewById(R.id.tv_guide_text)).setText(GUIDE_TEXTS[position]);
            container.addView(page);
            // The page view is its own key, which is what isViewFromObject compares.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
