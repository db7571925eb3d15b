/*
 * Lets a viewfinder redraw be posted or scheduled as a Runnable that calls redraw().
 */
package com.MelvaLor.barcode.client.android;

final class ViewfinderRedrawer implements Runnable {
    final ViewfinderView view;

    ViewfinderRedrawer(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.redraw();
    }
}
