/*
 * Builds the download page's addon bar. createView queries the addons that answer the download-bar
 * event action, turns each one with info into an AddonItem, and populateItems places them in an
 * AddonGridLayout wrapped for touch handling. Registration with AddonManager happens at
 * construction and is retried every 20 ms through ReloadRunnable while the manager is absent.
 * Engine state changes reach callback.resetAddonBar() through AddonEventListener on the
 * main-looper handler, and item taps go to AddonBarItemClickListener.
 */
package com.uc.browser.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uc.addon.adapter.AddonStateListener;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonIcons;
import com.uc.addon.engine.StateCallback;
import com.uc.customview.BaseView;
import com.uc.customview.wrapper.TouchInterceptGroup;
import com.uc.customview.wrapper.WrapperView;
import com.uc.framework.AddonManager;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.device.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadAddonBar {
    private Context context;
    /**
     * 网格布局
     */
    AddonGridLayout gridLayout;
    /**
     * One listener shared by all item views; it tells them apart by the package-name tag.
     */
    private View.OnClickListener itemClickListener = new AddonBarItemClickListener(this);

    private StateCallback eventListener = new AddonEventListener(this);
    
    /**
     * Stays null unless assigned; RefreshRunnable skips the reset while it is null.
     */
    Refreshable callback;
    
    /**
     * Bound to the main looper, so retries and refreshes run on the UI thread.
     */
    Handler handler;
    
    private AddonStateListener addonStateListener = new AddonCallback(this);
    
    // retries registration while the addon manager is not yet available
    private Runnable retryRunnable = new ReloadRunnable(this);
    
    public DownloadAddonBar(Context context) {
        this.context = context;
        this.handler = new NamedHandler(getClass().getName() + "132", Looper.getMainLooper());
        registerListeners();
    }
    
    /**
     * Called from the constructor and again by ReloadRunnable. Removing the pending retry before
     * posting keeps at most one retry queued. The event listener is registered only while the
     * manager's started flag is false.
     */
    final void registerListeners() {
        AddonManager addonManager = AddonManager.getInstance();
        if (addonManager == null) {
            this.handler.removeCallbacks(this.retryRunnable);
            this.handler.postDelayed(this.retryRunnable, 20);
            return;
        }
        addonManager.attachAddon(this.addonStateListener, "addon.action.DOWNLOAD_BAR_EVENT");
        if (!addonManager.started) {
            addonManager.registerListener(this.eventListener);
        }
    }
    
    /**
     * A null or empty list leaves the freshly created grid without children.
     */
    private void populateItems(ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.gridLayout.removeAllViewsInLayout();
        this.gridLayout.itemCount = list.size();
        this.gridLayout.columnCount = DeviceInfo.screenWidth / this.gridLayout.itemWidth;
        // Ceiling division: 7 items in 3 columns give 2 rows, and the remainder check below raises
        // it to 3.
        this.gridLayout.rowCount = this.gridLayout.itemCount / this.gridLayout.columnCount;
        if (this.gridLayout.itemCount % this.gridLayout.columnCount != 0) {
            AddonGridLayout addonGridLayout = this.gridLayout;
            addonGridLayout.rowCount++;
        }
        // Example: screenWidth 720 and itemWidth 200 give 3 columns, and the leftover 120 pixels
        // split into a gap of 40.
        this.gridLayout.horizontalGap = (DeviceInfo.screenWidth % this.gridLayout.itemWidth) / this.gridLayout.columnCount;
        this.gridLayout.requestLayout();
        for (int i1 = 0; i1 < list.size(); ++i1) {
            AddonItem addonItem = (AddonItem)list.get(i1);
            AddonItemView addonItemView = new AddonItemView(this, this.context);
            addonItemView.bitmap = addonItem.icon;
            BitmapDrawable drawable = new BitmapDrawable(addonItemView.bitmap);
            ThemeManager.getInstance().getCurrentTheme().transformDrawable(drawable);
            addonItemView.icon.setImageDrawable(drawable);
            addonItemView.label.setText(addonItem.label + "\n");
            addonItemView.setOnClickListener(this.itemClickListener);
            addonItemView.setTag(addonItem.packageName);
            AddonGridLayout addonGridLayout2 = this.gridLayout;
            
            GridItemLayoutParams layoutParams = new GridItemLayoutParams(addonGridLayout2);
            // Row-major order: with 3 columns, index 4 lands in row 1, column 1.
            layoutParams.row = i1 / addonGridLayout2.columnCount;
            layoutParams.column = i1 % addonGridLayout2.columnCount;
            // Keeps only cells inside the grid; with rowCount from the ceiling division, each
            // index fits.
            if (layoutParams.column >= 0 && layoutParams.column <= addonGridLayout2.columnCount - 1 && layoutParams.row >= 0 && layoutParams.row <= addonGridLayout2.rowCount - 1) {
                
                addonGridLayout2.addView(addonItemView, layoutParams);
            }
        }
    }
    
    /**
     * 创建视图
     * @return BaseView
     */
    public final BaseView createView(ViewGroup viewGroup) {
        // Stays null when AddonManager is missing or returns no addons, so the grid is left empty.
        ArrayList list = null;
        if (this.gridLayout != null) {
            // Clears the previous grid before it is replaced.
            this.gridLayout.removeAllViewsInLayout();
        }
        this.gridLayout = new AddonGridLayout(this, this.context);
        if (AddonManager.getInstance() != null) {
            ArrayList arrayList = AddonManager.getInstance().queryAddons(new Intent("addon.action.DOWNLOAD_BAR_EVENT"));
            if (!arrayList.isEmpty()) {
                list = new ArrayList();
                Iterator iterator = arrayList.iterator();
                AddonEntry addonEntry;
                AddonIcons addonIcons;
                while (iterator.hasNext()) {
                    addonEntry = (AddonEntry)((Iterator<?>)iterator).next();
                    // Null entries and entries without info are skipped, so the list can be
                    // shorter than the query result.
                    if (addonEntry == null) continue;
                    addonIcons = addonEntry.getInfo();
                    if (addonIcons == null) continue;
                    AddonItem addonItem = new AddonItem((byte) 0);
                    addonItem.icon = addonIcons.icon;
                    addonItem.label = addonIcons.title;
                    addonItem.packageName = addonEntry.addonName;
                    list.add(addonItem);
                }
            }
        }
        this.populateItems(list);
        // Wraps the grid in a touch-intercepting group attached to the given parent, at full width
        // and content height.
        TouchInterceptGroup touchInterceptGroup = new TouchInterceptGroup(this.gridLayout);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        touchInterceptGroup.attachTo(viewGroup);
        touchInterceptGroup.setLayoutParams(relativeLayout);
        WrapperView wrapperView = new WrapperView(touchInterceptGroup);
        wrapperView.setEnable(false);
        return wrapperView;
    }
    
}
