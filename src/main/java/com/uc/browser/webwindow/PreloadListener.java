/*
 * onAttach runs when a watched host's cookie changes; onDetach runs on every detach.
 */
package com.uc.browser.webwindow;

public interface PreloadListener {
    void onAttach();

    void onDetach();
}
