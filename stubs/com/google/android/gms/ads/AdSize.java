package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads banner size, which no registry here serves.
 */
public final class AdSize {
	/**
	 * An empty size here, with none of the library's banner dimensions.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
