/*
 * Portrait variant of the classic platform page: it asks for portrait orientation before the base
 * page runs its own onCreate. It also supplies the portrait adapter that lays out the platform
 * cells.
 */
package com.zaltetor.topmaster.share.themes.classic.port;

import com.zaltetor.topmaster.share.OnekeyShareThemeImpl;
import com.zaltetor.topmaster.share.themes.classic.PlatformPage;
import com.zaltetor.topmaster.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 平台盘点,竖屏主题
 */
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterPort(this, cells);
	}

}
