/*
 * Display states of a video download, stored as codes in a task's currentEpisode field. Most
 * handlers act only when that field holds downloading, 1003. fromCode maps each listed code back
 * to its constant, and any unknown code, including -1, to none.
 */
package com.uc.browser.myvideo.download.state;

public enum DownloadState {
    none(-1),
    creating(0),
    watting(1002),
    downloading(1003),
    pause(1004),
    success(1005),
    error(1006),
    retrying(1007),
    ;
    public final int code;

    DownloadState(int code) {
        this.code = code;
    }

    public static DownloadState fromCode(int code) {
        switch (code) {
            case 0:
                return creating;
            case 1002:
                return watting;
            case 1003:
                return downloading;
            case 1004:
                return pause;
            case 1005:
                return success;
            case 1006:
                return error;
            case 1007:
                return retrying;
            default:
                return none;
        }
    }
}
