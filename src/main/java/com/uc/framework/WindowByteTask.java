/*
 * Posted task that delivers one byte event to a window later, then removes itself from the
 * WindowStack's pendingRunnables.
 */
package com.uc.framework;

final class WindowByteTask implements Runnable {
    final WindowStack stack;
    final byte type;
    final WindowView window;

    WindowByteTask(WindowStack windowStack, WindowView window2, byte b) {
        this.stack = windowStack;
        this.window = window2;
        this.type = b;
    }

    @Override
    public final void run() {
        this.window.sendEvent(this.type);
        this.stack.pendingRunnables.remove(this);
    }
}
