package com.uc.widget;

/**
 * One step of the rolling dots; rollNext posts it again while they run.
 */
final class RollingDotsTicker implements Runnable {
    final RollingDots dots;

    RollingDotsTicker(RollingDots dots) {
        this.dots = dots;
    }

    @Override
    public final void run() {
        RollingDots.rollNext(dots);
    }
}
