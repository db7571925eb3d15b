package com.uc.browser.mediaplayer;

/**
 * Ids double as Handler message codes. getDelay is passed to sendMessageDelayed, so it is in
 * milliseconds.
 */
public interface ScheduledTask
{
    /**
     * 获取任务ID。
     * <p>
     * ID必须大于0。
     * 
     * @return 获取ID。
     */
    int getId(); 

    /**
     * 获取此任务的Runnable。
     * 
     * @return Runnable对象。
     */
    Runnable getRunnable();

    /**
     * 获取延迟时间。
     * 
     * @return 延迟时间。
     */
    int getDelay();
}
