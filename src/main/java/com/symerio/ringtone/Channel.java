/*
 * Plain holder pairing a link with a display name.
 */
package com.symerio.ringtone;

public class Channel {
	public String link;
	public String name;
}
