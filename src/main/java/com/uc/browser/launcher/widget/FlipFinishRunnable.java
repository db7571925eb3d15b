/*
 * Posted by WidgetFlipController.finishIfIdle. When a layout callback is set, it resets the host
 * and hands the controller's parts to it; the launcher's icon is shown either way. The launcher
 * must be a BaseLauncherWidget, or the cast throws.
 */
package com.uc.browser.launcher.widget;

final class FlipFinishRunnable implements Runnable {

    final WidgetFlipController owner;

    FlipFinishRunnable(final WidgetFlipController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.layoutCallback != null) {
            this.owner.host.resetLayout();
            this.owner.host.clearDisappearingChildren();
            this.owner.layoutCallback.onFlipLayout(this.owner.moveHelper, (BaseLauncherWidget) this.owner.launcher, this.owner.dragWidget, this.owner.dragLayer, this.owner.container);
        }
        this.owner.launcher.showIcon();
    }
}
