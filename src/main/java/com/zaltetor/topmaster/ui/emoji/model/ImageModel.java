package com.zaltetor.topmaster.ui.emoji.model;

import android.graphics.drawable.Drawable;

/**
 * One tab of the emoji panel's bottom strip: its icon, its name and whether it is the tab shown.
 */
public class ImageModel {
    /**
     * Plain fields with no checks; whoever fills the strip sets all three.
     */
    public Drawable icon;
    public String flag;
    public boolean isSelected;
}
