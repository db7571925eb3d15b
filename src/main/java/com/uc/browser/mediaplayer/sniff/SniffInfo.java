/*
 * Plain holder for one sniffed video's URL, title, action, type, icon, source name and play
 * status, with a one-line debug string.
 */
package com.uc.browser.mediaplayer.sniff;

/**
 * 视频嗅探信息
 */
public final class SniffInfo {

	public String url;
	public String title;
	public String action;
	public String sniffType;
	public String iconUrl;
	public String srcName;
	public int playStatus = 0;

	@Override
	public final String toString() {
		// Null fields print as "null". The string ends with a newline, so successive dumps land
		// one per line.
		String tostr = "url->" + url + "; title->" + title + "; action->" + action 
		+ "; sniffType->" + sniffType + "; iconUrl->" + iconUrl + "; srcName->" 
		+ srcName + "; playStatus->" + playStatus + "\n";
		return tostr;
	}
}
