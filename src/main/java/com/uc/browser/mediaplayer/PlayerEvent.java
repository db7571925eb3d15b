/*
 * Player events with integer codes from -1 to 18, where none is the fallback; fromValue turns a
 * received code into its constant.
 */
package com.uc.browser.mediaplayer;

enum PlayerEvent {
    /**
     * Sentinel that fromValue returns for -1 and for any other code outside 0 to 18.
     */
    none(-1),
    /**
     * 开始播放事件
     */
    onPlay(0),
    /**
     * 暂停事件
     */
    onPause(1),
    /**
     * 跳转事件
     */
    onSeek(2),
    /**
     * 进入全屏事件
     */
    onEnterFullscreen(3),
    /**
     * 退出全屏播放事件
     */
    onExitfullscreen(4),
    /**
     * 数据准备完毕事件
     */
    onPrepared(5),
    /**
     * 播放完成事件
     */
    onCompletion(6),
    /**
     * 播放出错事件
     */
    onError(7),
    /**
     * 加载视频事件
     */
    onLoad(8),
    /**
     * 配置播放源事件
     */
    onSetVideoUri(9),
    /**
     * 输出时长事件
     */
    onDuration(10),
    /**
     * 销毁事件
     */
    onDestroy(11),
    /**
     * 获取视频Info事件
     */
    onInfo(12),
    /**
     * 设置BufferingPercent事件
     */
    onBufferingPercent(13),
    /**
     * 设置MediaplayerControl事件
     */
    onSetMediaplayerControl(14),
    /**
     * 设置AnchorView事件
     */
    onSetAnchorview(15),
    onSetVideoview(16),
    /**
     * 抓图事件的回调
     */
    onGetCurrentVideoFrameCompletion(17),
    /**
     * Player发送给U3的消息
     */
    onU3PlayerMsg(18);

    /**
     * Codes run one behind ordinals because none comes first, so onPlay has ordinal 1 and code 0.
     */
    private int code;

    private PlayerEvent(int code) {
        this.code = code;
    }

    /**
     * Maps codes with a literal switch instead of reading the code field, so a new constant also
     * needs a new case here. For example, fromValue(7) gives onError and fromValue(19) gives none.
     */
    public static PlayerEvent fromValue(int value) {
        switch (value) {
            case 0:
                return onPlay;
            case 1:
                return onPause;
            case 2:
                return onSeek;
            case 3:
                return onEnterFullscreen;
            case 4:
                return onExitfullscreen;
            case 5:
                return onPrepared;
            case 6:
                return onCompletion;
            case 7:
                return onError;
            case 8:
                return onLoad;
            case 9:
                return onSetVideoUri;
            case 10:
                return onDuration;
            case 11:
                return onDestroy;
            case 12:
                return onInfo;
            case 13:
                return onBufferingPercent;
            case 14:
                return onSetMediaplayerControl;
            case 15:
                return onSetAnchorview;
            case 16:
                return onSetVideoview;
            case 17:
                return onGetCurrentVideoFrameCompletion;
            case 18:
                return onU3PlayerMsg;
            default:
                return none;
        }
    }
}
