/*
 * Episode record filled from a JSON object by fromJson.
 */
package com.uc.browser.mediaplayer;

import org.json.JSONObject;

public final class EpisodeInfo {
	
	public String pageUrl;
	
	public String id;
	
	public String imgUrl;
	
	public int duration;
	
	public String title;
	
	public int index;
	
	private int srcId;
	
	public String srcPageUrl;
	
	/**
	 * Never returns null. The first missing or malformed key silently ends parsing, leaving that
	 * field and all later ones at their defaults; for example, a bad duration leaves every field
	 * empty. Duration is read as a string and parsed.
	 */
	public static EpisodeInfo fromJson(JSONObject json) {
		EpisodeInfo episode = null;
		try {
			episode = new EpisodeInfo();
			episode.duration = Integer.valueOf(json.getString("duration")).intValue();
			episode.id = json.getString("id");
			episode.imgUrl = json.getString("img_url");
			episode.pageUrl = json.getString("page_url");
			episode.title = json.getString("title");
			episode.index = json.getInt("index");
			episode.srcId = json.getInt("src_id");
			episode.srcPageUrl = json.getString("src_page_url");
		} catch (Exception e) {
		}
		return episode;
	}
}
