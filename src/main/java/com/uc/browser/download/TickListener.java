package com.uc.browser.download;

/** Told each step of a ProgressTicker: its label and the progress reached (0 to 100). */
interface TickListener {
    void onTick(String label, short progress);
}
