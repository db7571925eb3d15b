/*
 * Grid cell that shows a centred plus icon on the themed image background. getContainer attaches
 * the icon lazily, and onRefresh re-reads the icon drawable and the background colour from the
 * current theme. The cell takes its size from SkinUtils and is centred in its parent.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.resource.ResourceTools;

final class PlusItemView extends SkinItemBase {
    private View plusView;
    final WallpaperGridFragment panel;

    public PlusItemView(WallpaperGridFragment fragment, Context context) {
        super(fragment, context);
        this.panel = fragment;
    }

    @Override
    protected final void onRefresh() {
        super.onRefresh();
        View plusView = getPlusView();
        ThemeManager.getInstance().getResources();
        plusView.setBackgroundDrawable(ThemeResources.getDrawable("wallpaper_plus.png"));
        getContainer().setBackgroundColor(ResourceTools.getColor("wallpaper_item_image_bg_color"));
    }

    @Override
    protected final ViewGroup getContainer() {
        // The add is keyed on plusView being unset, so the icon is attached at most once; later
        // calls just return the base container.
        if (this.plusView == null) {
            ViewGroup container = super.getContainer();
            View plusView = getPlusView();
            // The icon is square, with its side taken from the plus-size dimension truncated to an
            // int, and it is centred in the container.
            int wallpaper_list_item_plus_size = (int) ResourceTools.getDimension(R.dimen.wallpaper_list_item_plus_size);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(wallpaper_list_item_plus_size, wallpaper_list_item_plus_size);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(plusView, layoutParams);
        }
        return super.getContainer();
    }

    private View getPlusView() {
        if (this.plusView == null) {
            this.plusView = new View(getContext());
        }
        return this.plusView;
    }

    @Override
    protected final FrameLayout.LayoutParams createLayoutParams() {
        // The first element is used as the width and the second as the height.
        int[] iArr = SkinUtils.getWallpaperItemSize();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iArr[0], iArr[1]);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * Overridden to do nothing, so a gravity passed in never changes this cell's centred layout.
     */
    @Override
    protected final void setGravity(int i) {
    }
}
