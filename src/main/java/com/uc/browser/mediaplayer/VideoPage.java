package com.uc.browser.mediaplayer;

/**
 * A page that shows a video, with the player it shows; ReleaseTask releases that player.
 */
final class VideoPage {
    AbstractVideoPlayer player;
}
