/*
 * Forwards touch input to the core's native code and owns the core's message queue. Messages
 * posted before startThread are held in a list in order; startThread creates the handler and hands
 * them over. After that, posts go straight to the handler, and after destroy they are dropped.
 * handleTouchEvent maps each touch kind to a native call and reports some results through the
 * view's UI handler. Link taps start a network prefetch, paced by touchState and lastTouchTime.
 * Message methods synchronize on this object, while the touch pair uses its own lock.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.MelvaLor.Network.NetworkManager;
import com.MelvaLor.Network.PrefetchManager;
import com.MelvaLor.Network.Priority;
import com.MelvaLor.business.stat.PreloadStat;
import com.MelvaLor.webkit.helper.MotionEventHelper;

import java.util.Iterator;
import java.util.LinkedList;

public final class WebCoreThread implements CoreEventListener
{
    final WebViewCore core;
    /**
     * Null until startThread runs, so getLooper and postMessageDelayed need startThread first.
     * postMessage, postMessageAtFront and removeMessages use pendingMessages until then.
     */
    protected Handler handler;
    /**
     * Taken from whichever thread called startThread, together with that thread's priority.
     */
    int threadId;
    int threadPriority;
    /**
     * Holds messages posted before the handler exists. It is set to null in startThread, and that
     * null is how the other methods know the handler is live.
     */
    private LinkedList pendingMessages;
    /**
     * Set only by destroy and never cleared.
     */
    private boolean destroyed;
    /**
     * Always 0; updateTouchTime resets touchState to it.
     */
    private final int initialState;
    /**
     * Set to 1 after a link prefetch, and read and reset by updateTouchTime; guarded by lock.
     */
    private int touchState;
    private long lastTouchTime;
    boolean paused;
    /**
     * Guards only touchState; it is separate from the monitor on this that the message methods
     * use.
     */
    private Object lock;
    
    WebCoreThread(final WebViewCore webViewCore, final byte b) {
        // The byte argument is not used; this only delegates to the private constructor.
        this(webViewCore);
    }
    
    private WebCoreThread(final WebViewCore core) {
        this.pendingMessages = new LinkedList();
        this.initialState = 0;
        this.touchState = 0;
        this.lastTouchTime = 0L;
        this.lock = new Object();
        this.core = core;
    }
    
    /**
     * Records the calling thread's id and priority and builds the handler. It then flushes queued
     * messages and drops the queue.
     */
    final void startThread() {
        this.threadId = android.os.Process.myTid();
        this.threadPriority = android.os.Process.getThreadPriority(this.threadId);
        this.handler = new WebViewCoreMessageHandler(this);
        // Holding the same monitor as postMessage means a concurrent post either joins the queue
        // before the drain or, after pendingMessages is null, goes straight to the handler. Either
        // way, none is lost or reordered.
        synchronized (this) {
            for (int size = this.pendingMessages.size(), i = 0; i < size; ++i) {
                // Sent in list order, so messages put first by postMessageAtFront still go first.
                this.handler.sendMessage((Message)this.pendingMessages.get(i));
            }
            // From here on, post and remove calls use the handler directly.
            this.pendingMessages = null;
        }
    }
    
    @Override
    public final void releaseNetwork() {
        if (PrefetchManager.getInstance() != null) {
            final PrefetchManager instance = PrefetchManager.getInstance();
            if (instance.prefetchListener != null) {
                instance.prefetchListener.releaseListener();
                PreloadStat.getInstance().recordKey("h_113");
            }
            instance.prefetchListener = null;
        }
    }
    
    @Override
    public final void updateTouchTime(final long lastTouchTime) {
        int touchState;
        synchronized (this.lock) {
            touchState = this.touchState;
        }
        if (touchState > 0) {
            this.lastTouchTime = lastTouchTime;
        }
        synchronized (this.lock) {
            this.touchState = this.initialState;
        }
    }
    
    @Override
    public final Looper getLooper() {
        // The handler is null before startThread, so this needs startThread to have run.
        return this.handler.getLooper();
    }
    
    @Override
    public final boolean handleTouchEvent(final TouchTarget touchTarget, final MotionEvent motionEvent, final int n, final int n2) {
        boolean b = false;
        if (this.core.mNativeClass == 0) {
            return b;
        }
        int nativeHandleTouchEvent = 0;
        switch (n) {
            default: {
                return b;
            }
            case 0: {
                // Each pointer's id and truncated x and y go into three parallel arrays indexed by
                // pointer position.
                final int pointerCount = motionEvent.getPointerCount();
                final int[] array = new int[pointerCount];
                final int[] array2 = new int[pointerCount];
                final int[] array3 = new int[pointerCount];
                for (int i = 0; i < pointerCount; ++i) {
                    array[i] = motionEvent.getPointerId(i);
                    array2[i] = (int)motionEvent.getX(i);
                    array3[i] = (int)motionEvent.getY(i);
                }
                try {
                    // Masking the action strips the pointer-index bits, so the core gets the bare
                    // action and the index is passed separately.
                    nativeHandleTouchEvent = this.core.nativeHandleTouchEvent(this.core.mNativeClass, motionEvent.getAction() & MotionEvent.ACTION_MASK, array, array2, array3, pointerCount, MotionEventHelper.getActionPointerIndex(motionEvent), motionEvent.getMetaState());
                }
                catch (IllegalArgumentException ex) {
                    // An IllegalArgumentException counts as a result of 0, so the event may still
                    // fall through to default handling.
                    nativeHandleTouchEvent = 0;
                }
                // The result is a bit set: 0x4 marks the listener consumed, and 0x2 makes this
                // return true. Example: 6 does both and skips the fallback; 0 on a move with n2 =
                // 0 runs the fallback and returns false.
                if ((nativeHandleTouchEvent & 0x4) > 0) {
                    synchronized (touchTarget.lock) {
                        touchTarget.listener.setConsumed(true);
                    }
                }
                // not handled by the core: fall back to the default handling
                if (nativeHandleTouchEvent == 0 && (motionEvent.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_CANCEL && (n2 & 0x1) == 0x0) {
                    // handlingDefault is true exactly while handleDefault runs.
                    touchTarget.handlingDefault = true;
                    touchTarget.handleDefault();
                    touchTarget.handlingDefault = false;
                }
                if ((nativeHandleTouchEvent & 0x2) > 0) {
                    b = true;
                }
                return b;
            }
            case 3: {
                final int pointerCount2 = motionEvent.getPointerCount();
                final int[] array4 = new int[pointerCount2];
                final int[] array5 = new int[pointerCount2];
                final int[] array6 = new int[pointerCount2];
                for (int j = 0; j < pointerCount2; ++j) {
                    array4[j] = motionEvent.getPointerId(j);
                    array5[j] = (int)motionEvent.getX(j);
                    array6[j] = (int)motionEvent.getY(j);
                }
                // Long presses reach native code only for a WebViewCoreEx; a plain core returns
                // false. The result's 0x2 bit decides the return value.
                if (this.core instanceof WebViewCoreEx && (((WebViewCoreEx)this.core).nativeHandleLongPressEvent(this.core.mNativeClass, motionEvent.getAction() & MotionEvent.ACTION_MASK, array4, array5, array6, pointerCount2, MotionEventHelper.getActionPointerIndex(motionEvent), motionEvent.getMetaState()) & 0x2) > 0) {
                    b = true;
                    return b;
                }
                return b;
            }
            case 4: {
                // Coordinates are rounded, not truncated as in case 0. UI message 208 is sent
                // after the click whatever it returned.
                b = this.core.nativeMouseClick(this.core.mNativeClass, Math.round(motionEvent.getX()), Math.round(motionEvent.getY()), (n2 & 0x10) > 0);
                this.core.mWebView.mUiHandler.obtainMessage(208).sendToTarget();
                return b;
            }
            case 6: {
                final int round = Math.round(motionEvent.getX());
                final int round2 = Math.round(motionEvent.getY());
                // The hit test at the rounded point always goes to the UI handler as message 131.
                // Every path of this case returns false.
                final WebViewCore.WebKitHitTest hitTest = this.core.hitTest(round, round2, this.core.mWebView.getHitTestRadius(), true);
                this.core.mWebView.mUiHandler.obtainMessage(131, (Object)hitTest).sendToTarget();
                if (hitTest.mLinkUrl != null) {
                    final String mLinkUrl = hitTest.mLinkUrl;
                    final long downTime = motionEvent.getDownTime();
                    // This updates lastTouchTime and clears touchState before the comparison.
                    // After a prefetched tap the check therefore passes; otherwise it passes only
                    // if this down time is not earlier than the last one recorded.
                    this.updateTouchTime(downTime);
                    if (downTime >= this.lastTouchTime) {
                        // The link is requested at high priority before the user's tap completes
                        // any navigation.
                        NetworkManager.getInstance().request(mLinkUrl, 2, true, Priority.HIGH);
                        final Object lock = this.lock;
                        synchronized (lock) {
                            // Marks that a prefetch happened, so the next updateTouchTime records
                            // that tap's time.
                            this.touchState = 1;
                        }
                        return b;
                    }
                    return b;
                }
                return b;
            }
        }
    }
    
    @Override
    public final boolean isInPluginBound(final int n, final int n2) {
        // Always false for a core that is not a WebViewCoreEx.
        return this.core instanceof WebViewCoreEx && ((WebViewCoreEx)this.core).nativeIsInPluginBound(n, n2);
    }
    
    @Override
    public final void prefetch() {
        this.core.nativePrefetch();
    }
    
    /**
     * After destroy the message is dropped silently; before startThread it is appended to the
     * queue.
     */
    protected final synchronized void postMessage(final Message message) {
        if (!this.destroyed) {
            if (this.pendingMessages != null) {
                this.pendingMessages.add(message);
            }
            else {
                this.handler.sendMessage(message);
            }
        }
    }
    
    /**
     * Removes every pending message with this what, from the queue or the handler. For what 130,
     * the core's draw request is also cleared. If drawing is paused, mDrawState is first copied
     * into mSavedDrawState, before clearDrawRequest runs.
     */
    protected final synchronized void removeMessages(final int n) {
        if (!this.destroyed) {
            if (n == 130) {
                if (this.core.mDrawIsPaused) {
                    this.core.mSavedDrawState = this.core.mDrawState;
                }
                this.core.clearDrawRequest();
            }
            if (this.pendingMessages != null) {
                // The iterator's own remove is used so that matches can be deleted while walking
                // the list.
                final Iterator<Message> iterator = (Iterator<Message>)this.pendingMessages.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().what == n) {
                        iterator.remove();
                    }
                }
            }
            else {
                this.handler.removeMessages(n);
            }
        }
    }
    
    /**
     * Only the handler is checked, so a matching message still in the pre-start queue is reported
     * as false.
     */
    final synchronized boolean hasMessage(final int n) {
        return !this.destroyed && this.pendingMessages == null && this.handler.hasMessages(n);
    }
    
    /**
     * Unlike postMessage this never queues, so it needs startThread to have run.
     */
    final synchronized void postMessageDelayed(final Message message, final long n) {
        if (!this.destroyed) {
            this.handler.sendMessageDelayed(message, n);
        }
    }
    
    /**
     * Queued front posts go to index 0, so the latest one is sent first by startThread.
     */
    protected final synchronized void postMessageAtFront(final Message message) {
        if (!this.destroyed) {
            if (this.pendingMessages != null) {
                this.pendingMessages.add(0, message);
            }
            else {
                this.handler.sendMessageAtFrontOfQueue(message);
            }
        }
    }
    
    /**
     * Unlike the other message methods, this does not check destroyed. It saves and clears the
     * draw state the same way removeMessages does for 130, then drops every pending message.
     */
    final synchronized void clearMessages() {
        if (this.core.mDrawIsPaused) {
            this.core.mSavedDrawState = this.core.mDrawState;
        }
        this.core.clearDrawRequest();
        if (this.pendingMessages != null) {
            this.pendingMessages.clear();
        }
        else {
            // A null token makes the handler remove all its callbacks and messages.
            this.handler.removeCallbacksAndMessages((Object)null);
        }
    }
    
    final synchronized void destroy() {
        // Messages already in the handler stay there. Later post, remove and hasMessage calls do
        // nothing, but clearMessages still works.
        this.destroyed = true;
    }
}
