/*
 * Runnable posted to the navigation view that calls the controller's loadData when it runs.
 */
package com.uc.browser.homepage.navigation;

final class ReloadTask implements Runnable {
    final NavigationController owner;

    ReloadTask(NavigationController aOwner) {
        this.owner = aOwner;
    }

    @Override
    public final void run() {
        this.owner.loadData();
    }
}
