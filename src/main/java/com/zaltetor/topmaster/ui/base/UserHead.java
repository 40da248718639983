/*
 * A user header that shows an avatar, a verified badge and up to three titles, in one of three
 * layouts chosen by an XML attribute. The constructor inflates the chosen layout, then sizes the
 * avatar and badge and styles the second title from attributes. Their defaults are dip2px(40),
 * dip2px(15) and dip2px(14). The no-second-title layout also gets a computed top margin on the
 * main title. The setData overloads load the avatar through GlideUtils and set the titles.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.GlideUtils;

public class UserHead extends FrameLayout {
    private static final int NO_SECOND_TITLE = 1;
    private static final int VERTICAL = 2;
    private static final int FULL = 3;

    private ImageView userIcon;
    private ImageView isVerification;
    private TextView mainTitle, secondTitle, thirdTitle;
    private ImageView setting;


    public UserHead(Context context) {
        this(context, null);
    }

    public UserHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserHead);
        // The container attribute selects the layout; 0 or any unknown value falls back to the
        // full layout.
        int container = typedArray.getInt(R.styleable.UserHead_userHeadContainer, 0);
        int layoutId;
        switch (container) {
            case NO_SECOND_TITLE:
                layoutId = R.layout.user_head_no_second_title;
                break;
            case VERTICAL:
                layoutId = R.layout.user_head_vertical;
                break;
            default:
                layoutId = R.layout.user_head_full;
        }
        LayoutInflater.from(context).inflate(layoutId, this);
        userIcon = (ImageView) findViewById(R.id.icon);
        isVerification = (ImageView) findViewById(R.id.isVerification);
        mainTitle = (TextView) findViewById(R.id.mainTitle);
        secondTitle = (TextView) findViewById(R.id.secondTitle);
        // icon, isVerification and secondTitle are used below without null checks, so every layout
        // variant must contain them.
        thirdTitle = (TextView) findViewById(R.id.thirdTitle);


        // getDimension gives a float that is cut to int when applied below, so 40.7 becomes 40.
        float iconSize = typedArray.getDimension(R.styleable.UserHead_userHeadIconSize, EncodeUtils.dip2px(40));
        float VipSize = typedArray.getDimension(R.styleable.UserHead_userHeadBadgeSize, EncodeUtils.dip2px(15));

        // Kept as a float so that the margin division below keeps its fraction until the final
        // cast.
        float mainTitleSize = typedArray.getDimensionPixelSize(R.styleable.UserHead_userHeadMainSize
                , EncodeUtils.dip2px(14));
        // The main title's style and colour are read, but their values are not used.
        typedArray.getInt(R.styleable.UserHead_userHeadMainStyle
                , Typeface.BOLD);
        typedArray.getColor(R.styleable.UserHead_userHeadMainColor
                , Color.BLACK);

        float secondTitleSize = typedArray.getDimensionPixelSize(R.styleable.UserHead_userHeadSecondSize
                , EncodeUtils.dip2px(14));
        int secondTitleStyle = typedArray.getInt(R.styleable.UserHead_userHeadSecondStyle
                , Typeface.BOLD);
        int secondTitleColor = typedArray.getColor(R.styleable.UserHead_userHeadSecondColor
                , Color.BLACK);

        // Recycled only after the last attribute read, and typedArray is not touched afterwards.
        typedArray.recycle();
        ViewGroup.LayoutParams layoutParams = userIcon.getLayoutParams();
        layoutParams.width = (int) iconSize;
        layoutParams.height = (int) iconSize;
        userIcon.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = isVerification.getLayoutParams();
        layoutParams2.width = (int) VipSize;
        layoutParams2.height = (int) VipSize;
        isVerification.setLayoutParams(layoutParams2);

        secondTitle.setTextColor(secondTitleColor);
        // The size is in pixels, matching getDimensionPixelSize, so it is not scaled again as sp.
        secondTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTitleSize);
        // A style value of 0 selects bold, and any other value selects normal.
        switch (secondTitleStyle) {
            case 0:
                secondTitle.setTypeface(null, Typeface.BOLD);
                break;
            default:
                secondTitle.setTypeface(null, Typeface.NORMAL);
        }

        //根据不同的布局修改不同的偏移
        switch (container) {
            case NO_SECOND_TITLE:
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) mainTitle.getLayoutParams();
                // The top margin is a quarter of the icon size minus the main title size. For
                // example, a 120 px icon and a 42 px title give (120-42)/4 = 19.5, cast to 19 px.
                // The other layouts keep their own margins.
                layoutParams1.setMargins(EncodeUtils.dip2px(8), (int) (((iconSize - mainTitleSize) / 4f)), 0, 0);
                mainTitle.setLayoutParams(layoutParams1);
                break;
        }
    }

    public ImageView getimg() {
        return userIcon;
    }

    /**
     * 是否显示VIP标志
     *
     * @param isVerification 是否
     */
    public void setIsVerification(boolean isVerification) {
        if (isVerification) {
            this.isVerification.setVisibility(View.VISIBLE);
        } else {
            this.isVerification.setVisibility(View.GONE);
        }
    }

    public void setData(String userIconLink, String mainTitle) {
        // Passing null as the second title clears its text.
        setData(userIconLink, mainTitle, null);
    }

    public void setData(String userIconLink, String mainTitle, String secondTitle) {
        // Uses this view's own context, while the overloads below use the context the caller
        // passes.
        GlideUtils.loadImage(getContext(), userIconLink, userIcon);
        this.mainTitle.setText(mainTitle);
        this.secondTitle.setText(secondTitle);
    }

    public void setData(Context context, String userIconLink, String mainTitle) {
        setData(context, userIconLink, mainTitle, null);
    }

    public void setData(Context context, String userIconLink, String mainTitle, String secondTitle) {
        GlideUtils.loadImage(context, userIconLink, userIcon);
        this.mainTitle.setText(mainTitle);
        this.secondTitle.setText(secondTitle);
    }

    /**
     * This is the only overload that writes the third title; the others leave it as it was.
     */
    public void setData(Context context, String userIconLink, String mainTitle, String secondTitle, String thirdTitle) {
        GlideUtils.loadImage(context, userIconLink, userIcon);
        this.mainTitle.setText(mainTitle);
        this.secondTitle.setText(secondTitle);
        this.thirdTitle.setText(thirdTitle);
    }
}
