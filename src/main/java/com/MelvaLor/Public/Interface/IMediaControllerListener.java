package com.MelvaLor.Public.Interface;

public interface IMediaControllerListener {
    /** Events a player hands to its controller, by value. */
    enum EventType {
        PLAYER_READY(0), LOADED(1), STARTED(2), PAUSED(3), COMPLETED(4), ERROR(5), INFO(6),
        PROGRESS(7), BUFFERING_UPDATE(8), BUFFERING_END(9), VIDEO_SIZE_CHANGED(10), VIDEO_URL(11),
        FRAME_CAPTURED(12), FULLSCREEN_ENTERED(13), FULLSCREEN_EXITED(14), VIEW_ADDED(15),
        VIEW_REMOVED(16);

        public final int value;

        EventType(int value) {
            this.value = value;
        }

        public static EventType fromValue(int value) {
            for (EventType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("no media controller event " + value);
        }
    }

    void notifyMediaController(int eventType, Object object);
}
