/*
 * Creates every stats record with category "ct_video" and "wa_pv" preset to "1.5".
 */
package com.uc.browser.mediaplayer.stats;

import com.uc.upload.EventRecord;

public final class StatEventFactory {
    public static EventRecord createEvent(String eventTag) {
        EventRecord event = new EventRecord("ct_video", eventTag);
        event.put("wa_pv", "1.5");
        return event;
    }
}
