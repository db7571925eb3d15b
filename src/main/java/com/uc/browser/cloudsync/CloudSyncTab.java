/*
 * Renders the cloud-sync window, switching its content area among three panes built on first need:
 * a no-login prompt, a guide shown when the model reports no devices, and a collapsible list of
 * devices with their synced links. refreshContent pulls the device list from the model and
 * rebuilds the list's groups on each call. selectedGroupIds records which device groups are
 * expanded so that refreshDeviceViews can expand them again after a rebuild. Theme values and
 * orientation-dependent margins come from the refresh*Theme and update*Layout methods, and
 * onThemeChanged reapplies them to whichever panes exist. Clicks on the login button, help link,
 * toolbar items and link rows are passed to clickListener.
 */
package com.uc.browser.cloudsync;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.IconCache;
import com.uc.browser.IField;
import com.uc.customview.BaseView;
import com.uc.customview.LongClickListener;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.adapter.TextViewAdapter;
import com.uc.customview.fill.GroupContainer;
import com.uc.customview.fill.GroupToggleListener;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.Button;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.Iterator;

public final class CloudSyncTab extends TitleToolbarWindow implements CloudSyncView, GroupToggleListener, LongClickListener, OnItemClickListener {
    /**
     * The three content panes are each added to contentView when first needed and stay null until
     * then; refreshContent leaves exactly one of the built panes visible.
     */
    private LinearLayout nologinView = null;
    private RelativeLayout guideView = null;
    /**
     * Hosts deviceList once the model has reported at least one device.
     */
    private ViewHost deviceGroupView = null;

    private ThemeResources themeResources = null;

    private CloudSyncDeviceModel presenter = null;

    /**
     * This is read when the login button and help link are wired up, so it must be assigned before
     * showNologinView or the first refreshContent; a later reassignment does not reach those
     * views.
     */
    CloudSyncSettingCallback clickListener = null;
    private ThemeDrawables drawableHelper = null;

    private TextView nologinText = null;

    private Button loginButton = null;

    private ImageView nologinPic = null;

    private TextView guideText = null;

    private TextView guideHelpLink = null;

    private ImageView guidePic = null;

    /**
     * Container whose groups are rebuilt from devices on every non-empty refreshContent.
     */
    @IField("mGroupList")
    private GroupContainer deviceList = null;

    /**
     * Holds the CloudSyncTabView groups currently in deviceList, in device order; it is cleared
     * and refilled together with deviceList so refreshDeviceViews styles only live groups.
     */
    private ArrayList deviceViews = new ArrayList();

    /**
     * Holds the device ids of expanded groups, with no duplicates as kept by onGroupToggled, and
     * outlives list rebuilds.
     */
    ArrayList selectedGroupIds = new ArrayList();

    private CloudSyncButton syncToolbarItem = null;

    /**
     * Holds the latest list from the model and is null until refreshContent first runs, so
     * addDeviceViews adds nothing before then.
     */
    private ArrayList devices = null;

    public CloudSyncTab(Context context, MenuPanelCallback menuPanelCallback, CloudSyncDeviceModel model) {
        super(context, menuPanelCallback);
        ThemeManager.getInstance().getThemeResources();
        setTitle(ThemeResources.getString(1386));
        this.mContext = context;
        this.themeResources = ThemeManager.getInstance().getThemeResources();
        this.presenter = model;
        // Registration happens before any pane exists; the panes are built later by refreshContent
        // and showNologinView.
        this.presenter.addListener(this);
    }

    /**
     * Showing the prompt disables the sync toolbar button and hiding it enables it, e.g.
     * visible=true leads to setEnabled(false). The button is updated even when the pane was never
     * built.
     */
    public final void setNologinVisible(boolean visible) {
        boolean z = false;
        if (this.nologinView != null) {
            this.nologinView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        CloudSyncButton syncButton = getSyncToolbarItem();
        if (!visible) {
            z = true;
        }
        syncButton.setEnabled(z);
    }

    public final void setGuideVisible(boolean visible) {
        if (this.guideView != null) {
            this.guideView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setDeviceGroupVisible(boolean visible) {
        if (this.deviceGroupView != null) {
            this.deviceGroupView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The pane is built only once. If inflation throws, the error is reported, the field stays
     * null, and the next call tries again.
     */
    public final void showNologinView() {
        if (this.nologinView == null) {
            try {
                // The layout is inflated without a parent and then attached to contentView below
                // with the window's content layout params.
                this.nologinView = (LinearLayout) LayoutInflater.from(this.mContext).inflate(R.layout.cloud_sync_tab_nologin, null);
            } catch (Exception e) {
                ErrorReporter.report();
                this.nologinView = null;
            } finally {
                // Child lookup, click wiring, attaching and theming happen only when inflation
                // succeeded.
                if (this.nologinView != null) {
                    this.nologinText = (TextView) this.nologinView.findViewById(R.id.cloud_sync_tab_nologin_text);
                    this.loginButton = (Button) this.nologinView.findViewById(R.id.cloud_sync_tab_login);
                    this.loginButton.setOnClickListener(this.clickListener);
                    this.nologinPic = (ImageView) this.nologinView.findViewById(R.id.cloud_sync_tab_nologin_pic);
                    this.contentView.addView(this.nologinView, getContentLayoutParams());
                    refreshNologinTheme();
                }
            }
        }
    }

    /**
     * Needs every no-login child view, so it runs only after showNologinView has found them. It
     * ends with updateNologinLayout, which sets the prompt text and the orientation-dependent
     * margins.
     */
    private void refreshNologinTheme() {
        this.nologinView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        this.nologinText.setTextColor(ThemeResources.getColor("bookmark_cloudsync_guide_tip"));
        Button button = this.loginButton;
        ThemeManager.getInstance().getThemeResources();
        button.setText(ThemeResources.getString(1393));
        this.nologinPic.setBackgroundDrawable(ThemeResources.getDrawable("cloud_sync_tab_nologin.png"));
        this.loginButton.setTextColor(ThemeResources.getColor("dialog_highlight_button_text_default_color"));
        this.loginButton.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
        updateNologinLayout();
    }

    /**
     * Starts from the portrait dimensions and string 1391, and replaces all four values with the
     * landscape set when the orientation is 2. The margins are written into the existing
     * LayoutParams and take effect at the next layout pass.
     */
    public final void updateNologinLayout() {
        if (this.nologinView != null) {
            int picMarginBottom = (int) ThemeResources.getDimension(R.dimen.cloud_sync_tab_nologin_pic_marginBottom);
            int textMarginTop = (int) ThemeResources.getDimension(R.dimen.cloud_sync_tab_nologin_text_margintop);
            int loginMarginTop = (int) ThemeResources.getDimension(R.dimen.cloud_sync_tab_login_marginTop);
            ThemeManager.getInstance().getThemeResources();
            String noLogin = ThemeResources.getString(1391);
            // landscape orientation
            if (2 == ViewHelper2.getOrientation()) {
                picMarginBottom = (int) ThemeResources.getDimension(R.dimen.cloud_sync_tab_nologin_pic_marginbottom_land);
                textMarginTop = (int) ThemeResources.getDimension(R.dimen.cloud_sync_tab_nologin_text_margintop_land);
                loginMarginTop = (int) ThemeResources.getDimension(R.dimen.cloud_sync_tab_login_marginTop_land);
                ThemeManager.getInstance().getThemeResources();
                noLogin = ThemeResources.getString(1392);
            }
            this.nologinText.setText(noLogin);
            ((LinearLayout.LayoutParams) this.nologinPic.getLayoutParams()).bottomMargin = picMarginBottom;
            ((LinearLayout.LayoutParams) this.nologinText.getLayoutParams()).topMargin = textMarginTop;
            ((LinearLayout.LayoutParams) this.loginButton.getLayoutParams()).topMargin = loginMarginTop;
        }
    }

    /**
     * Follows the same pattern as refreshNologinTheme for the guide pane and needs the guide child
     * views looked up in refreshContent.
     */
    private void refreshGuideTheme() {
        this.guideView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        this.guideText.setTextColor(ThemeResources.getColor("bookmark_cloudsync_guide_tip"));
        TextView textView = this.guideHelpLink;
        ThemeManager.getInstance().getThemeResources();
        textView.setText(ThemeResources.getString(1396));
        this.guideHelpLink.setTextColor(ThemeResources.getColor("bookmark_cloudsync_helpLink"));
        this.guidePic.setBackgroundDrawable(ThemeResources.getDrawable("cloud_sync_tab_guide.png"));
        updateGuideLayout();
    }

    /**
     * Mirrors updateNologinLayout, using the portrait values and string 1394 by default and the
     * landscape values and string 1395 when the orientation is 2.
     */
    public final void updateGuideLayout() {
        if (this.guideView != null) {
            int picMarginTop = (int) ThemeResources.getDimension(R.dimen.cloud_sync_guide_pic_margintop);
            int textMarginTop = (int) ThemeResources.getDimension(R.dimen.cloud_sync_guide_text_margintop);
            int helpMarginBottom = (int) ThemeResources.getDimension(R.dimen.cloud_sync_guide_help_marginbottom);
            ThemeManager.getInstance().getThemeResources();
            String guideText = ThemeResources.getString(1394);
            // landscape orientation
            if (2 == ViewHelper2.getOrientation()) {
                picMarginTop = (int) ThemeResources.getDimension(R.dimen.cloud_sync_guide_pic_margintop_land);
                textMarginTop = (int) ThemeResources.getDimension(R.dimen.cloud_sync_guide_text_margintop_land);
                helpMarginBottom = (int) ThemeResources.getDimension(R.dimen.cloud_sync_guide_help_marginbottom_land);
                ThemeManager.getInstance().getThemeResources();
                guideText = ThemeResources.getString(1395);
            }
            this.guideText.setText(guideText);
            ((RelativeLayout.LayoutParams) this.guidePic.getLayoutParams()).topMargin = picMarginTop;
            ((RelativeLayout.LayoutParams) this.guideText.getLayoutParams()).topMargin = textMarginTop;
            ((RelativeLayout.LayoutParams) this.guideHelpLink.getLayoutParams()).bottomMargin = helpMarginBottom;
        }
    }

    /**
     * Appends one CloudSyncTabView group per device, in list order, each holding one
     * CloudSyncClickEvent row per bookmark; e.g. two devices with 3 and 0 bookmarks give two
     * groups with 3 and 0 rows. Only structure, heights and data links are set here, while icons,
     * colors and texts come from refreshDeviceViews. Groups are appended, so deviceList and
     * deviceViews must be cleared first to avoid repeats.
     */
    private void addDeviceViews() {
        if (this.devices != null) {
            Iterator it = this.devices.iterator();
            while (it.hasNext()) {
                DeviceInfo device = (DeviceInfo) it.next();
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.cloud_sync_tab_devicegroup, null);
                TextViewAdapter groupAdapter = new TextViewAdapter(viewGroup);
                CloudSyncTabView group = new CloudSyncTabView(groupAdapter);
                group.setLongClickListener(this);
                group.deviceInfo = device;
                // Group and row heights come from the app resources, not the theme.
                group.height = (int) this.mContext.getResources().getDimension(R.dimen.tabcloudsync_device_h);
                int webHeight = (int) this.mContext.getResources().getDimension(R.dimen.tabcloudsync_web_h);
                Iterator it2 = device.bookmarks.iterator();
                while (it2.hasNext()) {
                    SyncLinkItem item = (SyncLinkItem) it2.next();
                    ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.cloud_sync_tab_webitem, null);
                    TextViewAdapter itemAdapter = new TextViewAdapter(viewGroup2);
                    CloudSyncClickEvent event = new CloudSyncClickEvent(itemAdapter);
                    event.itemHeight = webHeight;
                    event.link = item;
                    group.addChild(event);
                }
                this.deviceList.addGroup((BaseView) group);
                // deviceViews is kept in step with deviceList so refreshDeviceViews can reach each
                // group's fields.
                this.deviceViews.add(group);
            }
        }
    }

    /**
     * Applies the list-wide theme values and then restyles every existing group.
     */
    private void initDeviceList() {
        ThemeResources themeResources = ThemeManager.getInstance().getThemeResources();
        new ThemeDrawables();
        this.deviceList.dividerColor = ThemeResources.getColor("cloudsynctab_weblist_divider_color");
        this.deviceList.headerHeight = ThemeResources.getColor("baselist_foldingbar_divider_color");
        this.deviceList.setSliderDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
        refreshDeviceViews(themeResources);
    }

    /**
     * Does nothing while no groups exist. For each group it sets the fold images, device icon and
     * colors, shows the fold image that matches the current expanded flag, fills in the name and
     * last sync time, and then styles each link row. Last, it expands groups whose deviceId is in
     * selectedGroupIds, which restores the user's expanded groups after refreshContent rebuilds
     * the list.
     */
    private void refreshDeviceViews(ThemeResources themeResources) {
        if (this.deviceViews.size() != 0) {
            // drawableHelper exists whenever groups do, because refreshContent creates it in the
            // same block that first builds the list.
            Drawable[] groupBackgrounds = this.drawableHelper.getGroupBackgrounds();
            Iterator it = this.deviceViews.iterator();
            while (it.hasNext()) {
                CloudSyncTabView group = (CloudSyncTabView) it.next();
                Drawable b = ThemeResources.getDrawable("expand0.png");
                Drawable b2 = ThemeResources.getDrawable("expand1.png");
                DeviceInfo deviceInfo = group.deviceInfo;
                Drawable b3 = ThemeResources.getDrawable(deviceInfo.iconName);
                int textColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
                int focusedTextColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
                group.setBackgroundDrawable(groupBackgrounds);
                group.normalBackground = b;
                group.activeBackground = b2;
                group.iconDrawable = b3;
                // The fold image reflects the state the group is already in, so restyling does not
                // reset it.
                Drawable foldDrawable = group.expanded ? group.activeBackground : group.normalBackground;
                group.foldIcon.setBackgroundDrawable(foldDrawable);
                group.deviceIconView.setBackgroundDrawable(group.iconDrawable);
                group.normalTextColor = textColor;
                group.activeTextColor = focusedTextColor;
                group.normalTimeColor = ThemeResources.getColor("tabcloudsyncdevicelasttime");
                group.activeTimeColor = ThemeResources.getColor("tabcloudsyncdevicelasttime");
                String str = deviceInfo.name;
                group.deviceNameText.setText(str);
                // Formats the stored lastSyncTime with a year-to-minute pattern.
                String lastSyncTime = SystemUtil.createDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(deviceInfo.lastSyncTime));
                group.deviceTimeText.setText(lastSyncTime);
                for (int i = 0; i < group.getChildCount2(); i++) {
                    CloudSyncClickEvent cloudSyncClickEvent = (CloudSyncClickEvent) group.getChild(i);
                    SyncLinkItem syncLinkItem = cloudSyncClickEvent.link;
                    // The cached site icon for the link's URL is preferred; if no path is cached
                    // or the drawable comes back null, the item's own iconName is used instead.
                    String iconPath = IconCache.getInstance().getIconPath(syncLinkItem.url);
                    Drawable icon = null;
                    if (iconPath != null) {
                        ThemeManager.getInstance().getThemeResources();
                        icon = ThemeResources.getDrawable(iconPath);
                    }
                    if (icon != null) {
                        cloudSyncClickEvent.setIcon(icon);
                    } else {
                        cloudSyncClickEvent.setIcon(ThemeResources.getDrawable(syncLinkItem.iconName));
                    }
                    cloudSyncClickEvent.titleColor = ThemeResources.getColor("cloudsync_tab_item_web_color");
                    cloudSyncClickEvent.titleFocusedColor = focusedTextColor;
                    // URL text uses one color for both normal and focused states, while titles
                    // switch to the group's focused text color.
                    cloudSyncClickEvent.urlFocusedColor = cloudSyncClickEvent.urlColor = ThemeResources.getColor("cloudsync_tab_web_item_url_color");
                    cloudSyncClickEvent.setBackgroundDrawable(this.drawableHelper.getItemBackgrounds());
                    String title = syncLinkItem.title;
                    cloudSyncClickEvent.titleText.setText(title);
                    String url = syncLinkItem.url;
                    cloudSyncClickEvent.urlText.setText(url);
                }
                // Matching uses deviceId string equality; groups whose id is not listed are left
                // as built.
                for (String id : (ArrayList<String>) this.selectedGroupIds) {
                    if (group.deviceInfo.deviceId.equals(id)) {
                        group.expand();
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(ToolbarItem toolbarItem) {
        // The superclass handles the item first, and then the item is forwarded to clickListener
        // when one is set.
        super.onItemClick(toolbarItem);
        if (this.clickListener != null) {
            this.clickListener.onToolbarItemSelected(toolbarItem);
        }
    }

    @Override
    public final View createSeparator() {
        return null;
    }

    @Override
    public final AnimatedToolbar getToolbar2() {
        return super.getToolbar2();
    }

    @Override
    public final void onConfigureToolbar(ToolbarItems toolbarItems) {
        ThemeManager.getInstance().getThemeResources();
        // The sync button is registered under id 70001, the id getSyncToolbarItem searches for,
        // and is followed by a plain ToolbarItem before the superclass finishes configuration.
        CloudSyncButton immediatelysync = CloudSyncButton.create(this.mContext, 70001, "immediatelysync", ThemeResources.getString(1387));
        ToolbarItem toolbarItem = new ToolbarItem(this.mContext);
        toolbarItems.addItem(immediatelysync);
        toolbarItems.addItem(toolbarItem);
        super.onConfigureToolbar(toolbarItems);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // Only panes that have been built are rethemed, since each refresh method dereferences its
        // pane's child views; the device list gets its list-wide values and group styles again.
        if (this.nologinView != null) {
            refreshNologinTheme();
        }
        if (this.guideView != null) {
            refreshGuideTheme();
        }
        if (this.deviceGroupView != null) {
            initDeviceList();
            this.deviceGroupView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        }
    }

    @Override
    public final void onGroupToggled(BaseView baseView, boolean z) {
        // Keeps selectedGroupIds in step with expansion. z true adds the group's deviceId once and
        // z false removes it, so expanding device A twice leaves a single entry. Other views are
        // ignored.
        if (baseView instanceof CloudSyncTabView) {
            DeviceInfo deviceInfo = ((CloudSyncTabView) baseView).deviceInfo;
            if (z) {
                if (!this.selectedGroupIds.contains(deviceInfo.deviceId)) {
                    this.selectedGroupIds.add(deviceInfo.deviceId);
                }
            } else if (this.selectedGroupIds.contains(deviceInfo.deviceId)) {
                this.selectedGroupIds.remove(deviceInfo.deviceId);
            }
        }
    }

    @Override
    public final void onItemClick(BaseView baseView, int i, BaseView baseView2) {
        // Only link rows are forwarded to clickListener; clicks on group headers or other views do
        // nothing here.
        if (baseView instanceof CloudSyncClickEvent) {
            this.clickListener.onSyncItemSelected((CloudSyncClickEvent) baseView);
        }
    }

    /** Before the window is pushed: it shows the current device list. */
    public final void prepareOpenDefault() {
        refreshContent();
    }

    /** Opened from the window list: prepared as any other opening; only the push is not animated. */
    public final void prepareOpenFromWindowList() {
        prepareOpenDefault();
    }

    public final CloudSyncButton getSyncToolbarItem() {
        // Finds the sync button by the id 70001 given in onConfigureToolbar, so the toolbar must
        // be configured before this is called.
        if (this.syncToolbarItem == null) {
            ToolbarItem findItemById = super.getToolbar2().group.findItemById(70001);
            if (findItemById instanceof CloudSyncButton) {
                return (CloudSyncButton) findItemById;
            }
        }
        return this.syncToolbarItem;
    }

    @Override
    public final void refreshContent() {
        getSyncToolbarItem().setEnabled(true);
        // Reads the model's current list, which must be non-null here.
        this.devices = this.presenter.getDevices();
        // An empty list builds the guide pane once and shows only that pane, leaving any existing
        // groups untouched.
        if (this.devices.size() == 0) {
            if (this.guideView == null) {
                this.guideView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.cloud_sync_tab_guide, null);
                this.contentView.addView(this.guideView, getContentLayoutParams());
                this.guideText = (TextView) this.guideView.findViewById(R.id.cloud_sync_guide_text);
                this.guideHelpLink = (TextView) this.guideView.findViewById(R.id.cloud_sync_guide_help);
                // The help link is wired to whatever clickListener holds now.
                this.guideHelpLink.setOnClickListener(this.clickListener);
                this.guidePic = (ImageView) this.guideView.findViewById(R.id.cloud_sync_guide_pic);
                refreshGuideTheme();
            }
            setNologinVisible(false);
            setDeviceGroupVisible(false);
            setGuideVisible(true);
            return;
        }
        // The first non-empty refresh builds the host, the container and the drawable helper, and
        // registers this tab for group toggles and row clicks. drawableHelper must exist before
        // initDeviceList styles the groups.
        if (this.deviceGroupView == null) {
            this.deviceGroupView = new ViewHost(getContext());
            this.contentView.addView(this.deviceGroupView, getContentLayoutParams());
            this.deviceList = new GroupContainer();
            this.deviceList.animateGroups = false;
            this.deviceGroupView.setBaseView(this.deviceList);
            this.deviceGroupView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
            this.deviceList.groupListener = this;
            this.deviceList.clickListener = this;
            this.drawableHelper = new ThemeDrawables();
            addDeviceViews();
            initDeviceList();
        }
        setNologinVisible(false);
        setGuideVisible(false);
        setDeviceGroupVisible(true);
        // Groups are rebuilt on every call so the list matches the model's latest devices.
        // Clearing deviceViews alongside keeps the two lists matched, and refreshDeviceViews then
        // expands the groups listed in selectedGroupIds.
        this.deviceList.removeAllGroups();
        this.deviceViews.clear();
        addDeviceViews();
        this.deviceList.requestLayout();
        refreshDeviceViews(ThemeManager.getInstance().getThemeResources());
    }

    @Override
    public final void draw(Canvas canvas) {
        // Drawing, measuring, layout and key dispatch all set interactionState to 1 before
        // delegating, so any of these passes sets the value.
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        this.interactionState = 1;
        super.onMeasure(i, i2);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        this.interactionState = 1;
        super.onLayout(z, i, i2, i3, i4);
    }
}
