/*
 * Binds SkinInfo entries into SkinItemContainer cells for the wallpaper panel. Each bind sets
 * every piece of per-cell state from the panel and the data source: padding, in-use flag, edit
 * overlay, selection look and the bottom caption. It then starts an asynchronous image load keyed
 * by the item's JSON.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.resource.ResourceTools;
import com.uc.util.view.ItemViewBuilder;

final class WallpaperItemAdapter extends ItemViewBuilder {
    final WallpaperGridFragment panel;

    WallpaperItemAdapter(WallpaperGridFragment fragment) {
        super();
        this.panel = fragment;
    }

    @Override
    public final void bindView(int position, Object item, View view) {
        SkinInfo skinInfo = (SkinInfo) item;
        SkinItemContainer skinItemContainer = (SkinItemContainer) view;
        ((WallpaperItemView) skinItemContainer.getChildView()).setItemPadding(panel.getColumnCount());
        // In edit mode the corner flag follows the data source's selectability for this position;
        // outside edit mode the flag is cleared.
        if (panel.editMode) {
            ((WallpaperItemView) skinItemContainer.getChildView()).setInUse(panel.dataSource.isPositionSelectable(position));
        } else {
            ((WallpaperItemView) skinItemContainer.getChildView()).setInUse(false);
        }
        // Selectable items show the edit overlay when the panel's editMode flag is false, with the
        // selected look taken from the panel; other items get neither.
        if (WallpaperGridFragment.isSelectable(skinInfo)) {
            ((WallpaperItemView) skinItemContainer.getChildView()).setEditMode(!panel.editMode);
            ((WallpaperItemView) skinItemContainer.getChildView()).setItemSelected(panel.isSelected(skinInfo));
        } else {
            ((WallpaperItemView) skinItemContainer.getChildView()).setEditMode(false);
            ((WallpaperItemView) skinItemContainer.getChildView()).setItemSelected(false);
        }
        // Only the unset skin carries a caption: string 964 when the data source reports it
        // checked, and 963 otherwise.
        if (SkinUtils.isUnsetSkin(skinInfo)) {
            if (panel.dataSource.isItemChecked(skinInfo)) {
                WallpaperItemView wallpaperItemView = (WallpaperItemView) skinItemContainer.getChildView();
                wallpaperItemView.showBottomText();
                wallpaperItemView.getBottomText().setText(ResourceTools.getString(964));
            } else {
                WallpaperItemView wallpaperItemView = (WallpaperItemView) skinItemContainer.getChildView();
                wallpaperItemView.showBottomText();
                wallpaperItemView.getBottomText().setText(ResourceTools.getString(963));
            }
        } else {
            ((WallpaperItemView) skinItemContainer.getChildView()).hideBottomText();
        }
        String json = skinInfo.toJson();
        UCAssert.mustNotNull(json);
        // Without a JSON key or an initialised ImageLoader, no image is requested and the
        // assertion fails instead.
        if (json != null && ImageLoader.getInstance().isInited()) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageView imageView = ((WallpaperItemView) skinItemContainer.getChildView()).getImageView();
            WallpaperGridFragment fragment = this.panel;
            // Display options are built lazily and shared by all items of the panel
            if (fragment.displayOptions == null) {
                ThemeManager.getInstance().getResources();
                // Decoding uses scaling with sample size 10. The images are cached in memory,
                // decoded as RGB_565 and subsampled by powers of two, and the themed loading
                // drawable shows until each image arrives.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                options.inSampleSize = 10;
                fragment.displayOptions = new DisplayImageOptions.Builder().cacheInMemory()
                        .showImageOnLoading(ThemeResources.getDrawable("wallpaper_list_view_item_view_loading.png"))
                        .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).decodingOptions(options).build();
            }
            // The panel is passed as the loading listener, so it gets the load callbacks for this
            // image view.
            imageLoader.displayImage(json, imageView, fragment.displayOptions, this.panel);
        } else {
            UCAssert.fail();
        }
    }

    @Override
    public final View createView() {
        return new SkinItemContainer(panel, panel.getContext());
    }

    @Override
    public final Class getItemClass() {
        return SkinInfo.class;
    }
}
