/*
 * A five-star rating bar that scores in half stars. Each star image carries an ImgTag holding its
 * NONE, HALF or FULL state. onClick maps the tapped star to a position from 0 to 4, and
 * changeStart updates that star's state. refreshStarts then makes every star before it full and
 * every star after it empty. getPosition turns the tapped star's position and state into a score
 * from 0 to 10.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltetor.topmaster.R;

import java.util.ArrayList;
import java.util.List;

public class StartMarkView extends LinearLayout implements View.OnClickListener {
    private ImageView start1;
    private ImageView start2;
    private ImageView start3;
    private ImageView start4;
    private ImageView start5;
    /**
     * The index of the most recently tapped star. getPosition scores from it.
     */
    private int position = 0;
    /**
     * The index of the previous tap, compared in changeStart to tell a repeat tap from a new one.
     * It starts at 0 like position, so the very first tap on star one counts as a repeat.
     */
    private int lastPosition = 0;
    /**
     * Stars in left-to-right order, because the adds in initView make each list index equal the
     * position set in onClick.
     */
    private List<ImageView> starts = new ArrayList<>();
    /**
     * Counts taps on star one. changeStart seeds star one's tag only when this is exactly 1.
     */
    private int number = 0;

    public StartMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        initView();
    }

    public StartMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        initView();
    }

    private void initView() {
        // Inflates the star layout into this view, so the five ids are found among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_start_mark, this);
        start1 = (ImageView) findViewById(R.id.start1);
        start2 = (ImageView) findViewById(R.id.start2);
        start3 = (ImageView) findViewById(R.id.start3);
        start4 = (ImageView) findViewById(R.id.start4);
        start5 = (ImageView) findViewById(R.id.start5);

        starts.add(start1);
        starts.add(start2);
        starts.add(start3);
        starts.add(start4);
        starts.add(start5);

        start1.setOnClickListener(this);
        start2.setOnClickListener(this);
        start3.setOnClickListener(this);
        start4.setOnClickListener(this);
        start5.setOnClickListener(this);
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start1:
                position = 0;
                // Only star one needs a seed. Stars two to five are first reached through the else
                // branch of changeStart, because lastPosition starts at 0, and that branch gives
                // them a tag.
                number++;
                break;
            case R.id.start2:
                position = 1;
                break;
            case R.id.start3:
                position = 2;
                break;
            case R.id.start4:
                position = 3;
                break;
            case R.id.start5:
                position = 4;
                break;
            default:
                break;
        }
        changeStart();
    }

    /**
     * 改变星星的样式
     */
    private void changeStart() {
        // Repeated taps on the same star cycle its state: none, then half, then full, then none
        // again.
        if (lastPosition == position) {
            ImageView imageView = starts.get(position);
            // On the very first tap of star one, the tag is seeded as empty (NONE) so that the
            // cycle below turns it half.
            if (1 == number) {
                ImgTag imgTag = new ImgTag();
                imgTag.status = ImgTag.NONE;
                imageView.setTag(imgTag);
            }
            ImgTag tag = (ImgTag) imageView.getTag();
            switch (tag.status) {
                case ImgTag.HALF:
                    imageView.setImageResource(R.drawable.start_full);
                    tag.status = ImgTag.FULL;
                    imageView.setTag(tag);
                    break;
                case ImgTag.NONE:
                    imageView.setImageResource(R.drawable.start_half);
                    tag.status = ImgTag.HALF;
                    imageView.setTag(tag);
                    break;
                case ImgTag.FULL:
                    imageView.setImageResource(R.drawable.start_none);
                    tag.status = ImgTag.NONE;
                    imageView.setTag(tag);
                    break;
                default:
                    break;
            }
            starts.set(position, imageView);
        } else {
            // A tap on a different star always starts that star at half.
            ImageView imageView = starts.get(position);
            imageView.setImageResource(R.drawable.start_half);
            ImgTag imgTag = new ImgTag();
            imgTag.status = ImgTag.HALF;
            imageView.setTag(imgTag);
            starts.set(position, imageView);
        }

        // Only the other stars' images are overwritten. Their tags are left as they were, and that
        // does not affect the score because getPosition reads just the tapped star.
        refreshStarts();

        // Recorded after the update so the next tap is compared against this one.
        lastPosition = position;
    }

    private void refreshStarts() {
        // For example, at position 2 stars 0 and 1 become full, stars 3 and 4 become empty, and
        // star 2 is left as changeStart set it.
        for (int i = 0; i < position; i++) {
            ImageView imgView = starts.get(i);
            imgView.setImageResource(R.drawable.start_full);
        }

        for (int j = 4; j > position; j--) {
            ImageView imgView = starts.get(j);
            imgView.setImageResource(R.drawable.start_none);
        }
    }

    /**
     * Returns the score in half stars, from 0 to 10. For example, position 2 at half gives
     * 2*2+1 = 5, and at full it gives 6.
     */
    public int getPosition() {
        int result = 0;

        ImageView imageView = starts.get(position);
        ImgTag imgTag = (ImgTag) imageView.getTag();

        // Before any tap, star one has no tag and the score stays 0.
        if (imgTag != null) {
            switch (imgTag.status) {
                case ImgTag.FULL:
                    // Position 4 at full gives 10, the maximum.
                    result = position * 2 + 2;
                    break;
                case ImgTag.HALF:
                    result = position * 2 + 1;
                    break;
                case ImgTag.NONE:
                    result = position * 2;
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
