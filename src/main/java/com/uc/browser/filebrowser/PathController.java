/*
 * Receives navigation bar callbacks. onPathChanged follows the same steps as a directory tap: set
 * the path, switch the view, store "browsePath" and send command 0. onLayoutChanged scrolls the
 * bar to its right end.
 */
package com.uc.browser.filebrowser;

final class PathController implements NavigationCallback {
    final FileManagerView controller;

    PathController(FileManagerView controller2) {
        this.controller = controller2;
    }

    @Override
    public final void onPathChanged(String str) {
        this.controller.path = str;
        this.controller.switchView(this.controller.mode);
        this.controller.arguments.putString("browsePath", str);
        this.controller.listener.onCommand(0, this.controller.arguments);
    }

    @Override
    public final void onLayoutChanged() {
        // Scroll to the far end so the last path segment stays visible.
        int maxWidth = 0;
        NavigationScrollView navigationScrollView = this.controller.navigationScroll;
        if (navigationScrollView.getChildCount() > 0) {
            // The scroll target is the child width minus the inner width. A child 800 wide in a
            // 500-wide view with 10 padding on each side gives 800 - 480 = 320; a narrower child
            // is clamped to 0.
            maxWidth = Math.max(0, navigationScrollView.getChildAt(0).getWidth() - ((navigationScrollView.getWidth() - navigationScrollView.getPaddingLeft()) - navigationScrollView.getPaddingRight()));
        }
        navigationScrollView.smoothScrollTo(maxWidth, navigationScrollView.getScrollY());
    }
}
