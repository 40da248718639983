package com.zaltetor.topmaster.utils;

/**
 * Click on an item of a bottom sheet, by position.
 */
public interface OnSheetMyItemClickListener {
    void onClickItem(int itemPosition);
}
