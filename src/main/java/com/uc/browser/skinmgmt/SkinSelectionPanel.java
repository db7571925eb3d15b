/*
 * Base panel for a skin list with a toolbar and a set of selected items. A SkinDataProvider
 * supplies the items, and a SkinEditController receives mode changes, toolbar updates and the
 * chosen selection. Toolbar clicks change the selection set or the mode, and each change ends in
 * refreshAll, which redraws through the list adapter and rebuilds the toolbar before handing it to
 * the controller. setMenuInfo must run before any toolbar refresh, because refreshToolbar uses
 * mToolbarItems without a null check. Subclasses supply the list view and the counts, and
 * NotificationCenter events either reload content or clear the image options.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.ToolbarItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.resource.StringResources;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 壁纸选择面板. 包含列表, 工具条等.
 */
public abstract class SkinSelectionPanel extends FrameLayout implements ImageLoadingListener,
                                                                        NotifyListener,
                                                                        ToolbarItem {
    public static final PlusItem sharedHelper = new PlusItem();

    private AbsListView mListView;
    protected com.uc.widget.toolbar.ToolbarItems mToolbarItems;
    /**
     * Created on first access. Always read it through getSelectedItems.
     */
    private Set mSelectedItems;

    /**
     * 编辑模式.
     */
    boolean editMode;
    /**
     * Set to null when a NOTIFY_ID_3 notification arrives.
     */
    DisplayImageOptions imageLoader;
    protected SkinDataProvider dataSource;
    protected SkinEditController listener;

    /**
     * 构造函数.
     *
     * @param context 应用的Context
     * @param controller 控制器
     * @param dataSource 数据源
     */
    public SkinSelectionPanel(Context context, SkinEditController controller,
                              SkinDataProvider dataSource) {
        super(context);

        this.dataSource = dataSource;
        this.listener = controller;
        // The panel registers for exactly the two ids that notify handles.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    /**
     * 取得列表控件.
     *
     * @return 使用的列表组件.
     */
    protected final AbsListView getListView() {
        // Built once through the subclass factory and reused afterwards.
        if (mListView == null) {
            mListView = createListView();
        }
        return mListView;
    }
    
    /**
     * 构造使用的列表控件.
     * @return 使用的列表组件.
     */
    protected abstract AbsListView createListView();

    protected abstract int getColumnCount();

    /**
     * 取得图片总数
     *
     * @return 图片总数.
     */
    protected abstract int getTotalCount();

    protected static Drawable getCheckedDrawable() {
        ThemeManager t = ThemeManager.getInstance();
        t.ensureThemeLoaded();
        return ThemeResources.getDrawable("wallpaper_checked_flag.png");
    }

    /**
     * 全选.
     */
    private void selectAll() {
        // Rebuilds the set from the data source. addSelection skips built-in skins, and
        // non-CropMarker entries are skipped here, so the set can end up smaller than the item
        // count.
        getSelectedItems().clear();
        for (Object item : dataSource.getItems()) {
            if (item instanceof CropMarker)
                addSelection((CropMarker) item);
        }
        refreshAll();
    }

    /**
     * 清空所选.
     */
    private void clearSelection() {
        getSelectedItems().clear();
        refreshAll();
    }

    /**
     * 返回给出的CropMarker是否在选中的图片列表上.
     *
     * @param item CropMarker信息
     * @return true if 在选中列表上. 否则false.
     */
    protected final boolean isSelected(CropMarker item) {
        return getSelectedItems().contains(item);
    }

    /**
     * 切换所选. selection 列表上有则去掉, 否则加上.
     */
    protected final void toggleSelection(CropMarker item) {
        // A null item is ignored without a refresh.
        if (item != null) {
            if (getSelectedItems().contains(item)) {
                getSelectedItems().remove(item);
            } else {
                addSelection(item);
            }
            refreshAll();
        }
    }

    /**
     * 往selection列表添加CropMarker. 内置皮肤不添加.
     *
     * @param item 要添加的CropMarker
     */
    private void addSelection(CropMarker item) {
        // Built-in skins are never added, which keeps them out of the set passed to setSelection.
        if (item != null && !SkinUtils.isBuiltinSkin(item)) {
            getSelectedItems().add(item);
        }
    }

    /**
     * 刷新列表和toolbar
     */
    private void refreshAll() {
        notifyDataChanged();
        refreshToolbar();
    }

    @Override
    public final void onItemLongClick(
        com.uc.widget.toolbar.ToolbarItem toolbarItem) {
    }

    @Override
    public final void onItemClick(
        com.uc.widget.toolbar.ToolbarItem toolbarItem) {
        switch (toolbarItem.itemId) {
            // setEditMode(false) calls enterEditMode and leads refreshToolbar to show the 60005,
            // 60006 and 60004 items.
            case 60003:
                setEditMode(false);
                break;
            case 60004:
                // The selection is cleared first, and setEditMode(true) then returns the toolbar
                // to the single 60003 item.
                clearSelection();
                setEditMode(true);
                break;
            case 60005:
                // toggle select all
                if (getSelectedItems().size() == getTotalCount()) {
                    clearSelection();
                } else {
                    selectAll();
                }
                break;
            case 60006:
                // A copy is passed so that later changes to the panel's selection do not alter
                // what the controller received.
                Set selectedItems = new HashSet<CropMarker>();
                Set selection = getSelectedItems();
                selectedItems.addAll(selection);
                listener.setSelection(selectedItems);
                break;
            default:
                break;
        }

    }

    @Override
    public final void setMenuInfo(com.uc.widget.toolbar.ToolbarItems toolbarItems) {
        // Stores the toolbar and fills it right away through setEditMode(true).
        mToolbarItems = toolbarItems;
        setEditMode(true);
    }

    @Override
    public final void show() {
        // The list view is added only once, and later show calls just reload content.
        if (getListView().getParent() == null) {
            addView(getListView(), new LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        }
        onContentChanged();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void setState(byte state) {
        // Asserts that the toolbar is set. Only state 0 resets the mode and redraws, and any other
        // state does nothing.
        UCAssert.mustNotNull(mToolbarItems);
        if (state == 0) {
            setEditMode(true);
            notifyDataChanged();
        }
    }

    /**
     * 刷新 mToolbarItems
     */
    private void refreshToolbar() {
        // When editMode is true, the toolbar is rebuilt only if 60003 is missing. Repeated
        // refreshes keep that item and update only its enabled state, which is on when
        // getTotalCount() > 0.
        if (this.editMode) {
            if (mToolbarItems.findItemById(60003) == null) {
                mToolbarItems.clearItems();
                addToolbarItem(60003,
                        StringResources.getString(2361),
                        true);
            }
            mToolbarItems
                    .findItemById(60003)
                    .setEnabled(getTotalCount() > 0);
        } else {
            // The three-item toolbar is built once with 60006 disabled. Later refreshes update
            // texts and states in place.
            if (mToolbarItems.findItemById(60005) == null) {
                mToolbarItems.clearItems();
                addToolbarItem(60005,
                        StringResources.getString(2390), true);
                addToolbarItem(60006,
                        getSelectedTitle(), false);
                addToolbarItem(60004,
                        StringResources.getString(357), true);

            } else {
                com.uc.widget.toolbar.ToolbarItem allItem = mToolbarItems
                        .findItemById(60005);
                allItem.setText(StringResources.getString(2390));
                allItem.setColorSelector("filemanager_toolbar_check_all_text_selector.xml");
                // Select-all shows as selected only when there are items and all of them are
                // selected. For example, 0 of 0 is not selected and 4 of 4 is.
                boolean isAll = getTotalCount() != 0
                        && getSelectedItems().size() == getTotalCount();
                allItem.setSelected(isAll);

                com.uc.widget.toolbar.ToolbarItem selectedItems = mToolbarItems
                        .findItemById(60006);
                selectedItems.setText(getSelectedTitle());
                // 60006 is enabled only while something is selected.
                selectedItems.setEnabled(!getSelectedItems().isEmpty());
            }
        }
        // Every refresh pushes the toolbar to the controller, which for the local handler passes
        // it to the owner's toolbar.
        listener.setToolbar(mToolbarItems);
    }

    /**
     * 取得带选中数量的标题.
     *
     * @return 标题文字.
     */
    private String getSelectedTitle() {
        StringBuilder selectTxtBuilder = new StringBuilder();
        selectTxtBuilder.append(StringResources
                .getString(358));
        // The count is appended only when something is selected. For example, three items give the
        // label followed by (3), and none gives the bare label.
        if (!getSelectedItems().isEmpty()) {
            selectTxtBuilder.append("(").append(getSelectedItems().size())
                    .append(")");
        }
        return selectTxtBuilder.toString();
    }

    /**
     * 添加toolbar button.
     *
     * @param itemId 对应的button id.
     * @param itemLabel 名称
     * @param isEnabled 是否 enabled
     */
    private void addToolbarItem(int itemId, String itemLabel, boolean isEnabled) {
        // Requires mToolbarItems to be set, and the new item's enabled state comes from isEnabled.
        UCAssert.mustNotNull(mToolbarItems);
        com.uc.widget.toolbar.ToolbarItem toolbarItem = new com.uc.widget.toolbar.ToolbarItem(
                getContext(), itemId, null, itemLabel);
        toolbarItem.setEnabled(isEnabled);
        mToolbarItems.addItem(toolbarItem);
    }

    @Override
    public void notify(NotifyEvent nd) {
        // NOTIFY_ID_1 reloads content, NOTIFY_ID_3 drops the image options, and other types are
        // ignored.
        if (NotificationCenter.NOTIFY_ID_1 == nd.type) {
            onContentChanged();
        } else if (NotificationCenter.NOTIFY_ID_3 == nd.type) {
            imageLoader = null;
        }
    }

    protected void onContentChanged() {
    }

    /**
     * 刷新 view.
     */
    protected final void notifyDataChanged() {
        ((BaseAdapter) getListView().getAdapter()).notifyDataSetChanged();
    }

    /**
     * 更新所选图片/壁纸.
     * 去掉已不在数据源中的选中项, 同时更新界面.
     */
    public final void pruneSelection() {
        // Stale items are collected first and removed after the loop, because removing from the
        // set while iterating it would throw ConcurrentModificationException. The list is redrawn
        // even when nothing was removed.
        Set toRemove = new HashSet();
        List list = dataSource.getItems();
        for (Object selectedItem : getSelectedItems()) {
            if (!list.contains(selectedItem)) {
                toRemove.add(selectedItem);
            }
        }
        getSelectedItems().removeAll(toRemove);
        refreshAll();
    }

    public final void onDetached() {
    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingFailed(String imageUrl, View view,
            FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUrl, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * editMode is set before the listener call and before refreshToolbar(), which reads it.
     */
    public final void setEditMode(boolean edit) {
        // With the local handler, true adds toggleMarker to the local list and false removes it,
        // so the item list changes with the mode.
        editMode = edit;
        if (editMode) {
            listener.exitEditMode();
        } else {
            listener.enterEditMode();
        }
        refreshToolbar();
    }

    private Set getSelectedItems() {
        // Created on first call, so callers never see null.
        if (mSelectedItems == null) {
            mSelectedItems = new HashSet();
        }
        return mSelectedItems;
    }
    
    protected static boolean isSelectable(CropMarker o) {
        // Returns true only for skins that are neither built-in nor unset.
        return !SkinUtils.isBuiltinSkin(o) && !SkinUtils.isUnsetSkin(o);
    }
}
