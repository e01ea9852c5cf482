package com.nvnewvinny.adstatistics;

/**
 * Stand-in for the ad-statistics service's callback: receives whether ads show and their unit ids.
 */
public interface ADNotifyTwoID {
	void adNotify(boolean isShowAd, String id, String idIn);
}
