/*
 * Shows wallpaper skins as a thumbnail grid whose column count and padding depend on
 * ViewHelper2.getOrientation(). createListView wires the grid to helper objects built around this
 * fragment, and onContentChanged reapplies columns and padding each time the content changes. The
 * image-loading callbacks switch the thumbnail scale type and pass each loaded bitmap through the
 * current theme before showing it.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.uc.framework.theme.ThemeManager;
import com.uc.image.loader.ImageLoaderInitializer;
import com.uc.util.assistant.UCAssert;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.view.GridViewBuilder;

import java.util.List;

public final class WallpaperGridFragment extends SkinSelectionPanel {

    /** The entry that stands for "add a wallpaper" at the end of a list being edited. */
    static final CropMarker toggleMarker = new PlusItem();

    /** How the wallpaper thumbnails are loaded; built on first use. */
    DisplayImageOptions displayOptions;

    public WallpaperGridFragment(Context context, SkinEditController controller, SkinDataProvider dataProvider) {
        super(context, controller, dataProvider);
        ImageLoaderInitializer.ensureInitialized();
    }

    @Override
    protected final int getColumnCount() {
        int columnSpacingDp = 1 == ViewHelper2.getOrientation() ? (int) ThemeResources.getDimension(R.dimen.wallpaper_list_item_space_in_portrait) :
                (int) ThemeResources.getDimension(R.dimen.wallpaper_list_item_space_in_landscape);
        return columnSpacingDp / 2;
    }

    @Override
    protected final AbsListView createListView() {
        // WallpaperItemsProvider and WallpaperSelectableChecker read this fragment's dataSource
        // and editMode on each call, so they follow later changes without a rebuild.
        GridViewBuilder gridViewBuilder = GridViewBuilder.create(new WallpaperItemsProvider(this), new WallpaperSelectableChecker(this), new WallpaperItemAdapter(this), new PlusItemAdapter(this));
        gridViewBuilder.numColumns = selectAll();
        gridViewBuilder.applyDefaults();
        gridViewBuilder.setOnItemClickListener(new WallpaperItemClickListener(this));
        return gridViewBuilder.build(getContext());
    }

    @Override
    public final String getTitle() {
        return ThemeResources.getString(965);
    }

    @Override
    protected final int getTotalCount() {
        // Counts only SkinInfo entries that are neither built-in nor unset, so the add-wallpaper
        // marker and any other non-skin items are never counted.
        int count = 0;
        for (CropMarker item : (List<CropMarker>) dataSource.getItems()) {
            if (item instanceof SkinInfo) {
                if (!SkinUtils.isBuiltinSkin(item) && !SkinUtils.isUnsetSkin(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    protected final void onContentChanged() {
        super.onContentChanged();
        // Columns and padding are recomputed because both depend on the current orientation value;
        // padding goes on the left, top and right, with none at the bottom.
        int selectAll = selectAll();
        ((GridView) getListView()).setNumColumns(selectAll);
        selectAll = getColumnCount();
        ((GridView) getListView()).setPadding(selectAll, selectAll, selectAll, 0);
    }

    private int selectAll() {
        // Three columns when getOrientation() returns 1; otherwise as many items as fit across
        // DeviceInfo.getMaxSize(). Example: max size 1280, half-spacing 10 and an item size of 200
        // give (1280 - 20) / (200 + 20) = 5 columns, with integer division dropping the remainder.
        int columns = 3;
        if (1 != ViewHelper2.getOrientation()) {
            columns = DeviceInfo.getMaxSize();
            int margin = getColumnCount() * 2;
            columns = (columns - margin) / (SkinUtils.getWallpaperItemSize()[0] + margin);
        }
        return columns;
    }

    @Override
    public final void onLoadingFailed(String uri, View view, FailReason failreason) {
        super.onLoadingFailed(uri, view, failreason);
        // Reports the failed URI, the failure type and whether ImageLoader was initialised,
        // through UCAssert.
        UCAssert.fail("url:" + uri + ", reason:" + failreason.getType() + ", inited:" + ImageLoader.getInstance().isInited());
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {
        // While loading, the view shows its image centered without scaling; onLoadingComplete
        // switches it to FIT_XY.
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        }
        super.onLoadingStarted(uri, view);
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The superclass runs before the drawable is replaced, so the theme-transformed copy
            // set below is the one that finally shows.
            super.onLoadingComplete(uri, view, loadedImage);
            BitmapDrawable dr = new BitmapDrawable(getContext().getResources(), loadedImage);
            ThemeManager.getInstance().getTheme().transformDrawable(dr);
            iv.setImageDrawable(dr);
        }
    }
}
