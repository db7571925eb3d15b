package com.MelvaLor.Public.Interface;

/** The kind of a page resource; the core hands it by number. */
public enum ResourceType {
    MAIN_FRAME, SUB_FRAME, STYLESHEET, SCRIPT, IMAGE, FONT, MEDIA, OTHER;

    /** OTHER for a number out of range. */
    public static ResourceType fromInt(int value) {
        ResourceType[] all = values();
        return value >= 0 && value < all.length ? all[value] : OTHER;
    }
}
