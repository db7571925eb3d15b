/*
 * Wallpaper cell built in layers over the base container: a full-size image, a corner in-use flag,
 * a full-size edit overlay and a bottom caption. Each layer's view is created on first request,
 * attached only when its state turns on, and removed when it turns off. The update methods restyle
 * a layer only while it is attached, and onRefresh reapplies every themed colour and drawable to
 * whichever layers are attached.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.resource.ResourceTools;

final class WallpaperItemView extends SkinItemBase {
    final WallpaperGridFragment panel;
    private boolean editMode;
    private boolean selected;
    private ImageView editIcon;
    private View flagView;
    private ImageView imageView;
    private boolean using;
    private TextView bottomText;

    public WallpaperItemView(WallpaperGridFragment fragment, Context context) {
        super(fragment, context);
        this.panel = fragment;
        setInUse(false);
        setEditMode(false);
    }

    @Override
    protected final ViewGroup getContainer() {
        // The image fills the container. The add is keyed on imageView being unset, so it happens
        // at most once, and the base container is returned either way.
        if (this.imageView == null) {
            ViewGroup container = super.getContainer();
            container.addView(getImageView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return super.getContainer();
    }

    public final ImageView getImageView() {
        if (this.imageView == null) {
            this.imageView = new ImageView(getContext());
        }
        return this.imageView;
    }

    @Override
    protected final void onRefresh() {
        super.onRefresh();
        getImageView().setBackgroundColor(ResourceTools.getColor("wallpaper_item_image_bg_color"));
        updateBottomTextColor();
        updateCheckedFlag();
        updateEditIcon();
    }

    private void updateBottomTextColor() {
        // The field is tested first so that restyling never creates a caption just to check its
        // parent.
        if (this.bottomText != null && getBottomText().getParent() != null) {
            getBottomText().setTextColor(ResourceTools.getColor("wallpaper_bottom_text_color"));
            getBottomText().setBackgroundColor(ResourceTools.getColor("wallpaper_bottom_text_bg_color"));
        }
    }

    private void updateCheckedFlag() {
        // The themed flag drawable is applied only while the flag is attached.
        if (getFlagView().getParent() != null) {
            View flagView = getFlagView();
            ThemeManager.getInstance().getResources();
            flagView.setBackgroundDrawable(ThemeResources.getDrawable("checking_flag.png"));
        }
    }

    public final void setInUse(boolean z) {
        // Nothing happens when the value is unchanged, so a repeated call never adds the flag
        // twice.
        if (this.using != z) {
            this.using = z;
            if (this.using) {
                if (getFlagView().getParent() == null) {
                    ViewGroup container = getContainer();
                    View flagView = getFlagView();
                    ThemeManager.getInstance().getResources();
                    Drawable b = ThemeResources.getDrawable("checking_flag.png");
                    // The flag takes the drawable's intrinsic size, is inset by the using-flag
                    // margin on the right and bottom, and is placed with gravity 85.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(b.getIntrinsicWidth(), b.getIntrinsicHeight());
                    layoutParams.rightMargin = (int) ResourceTools.getDimension(R.dimen.wallpaper_list_item_using_flag_margin);
                    layoutParams.bottomMargin = (int) ResourceTools.getDimension(R.dimen.wallpaper_list_item_using_flag_margin);
                    layoutParams.gravity = 85;
                    container.addView(flagView, layoutParams);
                    updateCheckedFlag();
                }
            } else if (this.flagView != null && getFlagView().getParent() != null) {
                getContainer().removeView(getFlagView());
            }
        }
    }

    private View getFlagView() {
        if (this.flagView == null) {
            this.flagView = new View(getContext());
        }
        return this.flagView;
    }

    public final void setEditMode(boolean z) {
        // Like setInUse, this does nothing when the value is unchanged.
        if (this.editMode != z) {
            this.editMode = z;
            if (this.editMode) {
                if (getEditIconView().getParent() == null) {
                    // The overlay fills the container; updateEditIcon then gives it the checked
                    // drawable and the colour for the current selection.
                    getContainer().addView(getEditIconView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                updateEditIcon();
            } else if (this.editIcon != null && getEditIconView().getParent() != null) {
                getContainer().removeView(getEditIconView());
            }
        }
    }

    private void updateEditIcon() {
        // The colour depends on the selected field, so setItemSelected must store its flag before
        // it calls this.
        if (getEditIconView().getParent() != null) {
            getEditIconView().setImageDrawable(WallpaperGridFragment.getCheckedDrawable());
            if (this.selected) {
                getEditIconView().setBackgroundColor(ResourceTools.getColor("wallpaper_list_item_edit_mode_bg_color"));
            } else {
                getEditIconView().setBackgroundColor(ResourceTools.getColor("wallpaper_list_item_normal_mode_bg_color"));
            }
        }
    }

    /**
     * Unlike the other setters, this one runs on every call. The overlay is fully opaque at alpha
     * 255 when selected and at 51 otherwise, and the alpha is set even while the overlay is
     * detached.
     */
    public final void setItemSelected(boolean z) {
        this.selected = z;
        if (this.selected) {
            getEditIconView().setAlpha(255);
        } else {
            getEditIconView().setAlpha(51);
        }
        updateEditIcon();
    }

    private ImageView getEditIconView() {
        if (this.editIcon == null) {
            this.editIcon = new ImageView(getContext());
            // The icon is drawn unscaled at the overlay's centre.
            this.editIcon.setScaleType(ImageView.ScaleType.CENTER);
        }
        return this.editIcon;
    }

    @Override
    protected final FrameLayout.LayoutParams createLayoutParams() {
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

    /**
     * The caption spans the width at the download-now height along the bottom edge, and it is
     * coloured only after being attached, because the colour update skips a detached caption.
     */
    public final void showBottomText() {
        if (getBottomText().getParent() == null) {
            ViewGroup container = getContainer();
            TextView bottomText = getBottomText();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ResourceTools.getDimension(R.dimen.skin_item_download_now_height));
            layoutParams.gravity = Gravity.BOTTOM;
            container.addView(bottomText, layoutParams);
            updateBottomTextColor();
        }
    }

    public final void hideBottomText() {
        // The field test avoids creating a caption just to remove it.
        if (this.bottomText != null && getBottomText().getParent() != null) {
            getContainer().removeView(getBottomText());
        }
    }

    final TextView getBottomText() {
        if (this.bottomText == null) {
            this.bottomText = new TextView(getContext());
            // The text size is set in raw pixels from the dimension truncated to an int.
            this.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ResourceTools.getDimension(R.dimen.skin_item_download_text_size));
            this.bottomText.setGravity(Gravity.CENTER);
        }
        return this.bottomText;
    }
}
