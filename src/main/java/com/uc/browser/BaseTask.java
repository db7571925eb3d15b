/*
 * Base for chained startup tasks that report results as Messages on the host component's handler.
 * On success a task hands control to its parent task, if it has one. On failure it posts a message
 * to itself.
 */
package com.uc.browser;

import android.os.Message;

/** 任务基类 */
public abstract class BaseTask {
    public BaseTask(BaseBrowserComponent host) {
        this.host = host;
    }

    /**
     * A result of 1 means success. Example: success with parent P sends what=P.getTaskId() and
     * obj=P; success with no parent sends nothing; result 0 with childId 7 sends what=7, obj=this,
     * arg1=0, arg2=7.
     */
    public void notifyResult(int result, int childId) {
        // 消息的what
        int msgWhat;
        // 消息的目标任务
        BaseTask msgObj;
        // 拥有后续任务
        boolean hasChild = false;

        // 执行成功时交给后续任务，没有后续任务则不发送消息
        if (result == 1) {
            hasChild = this.parent != null ? true : false;
        }

        if (hasChild) {
            msgWhat = this.parent.getTaskId();
            msgObj = this.parent;
        } else if (result == 1) {
            msgWhat = 0;
            msgObj = null;
        } else {
            msgWhat = childId;
            msgObj = this;
        }

        // 有目标任务时发送消息
        if (msgObj != null) {
            Message msg = host.handler.obtainMessage(msgWhat, msgObj);

            msg.arg1 = result;
            msg.arg2 = childId;
            host.handler.sendMessage(msg);
        }
    }

    /**
     * The next task to hand off to on success; null ends the chain without a message.
     */
    BaseTask parent;

    /** 与此TASK对应的任务ID */
    public abstract int getTaskId();

    public abstract String getDescription();

    public abstract void run();

    TaskListener listener;

    final BaseBrowserComponent host;

}
