/*
 * Single-method callback interface that is handed a ViewState through onLoaded.
 */
package com.MelvaLor.MediaPlayer;

public interface PosterLoadCallback {
    void onLoaded(ViewState viewState);
}
