/*
 * Holds app-wide static state that any class can read or overwrite: two string ids, an ad type
 * code, two display flags, a url, a category, a path defaulting to r14, a body string and parsed
 * network data.
 */
package com.symerio.ringtone;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class AD {
	public static String id = "";
	public static String inId = "";
	public static int adType = 0;
	public static boolean isShowAd = false;
	public static boolean spShow = false;
	public static String url;
	public static String category;
	public static String path = "r14";
	public static String body;
	/**
	 * Only mainList starts as an empty list; the series lists, mDoc and mNetString start null
	 * until something assigns them.
	 */
	public static List<Channel> mainList = new ArrayList<Channel>();
	public static Document mDoc;
	public static String mNetString;
	public static List<HtmlUtil.TVSeries> tvList;
	public static List<HtmlUtil.TVSeries> tvListSplash;
	public static List<HtmlUtil.TVSeries> tvListWallMenu;
	public static List<HtmlUtil.TVSeries> tvListWall;
}
