/*
 * Holds one status value, meant to be one of FULL, HALF or NONE, and starts at NONE.
 */
package com.zaltetor.topmaster.ui.base;

class ImgTag {

    public static final int FULL = 0;
    public static final int HALF = 1;
    public static final int NONE = 2;
    public int status = NONE;

}
