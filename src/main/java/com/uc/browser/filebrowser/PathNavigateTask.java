/*
 * Performs a deferred move into a fixed directory; mode 2 taps create it and pass it with command
 * 18. run() repeats the directory-navigation steps on the tapped listener's controller, reading
 * the controller's mode when it runs, not when it was created.
 */
package com.uc.browser.filebrowser;

final class PathNavigateTask implements Runnable {
    final FileItemClickListener listener;
    final String path;

    PathNavigateTask(FileItemClickListener fileItemClickListener, String str) {
        this.listener = fileItemClickListener;
        this.path = str;
    }

    @Override
    public final void run() {
        this.listener.controller.path = this.path;
        this.listener.controller.switchView(this.listener.controller.mode);
        this.listener.controller.arguments.putString("browsePath", this.path);
        this.listener.controller.listener.onCommand(0, this.listener.controller.arguments);
    }
}
