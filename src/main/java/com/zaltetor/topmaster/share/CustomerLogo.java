/*
 * Plain data holder that pairs a label and a bitmap with a click listener.
 */
package com.zaltetor.topmaster.share;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
