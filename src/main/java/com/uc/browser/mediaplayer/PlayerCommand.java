/*
 * Player commands, each tagged with a fixed integer code grouped by thousands: 1001 to 1013 for
 * playback control and queries, 2001 to 2009 for lock, suspend, release and source setup, 3001 and
 * 3002 for preview and page source, and 4001 for forwarding to the U3 player.
 */
package com.uc.browser.mediaplayer;

enum PlayerCommand {
    /**
     * 开始或继续播放
     */
    start(1001),
    /**
     * 播放暂停
     */
    pause(1002),
    /**
     * 获取视频的时长
     */
    getduration(1003),
    /**
     * 获取当前视频提供当前播放到时间点
     */
    getCurrentPosition(1004),
    /**
     * 指定时间点开始播放视频
     */
    seekTo(1005),
    /**
     * 是否正在播放
     */
    isPlaying(1006),
    /**
     * 获取缓冲百分比
     */
    getBufferPercentage(1007),
    /**
     * 是否支持播放暂停控制
     */
    canPause(1008),
    /**
     * 是否支持后退控制
     */
    canSeekBackward(1009),
    /**
     * 是否支持前进控制
     */
    canSeekForward(1010),
    /**
     * 进入全屏
     */
    enterFullScreen(1011),
    /**
     * 退出全屏
     */
    exitFullScreen(1012),
    /**
     * 获取当前使用的是哪个videoView
     */
    getVideoViewType(1013),
    /**
     * 锁定
     */
    lock(2001),
    /**
     * 恢复
     */
    resume(2002),
    /**
     * 挂起
     */
    suspend(2003),
    /**
     * 解锁
     */
    unlock(2004),
    /**
     * 停止播放
     */
    stopPlayBack(2005),
    /**
     * 直接调用release释放掉资源
     */
    release(2006),
    /**
     * 设置地址
     */
    setVideoPath(2007),
    /**
     * 设置Uri
     */
    setVideoUri(2008),
    /**
     * 父级销毁
     */
    onParentDestroy(2009),
    /**
     * 绘制当前视频画面
     */
    drawCurrentPreview(3001),
    /**
     * player的页面来源ID
     */
    setPlayFrom(3002),
    /**
     * 命令发送给U3 Player
     */
    sendToU3Player(4001);

    /**
     * Codes are unique and unrelated to ordinals: seekTo has ordinal 4 but code 1005.
     */
    int code;

    private PlayerCommand(int code) {
        this.code = code;
    }
}
