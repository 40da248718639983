/*
 * Landscape variant of the classic platform page: it asks for landscape orientation before the
 * base page runs its own onCreate. It also supplies the landscape adapter that lays out the
 * platform cells.
 */
package com.zaltetor.topmaster.share.themes.classic.land;

import com.zaltetor.topmaster.share.OnekeyShareThemeImpl;
import com.zaltetor.topmaster.share.themes.classic.PlatformPage;
import com.zaltetor.topmaster.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 平台盘点,横屏主题
 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterLand(this, cells);
	}

}
