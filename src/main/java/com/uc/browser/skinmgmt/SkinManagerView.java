/*
 * Tabbed window for managing skins, holding a local list, a remote grid and a bottom bar that are
 * added as tabs in that order. It owns the shared lists: remoteItems and local hold the data, and
 * localSelected and remoteSelected hold the selections. The data sources read these lists, while
 * the action handlers and dialog listeners change them. After each change, the affected panel's
 * pruneSelection drops stale selections and redraws. The SkinController receives selection, apply
 * and navigation requests, and title bar actions and tab switches are forwarded to it or recorded
 * as stats.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.view.View;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.theme.ThemeInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.resource.StringResources;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤管理界面
 */
public final class SkinManagerView extends BaseTabWindow implements View.OnClickListener {
    /**
     * Backing list of the remote grid, returned by RemoteSkinDataSource.getItems.
     */
    final List remoteItems = new ArrayList();
    /**
     * Backing list of the local list. LocalSkinActionHandler's edit-mode hooks add or remove
     * WallpaperGridFragment.toggleMarker here.
     */
    final List local = new ArrayList();
    /**
     * Local skins added by applyLocalSkin. LocalSkinDataSource.isCategoryChecked reads this list.
     */
    final List localSelected = new ArrayList();
    /**
     * Holds both SkinInfo and SkinItem entries added by markSelected, and isSelected checks only
     * this list for either kind.
     */
    final List remoteSelected = new ArrayList();
    SkinController controller;
	/**
	 * Set to -1 in the constructor.
	 */
	protected int selectedIndex;
	SkinWebPageTab bottomBar;
	private WallpaperGridFragment remoteList;
	private SkinListView localList;

    public SkinManagerView(Context context, SkinController controller) {
        super(context, controller);
        UCAssert.mustNotNull(controller);
        this.controller = controller;
        
        selectedIndex = -1;
    	setTitle(StringResources.getString(961));
        // Tabs are added as the local list, then the remote grid, then the bottom bar. The lazy
        // getters create each panel on first use.
        this.addTab(this.getLocalList());
        this.addTab(this.getRemoteList());
        bottomBar = new SkinWebPageTab(this.mContext,this);
        this.addTab(bottomBar);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // Both panels prune their selection and redraw after a theme change.
        getRemoteList().pruneSelection();
        getLocalList().pruneSelection();
    }

    @Override
    public final View createTitleBar() {
        SkinTitleBar titleBar = new SkinTitleBar(mContext, this);
        titleBar.setLayoutParams(createTitleBarLayoutParams());
        titleBar.setId(4096);
        contentView.addView(titleBar);
        return titleBar;
    }

	/**
	 * Created lazily, so the constructor and every later caller share one instance built with the
	 * local handler and data source.
	 */
	public final SkinListView getLocalList() {
		if (localList == null) {
            localList = new SkinListView(mContext,
                    new LocalSkinActionHandler(this),
                    new LocalSkinDataSource(this));
        }
        return localList;
    }

	/**
	 * Checks remoteSelected only, for local and remote items alike.
	 */
	protected final boolean isSelected(CropMarker item) {
		return remoteSelected.contains(item);
    }

	public final WallpaperGridFragment getRemoteList() {
		if (remoteList == null) {
			remoteList = new WallpaperGridFragment(this.mContext,
					new RemoteSkinActionHandler(this),
					new RemoteSkinDataSource(this));
		}
		return remoteList;
    }

	/**
	 * 加入选中列表, 并交给控制器处理; 控制器接受时刷新对应列表.
	 */
	final void markSelected(CropMarker item) {
        // A null or already selected item is ignored. The item is added before the controller is
        // asked and stays in remoteSelected even if the controller returns false, and only a true
        // result refreshes the matching list.
        if (item != null && !remoteSelected.contains(item)) {
            remoteSelected.add(item);
            if (item instanceof SkinInfo) {
                if (controller.selectRemoteSkin((SkinInfo) item)) {
                    getRemoteList().pruneSelection();
                }
            } else if (item instanceof SkinItem) {
                // A local item is converted to ThemeInfo before it reaches the controller.
                ThemeInfo info = SkinUtils.toSkinInfo((SkinItem) item);
                if (controller.selectLocalSkin(info)) {
                    getLocalList().pruneSelection();
                }
            }
        }
    }

	final void applyLocalSkin(SkinItem item) {
        // A null item or one already in localSelected returns early, so applying the same local
        // skin twice shows the toast only once.
        if (item != null && !localSelected.contains(item)) {
            if (item != null && !localSelected.contains(item)) {
                localSelected.add(item);
                getLocalList().pruneSelection();
            }
            // The controller gets the new current skin after the list has been refreshed. The
            // toast text is read after the theme is ensured loaded.
            controller.setCurrentLocalSkin(SkinUtils.toSkinInfo(item));
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().ensureThemeLoaded();
            toast.show((byte) 0, ThemeResources.getString(996), 0);
        }
    }
	
	final void deselectItem(CropMarker item) {
        // Only items present in remoteSelected are removed, and then the list that matches the
        // item's type is refreshed.
        if (item != null && remoteSelected.contains(item)) {
            remoteSelected.remove(item);
            if (item instanceof SkinInfo) {
                getRemoteList().pruneSelection();
            } else if (item instanceof SkinItem) {
                getLocalList().pruneSelection();
            }
        }
    }
	
	@Override
	public final void onProgressChanged(int id) {
		super.onProgressChanged(id);
		switch (id) {
		// 90005 and 90006 are the ids that SkinTitleBarMenu gives its two title bar items.
		case 90005:
			this.controller.showLocalSkins();
			StatsModel.addCustomStats("lhskin_02a");
			break;
		case 90006:
			this.controller.showRemoteSkins();
			StatsModel.addCustomStats("lhskin_02b");
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void onStart() {
        super.onStart();
        StatsModel.addCustomStats("lhskin_01");
    }
	
	/**
	 * Converts a ThemeInfo to a SkinItem through SkinUtils.
	 */
	static SkinItem toLocalSkin(ThemeInfo info) {
        return SkinUtils.fromSkinInfo(info);
    }
	
	final void deselectLocal(SkinItem item) {
        // Removes the item only when present, so a repeated call leaves the list untouched and
        // skips the prune.
        if (item != null && localSelected.contains(item)) {
            localSelected.remove(item);
            getLocalList().pruneSelection();
        }
    }
	
	final void showApplyDialog(String skinName, String path, String imgUrl) {
        ThemeManager t = ThemeManager.getInstance();
        t.ensureThemeLoaded();
        String tip = ThemeResources.getString(994);

        // String.replace substitutes every #name# occurrence in the tip with the skin name.
        String result = tip.replace("#name#", skinName);
        DialogWrapper dialog = AlertDialogBuilder.create(mContext, result);
        // The listener receives skinName, path and imgUrl positionally as its skinName, skinId and
        // skinPath, and on confirmation it applies the skin using skinName and the third argument.
        dialog.setListener(new SkinApplyConfirmListener(this, skinName, path, imgUrl));
        String positive = ThemeResources.getString(958);
        ThemeManager t2 = ThemeManager.getInstance();
        t2.ensureThemeLoaded();
        dialog.setButtons(positive,
                ThemeResources.getString(959));
        dialog.show();
    }

    @Override
    public final void onClick(View v) {
        Object[] items;

        // Only WebPageThemeIconView clicks are handled. When the controller accepts the icon's
        // items, items[0] is selected on the bottom bar, and its colors are applied only outside
        // night mode.
        if ((v instanceof WebPageThemeIconView)) {
            WebPageThemeIconView title = (WebPageThemeIconView) v;
            Object[] arrayOfItem = title.items;
            items = arrayOfItem;
            if (this.controller.canApplySkin(items)) {
            	boolean isNightMode = SettingModel.getBooleanValueByKey("IsNightMode");
                this.bottomBar.selectItem((String)items[0]);
                if (!isNightMode) {
                    bottomBar.applySelectedColors();
                }
            }
        }
    }
    
    @Override
    public final void onTabChanged(int tab, int lastSelected) {
        super.onTabChanged(tab, lastSelected);
        // Tabs 0 and 1 each record a shared stats key plus one key of their own. Other tab indexes
        // record nothing.
        switch (tab) {
        case 0:
            StatsModel.addCustomStats("lhskin_11");
            StatsModel.addCustomStats("lhskin_13");
        	break;
        case 1:
        	StatsModel.addCustomStats("lhskin_11");
        	StatsModel.addCustomStats("lhskin_12");
        	break;
        }
    }
}
