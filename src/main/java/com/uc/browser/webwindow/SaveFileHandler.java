/*
 * Serializes file writes from JsFileBridge with a two-state machine. In state 0, a write request
 * (what 0) is stored in pending, the state becomes 1, and a SaveFileTask thread starts. In state
 * 1, the thread reports what 3 for success or what 2 for failure; the handler then runs the
 * matching callback script and returns to state 0. A release (what 1) during a write suppresses
 * that write's callback. After a release, one newer request is kept and reposted once the write
 * ends; otherwise requests arriving mid-write are dropped.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.framework.LoadUrlParams;
import com.uc.framework.NamedHandler;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

class SaveFileHandler extends NamedHandler {
	   

    /**
     * 0 means idle, 1 means a write thread is running.
     */
    private int state;
    /**
     * Set by what 1 during a write and cleared when that write finishes, so a release affects only
     * the current write.
     */
    private boolean released;
    /**
     * Holds at most one message code, 0, telling flushQueued to repost queued as a write request.
     */
    ArrayList queuedMessages = new ArrayList();
    /**
     * The request being written; SaveFileTask reads it on its thread, and runCallback clears it.
     */
    SaveFileRequest pending;
    // 释放后收到的写文件请求，当前任务结束后重新投递
    private SaveFileRequest queued;
    JsFileBridge bridge;

    public SaveFileHandler() {
        super(SaveFileHandler.class.getName());
        this.state = 0;
        this.released = false;
    }

    @Override
    public void handleMessage(Message msg) {
        SaveFileRequest request;
        switch (this.state) {
            case 0:
                if (msg.what == 0) {
                    this.state = 1;
                    this.pending = (SaveFileRequest) msg.obj;
                    Thread thread = new Thread(new SaveFileTask(this), "H5SaveFile");
                    thread.setPriority(3);
                    thread.start();
                }
                return;
            case 1:
                if (msg.what == 0) {
                    if (this.released) {
                        request = (SaveFileRequest) msg.obj;
                        // Only the latest request survives: the list is reset and queued
                        // overwritten each time. For example, requests A then B after a release
                        // during one write leave only B to repost.
                        this.queuedMessages.clear();
                        this.queuedMessages.add(0);
                        if (this.queued == null) {
                            this.queued = new SaveFileRequest();
                        }
                        this.queued.content = request.content;
                        this.queued.fileName = request.fileName;
                        this.queued.base64 = request.base64;
                        this.queued.successJs = request.successJs;
                        this.queued.failJs = request.failJs;
                    } else {
                        return;
                    }
                } else if (1 == msg.what) {
                    this.released = true;
                    this.queuedMessages.clear();
                    // A release discards any request queued by an earlier release.
                    this.queued = null;
                } else if (2 == msg.what) {
                    // The callback runs before the state resets, while pending still holds the
                    // finished request and released still reflects this write.
                    runCallback(false);
                    this.state = 0;
                    this.released = false;
                    flushQueued();
                } else if (3 == msg.what) {
                    runCallback(true);
                    this.state = 0;
                    this.released = false;
                    flushQueued();
                    return;
                }
                return;
            default:
                return;
        }
    }


    /**
     * Loads the success or failure script into the window only if not released, the window exists,
     * and that script starts with javascript:(function(){. Every path clears pending.
     */
    private void runCallback(boolean isSuccess) {
        if (this.released) {
            this.pending = null;
            return;
        }
        WebWindow window = this.bridge.webView;
        if (window == null) {
            this.pending = null;
            return;
        }
        boolean isInvalidSuccess = StringUtils2.isEmpty(this.pending.successJs) ||
                !this.pending.successJs.startsWith("javascript:(function(){");
        boolean isInvalidFail;
        if (StringUtils2.isEmpty(this.pending.failJs) ||
                !this.pending.failJs.startsWith("javascript:(function(){")) {
            isInvalidFail = true;
        } else {
            isInvalidFail = false;
        }

        // Example: a successful write with an empty successJs loads nothing, even when failJs is
        // valid.
        if ((isSuccess && isInvalidSuccess) ||
                (!isSuccess && isInvalidFail)) {
            this.pending = null;
            return;
        }


        LoadUrlParams extra = new LoadUrlParams();
        extra.recordHistory = false;
        if (isSuccess) {
            //调用WebWindow的方法去回调js的方法
            window.loadUrl(this.pending.successJs, extra);
        } else {
            window.loadUrl(this.pending.failJs, extra);
        }
        this.pending = null;
    }


    /**
     * Runs after state is back to 0, so the reposted request, placed at the front of the queue,
     * starts a new write before other waiting messages.
     */
    private void flushQueued() {
        if (!this.queuedMessages.isEmpty()) {
            int id = ((Integer) this.queuedMessages.get(0)).intValue();

            this.queuedMessages.clear();
            Message msg = Message.obtain(this, id, this.queued);
            this.queued = null;
            sendMessageAtFrontOfQueue(msg);
        }
    }
}
