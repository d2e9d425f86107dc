/*
 * Gathers the arguments for an AdmobAdController, picks one of five ad sizes with a matching name
 * used in logs and events, and build hands everything to the constructor. Calling build without a
 * size method, or after the no-argument constructor, passes the unset null fields on.
 */
package crypto;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import dk.lantevik.ads.AdSet;
import dk.lantevik.views.GameEventActivity;

public class AdmobControllerBuilder
{
	private GameEventActivity activity;
	private ViewGroup container;
	private AdSet adSet;
	private boolean animate;
	private AdSize size;
	private String adName;
	private String sizeName;

	public AdmobControllerBuilder()
	{
	}

	public AdmobControllerBuilder(GameEventActivity activity, ViewGroup container, AdSet adSet, boolean animate, String adName)
	{
		this.activity = activity;
		this.container = container;
		this.adSet = adSet;
		this.animate = animate;
		this.adName = adName;
	}

	public AdmobControllerBuilder mediumRectangle()
	{
		size = AdSize.MEDIUM_RECTANGLE;
		sizeName = "LargeSquare";
		return this;
	}

	public AdmobControllerBuilder banner()
	{
		size = AdSize.BANNER;
		sizeName = "Banner";
		return this;
	}

	public AdmobControllerBuilder smartBanner()
	{
		size = AdSize.SMART_BANNER;
		sizeName = "BannerSmart";
		return this;
	}

	public AdmobControllerBuilder customBanner50()
	{
		// Width -1 is the Ads SDK's full-width value; height is 50dp.
		size = new AdSize(-1, 50);
		sizeName = "BannerCustom50";
		return this;
	}

	public AdmobControllerBuilder customBanner60()
	{
		// Same full width, height 60dp.
		size = new AdSize(-1, 60);
		sizeName = "BannerCustom60";
		return this;
	}

	public AdmobAdController build()
	{
		return new AdmobAdController(activity, container, adSet, size, sizeName, animate, adName);
	}
}
