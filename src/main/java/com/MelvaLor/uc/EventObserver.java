package com.MelvaLor.uc;

/** Hears the app's events (1 network changed, 2 network enabled or not, 3-5 state checks). */
public interface EventObserver {
    void onEvent(int event, Object data);
}
