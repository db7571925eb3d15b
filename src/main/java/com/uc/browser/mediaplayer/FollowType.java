/*
 * Follow categories of a video list with their numeric codes; fromCode maps a code back to its
 * constant.
 */
package com.uc.browser.mediaplayer;

public enum FollowType {
    cannotFollow(3),
    seriesCanFollow(1),
    unknown(4),
    varietyCanFollow(2),
    related(100),
    local(101);

    /**
     * Codes with no case here, 101 among them, return null, so callers must handle null.
     */
    public static FollowType fromCode(int code) {
        FollowType type = null;
        switch (code) {
            case 3: {
                type = cannotFollow;
                break;
            }
            case 4: {
                type = unknown;
                break;
            }
            case 2: {
                type = varietyCanFollow;
                break;
            }
            case 1: {
                type = seriesCanFollow;
                break;
            }
            case 100: {
                type = related;
                break;
            }
            default: {
                break;
            }
        }
        return type;
    }

    FollowType(int code) {
        this.code = code;
    }

    private int code;
}
