/*
 * Work states of a video download task, stored as codes in the task's duration field and routed by
 * StateDispatcher to a handler each. fromCode is the inverse of code: it maps 1 through 8 back to
 * their constants and any other value, including -1, to none.
 */
package com.uc.browser.myvideo.download.handler;

public enum WorkState {
    none(-1),
    requestingFlv(1),// 正在请求flv
    requestingM3u8(2),// 正在请求m3u8
    creating(3),// 正在创建子任务
    downloading(4),// 子任务下载中
    success(5),// 任务下载完成
    requestError(6),// 请求错误
    createError(7),// 创建子任务错误
    downloadError(8),// 子任务下载错误
    ;
    public int code;

    WorkState(int code) {
        this.code = code;
    }

    public static WorkState fromCode(int code) {
        switch (code) {
            case 1:
                return requestingFlv;
            case 2:
                return requestingM3u8;
            case 3:
                return creating;
            case 4:
                return downloading;
            case 5:
                return success;
            case 6:
                return requestError;
            case 7:
                return createError;
            case 8:
                return downloadError;
            default:
                return none;
        }
    }
}
