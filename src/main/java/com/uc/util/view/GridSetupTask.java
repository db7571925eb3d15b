/*
 * Applies overscroll edge and glow drawables and the scrollbar thumb to one grid. It reads the
 * owner builder's flag and thumb on every run, so values set after build apply on the next
 * NOTIFY_ID_3.
 */
package com.uc.util.view;

import com.uc.util.hosts.ResourceUtils;
import com.uc.util.hosts.ViewHelper2;

final class GridSetupTask implements Runnable {
    final GridViewBuilder$InnerGridView gridView;
    final GridViewBuilder owner;

    GridSetupTask(GridViewBuilder gridViewBuilder, GridViewBuilder$InnerGridView innerGridView) {
        this.owner = gridViewBuilder;
        this.gridView = innerGridView;
    }

    @Override
    public final void run() {
        if (this.owner.overscrollEnabled) {
            ViewHelper2.setAbsListViewEdgeGlow(this.gridView, ResourceUtils.getDrawable("overscroll_edge.png"), ResourceUtils.getDrawable("overscroll_glow.png"));
        }
        // A null thumb leaves the grid's current thumb in place.
        if (this.owner.scrollbarThumb != null) {
            ViewHelper2.setVerticalScrollThumb(this.gridView, this.owner.scrollbarThumb);
        }
    }
}
