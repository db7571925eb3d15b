package com.uc.browser.mediaplayer.stats;

import com.uc.stats.StatEvent;

/** The player's ct_video events (as StatEventFactory makes them) in the form StatService commits. */
public final class PlayerStatEvents {
    public static StatEvent create(String eventTag) {
        StatEvent event = new StatEvent() {
            {
                setLogType("ev");
            }
        };
        event.put("ev_ct", "ct_video");
        event.put("ev_ac", eventTag);
        event.put("wa_pv", "1.5");
        return event;
    }
}
