/*
 * Popup menu panel. setItemIds builds one button per id in a vertical column, and onThemeChanged
 * gives each button a label, icon, colours and padding chosen by its id. resizeToContent places
 * the column from the device size minus its measured size and the margins. Button clicks pass the
 * id to listener12. A touch-down to the right of the column hides the panel, and ViewTracer times
 * each show between onShowStart and onShown under tag f9.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.perf.ViewTracer;
import com.uc.widget.Button;

import java.util.ArrayList;
import java.util.Iterator;

public final class PicViewMenuPanel extends PopupPanel implements View.OnClickListener {

	/**
	 * Holds the buttons; its background and padding come from onThemeChanged.
	 */
	private LinearLayout container4 = null;
    /**
     * Holds the same buttons as container4 for onThemeChanged; null until the first setItemIds.
     */
    private ArrayList items;
    /**
     * Receives the clicked button's id; clicks do nothing while it is null.
     */
    OnMenuItemClickListener listener12 = null;

	public PicViewMenuPanel(Context context) {
		super(context);
        container4 = new LinearLayout(mContext);
        container4.setOrientation(LinearLayout.VERTICAL);
        setContentView(container4);
	}

	/**
	 * Replaces any previous buttons instead of adding to them. Each button is toolbar_height tall
	 * and carries its id from the array, and that id later picks its label and icon; an empty
	 * array leaves an empty column.
	 */
	public final void setItemIds(int[] menuItemIds) {
		this.container4.removeAllViews();
		if (this.items != null) {
			this.items.clear();
		} else {
			this.items = new ArrayList();
		}
		ThemeManager.getInstance().ensureLoaded();
		int height = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
		for (int i = 0; i < menuItemIds.length; i++) {
			Button menuItem = new Button(mContext);
			menuItem.setId(menuItemIds[i]);
            menuItem.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, height));
            container4.addView(menuItem);
            menuItem.setGravity(Gravity.CENTER_VERTICAL);
            menuItem.setOnClickListener(this);
            items.add(menuItem);
		}
        // Labels and icons come from the theme pass, so a theme change refreshes them the same
        // way; the panel is then repositioned for its new size.
        onThemeChanged();
		this.resizeToContent();
	}

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        ThemeManager.getInstance().ensureLoaded();
        container4.setBackgroundDrawable(ThemeResources.getDrawable(
                "picture_viewer_panel_bg.9.png"));

        int pH = (int) ThemeResources.getDimension(
                R.dimen.picturemode_more_menu_margin_bottom);
        container4.setPadding(0, pH, 0, pH);
        // pH is reused: first the column's top and bottom padding, now the gap between icon and
        // text.
        pH = (int) ThemeResources.getDimension(
                R.dimen.picturemode_more_menu_item_icon_padding);
        int iPadding = (int) ThemeResources.getDimension(
                R.dimen.picturemode_pannel_item_padding);
        // Ids 1–5 map to a string id and an icon name; any other id passes string id 0 and a null
        // icon name to ThemeResources.
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            Button menuItem = (Button) iter.next();
            menuItem.setTextColorName("add_favourite_btn_text_color_selector.xml");
            int cmd = 0;
            switch (menuItem.getId()) {
            case 1:
                cmd = 2611;
                break;
            case 2:
                cmd = 2612;
                break;
            case 3:
                cmd = 623;
                break;
            case 4:
                cmd = 624;
                break;
            case 5:
                cmd = 1541;
                break;
            default:
                break;
            }
            menuItem.setText(ThemeResources.getString(cmd));
            menuItem.getId();
            menuItem.setBackgroundName("add_favourite_btn_bg_selector.xml");
            menuItem.applyTheme();
            String iName = null;
            switch (menuItem.getId()) {
            case 1:
                iName = "picture_viewer_view_with_icon.png";
                break;
            case 2:
            // Ids 2 and 4 share one icon.
            case 4:
                iName = "picture_viewer_detail_icon.png";
                break;
            case 3:
                iName = "picture_viewer_graffiti_icon.png";
                break;
            case 5:
                iName = "picture_viewer_save_all_icon.png";
                break;
            default:
                break;
            }
            menuItem.setCompoundDrawablesWithIntrinsicBounds(
                    ThemeResources.getDrawable(iName), null, null,
                    null);
            menuItem.setCompoundDrawablePadding(pH);
            menuItem.setPadding(iPadding, 0, iPadding, 0);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // A down event whose x lies beyond the column's measured width hides the panel, passing
        // true, and is consumed. Example: a 300 px column and a touch at x=420 close it; every
        // other event is dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() > container4.getMeasuredWidth()) {
            this.hideToolLayer(true);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onClick(View v) {
		if (this.listener12 != null) {
			this.listener12.onMenuItemClick(v.getId());
		}
	}
    
    @Override
    public final void onShowStart() {
        super.onShowStart();
        ViewTracer.recordView(this, "f9");
    }
    
    @Override
    public final void onShown() {
        super.onShown();
        ViewTracer.recordStop("f9");
    }
    
    @Override
    public final void resizeToContent() {
        super.resizeToContent();
        if (container4 != null) {
            ThemeManager.getInstance().ensureLoaded();
            int menuHeight = (int) ThemeResources.getDimension(
                    R.dimen.toolbar_height);
            int viewMarginLeft = (int) ThemeResources.getDimension(
                    R.dimen.picturemode_more_menu_margin_left);
            int viewMarginBottom = (int) ThemeResources.getDimension(
                    R.dimen.picturemode_more_menu_margin_bottom);
            // x = sizeC − column width − left margin, and y = sizeD − toolbar height − column
            // height − bottom margin. Example: sizeC 720, width 300 and margin 20 give x 400.
            int x = DeviceInfo.sizeC - container4.getMeasuredWidth() - viewMarginLeft;
            int y = DeviceInfo.sizeD - menuHeight
                    - container4.getMeasuredHeight() - viewMarginBottom;
            setMargins(x, y);
        }
    }
}
