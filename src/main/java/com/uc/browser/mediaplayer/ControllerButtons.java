/*
 * Builds an overlay row with a download button and a fullscreen button, pinned to the top-right
 * corner of this FrameLayout. Each click becomes a PlayerAction written to the shared store.
 * setDownloadable decides whether the download button shows, and it makes the fullscreen button
 * visible on every call.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.MelvaLor.internet.org.R;

public final class ControllerButtons extends FrameLayout {
    /**
     * Assigned from outside the constructor. Each listener reads this field when clicked, so
     * clicks before it is set do nothing, and a store set later still receives them.
     */
    IndexedStore store = null;
    private Context context;
    View rootView;
    ImageButton downloadButton;
    ImageButton fullscreenButton;
    /** The inflated row and its two halves, which CorePlayer hides together (message 5). */
    View container;
    View topBar;
    View bottomBar;

    public ControllerButtons(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.media_ac_two_button, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 53 is Gravity.TOP | Gravity.RIGHT (48 | 5), so the row sits in the top-right corner. The
        // margins give the same inset at top, right and bottom, and none on the left.
        layoutParams.gravity = 53;
        int i = (int) this.context.getResources().getDimension(R.dimen.media_controller_ac_two_button_margin);
        layoutParams.setMargins(0, i, i, i);
        addView(rootView, layoutParams);
        // findViewById searches this view's children, so these lookups work only because rootView
        // was added just above. A layout missing either id leaves that field null, and every later
        // use checks for null.
        downloadButton = (ImageButton) findViewById(R.id.ac_download_button);
        fullscreenButton = (ImageButton) findViewById(R.id.ac_fullscreen_button);
        container = rootView;
        topBar = fullscreenButton;
        bottomBar = downloadButton;
        if (downloadButton != null) {
            downloadButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    if (store != null)
                        store.set(PlayerAction.DOWNLOAD, null);
                }
            });
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    if (store != null)
                        store.set(PlayerAction.FULLSCREEN, null);
                }
            });
        }
    }


    /**
     * Only ever shows buttons: fullscreen always becomes VISIBLE, and download becomes VISIBLE
     * when flag is true. Hiding is left to setDownloadable.
     */
    public final void setButtonsVisible(boolean flag) {
        if (fullscreenButton != null)
            fullscreenButton.setVisibility(View.VISIBLE);
        if (flag) {
            if (downloadButton != null)
                downloadButton.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the download button only while the current item can be downloaded. */
    public final void setDownloadable(boolean downloadable) {
        setButtonsVisible(downloadable);
        // Example: setDownloadable(false) shows fullscreen, leaves download untouched in
        // setButtonsVisible, then sets it GONE so it takes no space in the row.
        if (!downloadable && downloadButton != null) {
            downloadButton.setVisibility(View.GONE);
        }
    }
}
