package com.uc.browser.mediaplayer;

/**
 * Asks for the episode list of the page at url.
 */
public class EpisodesTask extends MediaTask {
    public String url;
}
