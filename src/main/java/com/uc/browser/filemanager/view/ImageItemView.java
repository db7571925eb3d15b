/*
 * Abstract grid cell that stacks a centre-cropped image, a bottom bar supplied by the subclass,
 * and one of two full-cell overlays. One overlay is a transparent button whose clicks and long
 * clicks go to the ItemActionListener. The other is a flag layout with a check icon that toggles
 * the item's selected flag. applySelection swaps between the two overlays, and updateSelectionView
 * repaints the icon and tint from item.selected. Overlay views are created lazily and reused, so
 * each exists at most once per cell.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

public abstract class ImageItemView extends RelativeLayout {
    ImageView imageView;
    FileItem item;
    ItemActionListener listener;
    Boolean lastSelected;
    /**
     * The overlay applySelection last installed: true for the button, false for the flag layout.
     */
    private boolean selected;
    private RelativeLayout selectedFlagLayout;
    private ImageView selectedIcon;
    private Button overlayButton;

    public ImageItemView(Context mContext, FileItem mItem,
                         ItemActionListener mListener, boolean mSelected) {
        super(mContext);
        this.listener = mListener;

        // The item must be non-null, because the click listeners and the selection drawable read
        // it later.
        UCAssert.mustOk(mItem != null);
        this.item = mItem;
        
        this.imageView = new ImageView(mContext);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(this.imageView, createImageLayoutParams());
        
        // getBottomBar is called from this constructor, before subclass field initializers run.
        // initView calls it again and styles whatever it returns then.
        final ViewGroup bar = getBottomBar();
        UCAssert.mustOk(bar != null, "child class shall implemenet this interface and return a non-null value.");
        ThemeResources themeResources = ThemeManager.getInstance().getResources();
        float themeTransformedBarHeight = themeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_bottom_bar_height);
        RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(
        	 LayoutParams.MATCH_PARENT,
             (int)themeTransformedBarHeight);
        barLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(bar, barLayoutParams);
        
        // The overlay is chosen before initView, which then styles the overlay button and the
        // selection icon.
        applySelection(mSelected);
        initView();
    }

    /**
     * Tints the image with the theme's night mask color using SRC_ATOP, so only the image's drawn
     * pixels are covered. Passing false removes the tint.
     */
    final void applyNightMode(boolean nightMode) {
    	if (imageView != null) {
            if (!nightMode) {
                imageView.clearColorFilter();
            } else {
                imageView.setColorFilter(ThemeManager.getInstance().getResources().getColor("filemanager_folder_grid_view_item_view_night_model_mask_color"),
                        PorterDuff.Mode.SRC_ATOP);
            }
            lastSelected = nightMode ;
        }
    }
    

    /**
     * True shows the click overlay button; false shows the selection flag layout after its icon
     * and tint are refreshed. The first call only adds the chosen overlay. Later calls return
     * early if the state is unchanged; otherwise they remove the other overlay before adding this
     * one, so at most one overlay is attached.
     */
    public final void applySelection(boolean mSelected) {
        if (!mSelected) {
            updateSelectionView();
        }
        
        // Neither overlay is attached yet, as in the constructor's call, so the state is not
        // compared with selected.
        if (getOverlayButton().getParent() == null && getSelectedFlagLayout().getParent() == null) {
            if (mSelected) {
                this.addView(getOverlayButton(), createImageLayoutParams());
            } else {
                this.addView(getSelectedFlagLayout(), createImageLayoutParams());
            }
        } else {
            if (selected == mSelected) {
                return;
            }
            
            if (mSelected) {
                if (getSelectedFlagLayout().getParent() != null) {
                    this.removeView(getSelectedFlagLayout());
                }
                
                if (getOverlayButton().getParent() == null) {
                    this.addView(getOverlayButton(), createImageLayoutParams());
                }
            } else {
                if (getOverlayButton().getParent() != null) {
                    this.removeView(getOverlayButton());
                }
                
                if (getSelectedFlagLayout().getParent() == null) {
                    this.addView(getSelectedFlagLayout(), createImageLayoutParams());
                }
            }
        }
        selected = mSelected;
    }

    /**
     * Created on first use, with listeners that forward taps and long presses.
     */
    private Button getOverlayButton() {
        if (overlayButton == null) {
            this.overlayButton = new Button(mContext);
            overlayButton.setOnClickListener(new ImageItemClickListener(this));
            overlayButton.setOnLongClickListener(new ImageItemLongClickListener(this));            
        }
        
        return overlayButton;
    }

	/**
	 * Picks the checked or the waiting icon from the item's current selected flag.
	 */
	private Drawable getSelectedDrawable() {
	    String selectedDrawableName = item.selected ? 
		   "filemanager_image_view_item_view_selected.png" : "filemanager_image_view_item_view_waitting_selecte.png";
		
	    Drawable selectDrawable = ThemeManager.getInstance().getResources().getDrawable(selectedDrawableName);
	    UCAssert.mustOk(selectDrawable != null);
	    return selectDrawable;
	}
	
	private ImageView getSelectedIcon() {
		if (selectedIcon == null) {
			selectedIcon = new ImageView(mContext);
			selectedIcon.setImageDrawable(getSelectedDrawable());
		}
		return selectedIcon;
	}

	/**
	 * Built once. A wrapper layout holds a square icon, sized by the selection dimension, at its
	 * top-right corner with theme margins. A click anywhere in the wrapper toggles selection.
	 */
	private RelativeLayout getSelectedFlagLayout() {
		if (this.selectedFlagLayout == null) {
			RelativeLayout layout = new RelativeLayout(mContext);
			ThemeResources resources = ThemeManager.getInstance().getResources();
			
			LayoutParams flagParams =
                new RelativeLayout.LayoutParams(
					(int) resources.getDimension(R.dimen.filemanager_image_view_item_view_selected),	// selection check box size
					(int) resources.getDimension(R.dimen.filemanager_image_view_item_view_selected)	// selection check box size
					);
			flagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			flagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        	
			flagParams.rightMargin = (int) resources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_selected_flag_right_margin);
        	flagParams.topMargin = (int) resources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_selected_flag_top_margin);
        	
        	this.selectedFlagLayout = layout;
			this.selectedFlagLayout.addView(getSelectedIcon(), flagParams);
			
			this.selectedFlagLayout.setOnClickListener(new SelectFlagClickListener(this));
		}
		
		return selectedFlagLayout;
	}

    /**
     * Refreshes the icon, then fills the flag layout with the selected mask color, or clears it to
     * 0, which is fully transparent.
     */
    public final void updateSelectionView() {
    	getSelectedIcon().setImageDrawable(getSelectedDrawable());
    	
        if (item.selected) {
        	RelativeLayout flagLayout = getSelectedFlagLayout();
        	ThemeResources resources = ThemeManager.getInstance().getResources();
        	
        	int selectionColor = resources.getColor("filemanager_folder_grid_view_item_view_selected_mask_color");
        	flagLayout.setBackgroundColor(selectionColor);
        } else {
        	getSelectedFlagLayout().setBackgroundColor(0);
        }
    }

    /**
     * Returns new params on each call, one set per added child. Width fills the cell and height
     * comes from the theme dimension.
     */
    private static LayoutParams createImageLayoutParams() {
    	ThemeResources resources = ThemeManager.getInstance().getResources();
    	int height = (int) (resources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_height));
        return new RelativeLayout.LayoutParams(
        		LayoutParams.MATCH_PARENT, 
        		height * 1);
    }
    
    protected abstract ViewGroup getBottomBar();
    
    /**
     * Gives the bottom bar its background. It also gives the overlay button a state list whose
     * only state is pressed, so the button shows the theme's press color while pressed and nothing
     * otherwise.
     */
    public void initView() {
        final ThemeResources themeResources = ThemeManager.getInstance().getResources();
        getBottomBar().setBackgroundDrawable(themeResources.getDrawable(
                "image_folder_grid_item_bottom_bar_bg.png"));

        // set cover's foreground
        Button overlayButton = getOverlayButton();
        ThemeResources resources = ThemeManager.getInstance().getResources();
        int drawColor = resources.getColor("filemanager_image_grid_view_item_press_color");
        UCAssert.mustOk(drawColor != 0);
        ColorDrawable mask = new ColorDrawable(drawColor);
        int[] pressedFromState = new int[]{
            android.R.attr.state_pressed
        };
        StateListDrawable statesDrawable = new StateListDrawable();
        statesDrawable.addState(pressedFromState, mask);
        overlayButton.setBackgroundDrawable(statesDrawable);
        
        // selection icon
        updateSelectionView();
    }
}
