/*
 * Settings window for cloud sync: a title and toolbar window whose content is a list of radio
 * rows, action buttons and remote-device rows. The list is topped by a sync-time header with a
 * sync-now button and followed by a help text. All values come from the SyncDataSource given to
 * the constructor, and every edit or click is handed back to it through setSettings, save, reload
 * or release. updateSettingList relies on contentView, which createSeparator creates.
 * refreshContent decides when to rebuild, and setSyncState switches the header between its idle,
 * running, success and failure looks.
 */
package com.uc.browser.cloudsync;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.defaultbrowser.item.SettingListView;
import com.uc.browser.defaultbrowser.item.SettingItem;
import com.uc.browser.ac.settings.SettingActionListener;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CloudSyncSettingView extends TitleToolbarWindow implements View.OnClickListener, SettingActionListener {
    TextView syncTimeView;
    private TextView helpTextView;
    private LinearLayout syncNowButton;
    private TextView syncNowTextView;
    private ImageView syncStateIcon;
    /**
     * Rebuilt from scratch on each updateSettingList; the same list instance is cleared and
     * refilled.
     */
    List settingItems = new ArrayList();
    /**
     * This class's own list view, distinct from the inherited super.contentView it is added to in
     * createSeparator.
     */
    com.uc.browser.preference.settings.SettingListView contentView;
    /**
     * Size of the device list at the last non-forced rebuild; -1 forces the next non-forced
     * refresh to rebuild.
     */
    int deviceCount = -1;
    SyncDataSource dataSource;
    private List devices;
    private RelativeLayout syncTimeLayout;
    /**
     * Group id given to every device row and to the placeholder row.
     */
    private int deviceGroupId = 10;
    private SettingListView settingListView;
    /**
     * Started on the state icon while a sync runs, and cleared by setSyncState for states 0, 2 and
     * 3.
     */
    Animation loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.icon_loading_rotate);

    public CloudSyncSettingView(Context context, SyncDataSource syncDataSource) {
        super(context, syncDataSource);
        this.dataSource = syncDataSource;
        ThemeManager.getInstance().apply();
        // Title string 1361 with an empty toolbar item list.
        getTitleBarPanel().setTitle(ThemeResources.getString(1361));
        ArrayList arrayList = new ArrayList();
        getTitleBarPanel().setItems(arrayList);
    }

    @Override
    public final void onProgressChanged(int itemId) {
        super.onProgressChanged(itemId);
        switch (itemId) {
            // Item 90003 logs a stat and calls dataSource.release, which in
            // CloudSyncSettingController opens the help page.
            case 90003:
                if (this.dataSource != null) {
                    StatsModel.addCustomStats(" wee_12");
                    this.dataSource.release();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Rebuilds the whole content. Calling getType, getCount and getTitle here also resets the
     * controller's baselines and pending values. The header layout and help text are then
     * recreated and added: header at index 0, help text at the end. applyTheme must run last
     * because it styles these new views.
     */
    private void updateSettingList() {
        if (this.contentView != null) {
            this.settingListView = new SettingListView(this.mContext);
            this.settingListView.listener = this;
            this.settingItems.clear();
            ThemeManager.getInstance().apply();
            this.settingItems.add(new SettingItem(0, ThemeResources.getString(1364)));
            // Radio values are passed as strings; the controller reads them back with getIntValue,
            // or as a raw string for the WLAN row.
            String str = "" + this.dataSource.getType();
            ThemeManager.getInstance().apply();
            this.settingItems.add(new SettingItem(0, (byte) 1, "raidobtnkey_cloud_sync_setting_bookmark", str, ThemeResources.getString(1365), null, null));
            ThemeManager.getInstance().apply();
            this.settingItems.add(new SettingItem(0, (byte) 7, "btnkey_cloud_sync_setting_openbookmark", "", ThemeResources.getString(1383), "", null));
            // Items made with an empty title act as spacers between groups.
            this.settingItems.add(new SettingItem(0, ""));
            str = "" + this.dataSource.getCount();
            ThemeManager.getInstance().apply();
            this.settingItems.add(new SettingItem(0, (byte) 1, "raidobtnkey_cloud_sync_setting_cloudtab", str, ThemeResources.getString(1366), null, null));
            ThemeManager.getInstance().apply();
            this.settingItems.add(new SettingItem(0, (byte) 7, "btnkey_cloud_sync_setting_opencloudtab", "", ThemeResources.getString(1384), "", null));
            this.settingItems.add(new SettingItem(0, ""));
            ThemeManager.getInstance().apply();
            this.settingItems.add(new SettingItem(0, ThemeResources.getString(1370)));
            str = "" + this.dataSource.getTitle();
            ThemeManager.getInstance().apply();
            this.settingItems.add(new SettingItem(0, (byte) 1, "raidobtnkey_cloud_sync_setting_syncinwlan", str, ThemeResources.getString(1373), null, null));
            ThemeManager.getInstance().apply();
            this.settingItems.add(new SettingItem(0, ThemeResources.getString(1374)));
            addDeviceItems(this.settingItems);
            this.settingListView.setItems(this.settingItems);
            this.contentView.setData(this.settingListView);
        }
        this.helpTextView = new TextView(this.mContext);
        TextView textView = this.helpTextView;
        ThemeManager.getInstance().apply();
        textView.setText(ThemeResources.getString(1375));
        this.helpTextView.setGravity(Gravity.CENTER);
        this.helpTextView.setOnClickListener(new SyncHelpClickListener(this));
        // Inflated with the container as parent for layout params but not attached, so the
        // explicit addView at index 0 places it above the list.
        this.syncTimeLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(R.layout.cloudsync_setting_synctime_top, this.contentView.container, false);
        this.syncTimeView = (TextView) this.syncTimeLayout.findViewById(R.id.cloudsync_setting_synctime);
        this.syncNowButton = (LinearLayout) this.syncTimeLayout.findViewById(R.id.cloudsync_setting_syncnow);
        this.syncNowTextView = (TextView) this.syncTimeLayout.findViewById(R.id.cloudsync_setting_syncnow_tv);
        this.syncStateIcon = (ImageView) this.syncTimeLayout.findViewById(R.id.cloudsync_setting_syncstate);
        this.syncNowButton.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.syncNowButton.getLayoutParams();
        ThemeManager.getInstance().apply();
        // Overrides the layout's margins and width with theme dimensions, and zeroes the icon
        // frame's side margins.
        layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.cloudsync_setting_iconframemarginright_inter);
        ThemeManager.getInstance().apply();
        layoutParams.width = (int) ThemeResources.getDimension(R.dimen.cloudsync_setting_iconframewidth);
        FrameLayout frameLayout = (FrameLayout) this.syncTimeLayout.findViewById(R.id.cloudsync_setting_icon_contanier);
        ((LinearLayout.LayoutParams) frameLayout.getLayoutParams()).leftMargin = 0;
        ((LinearLayout.LayoutParams) frameLayout.getLayoutParams()).rightMargin = 0;
        this.contentView.container.addView(this.syncTimeLayout, 0);
        this.contentView.container.addView(this.helpTextView);
        applyTheme();
    }

    /**
     * Devices are reloaded on every call. With force=true the list is always rebuilt and
     * deviceCount is left unchanged. Otherwise it is rebuilt only when a non-null list has a
     * different size. For example, deviceCount -1 with 3 devices rebuilds and stores 3. A null
     * list never triggers a non-forced rebuild.
     */
    public final void refreshContent(boolean force) {
        this.devices = this.dataSource.getItems();
        if (force) {
            updateSettingList();
        } else if (this.devices != null && this.deviceCount != this.devices.size()) {
            // Stores the size before addDeviceItems removes entries, so the count includes devices
            // that are not shown.
            this.deviceCount = this.devices.size();
            updateSettingList();
        }
    }

    private void addDeviceItems(List list) {
        // Devices without an id and the current device itself are not listed
        if (this.devices != null) {
            Iterator it = this.devices.iterator();
            while (it.hasNext()) {
                SyncDevice device = (SyncDevice) it.next();
                if (TextUtils.isEmpty(device.deviceId)) {
                    it.remove();
                } else if (device.deviceId.startsWith(DeviceInfo.getDeviceId2())) {
                    it.remove();
                }
            }
        }
        // When no device remains, a single placeholder row with string 1378 and the generic device
        // icon is shown instead.
        if (this.devices == null || this.devices.size() == 0) {
            ThemeManager.getInstance().apply();
            list.add(new SettingItem(this.deviceGroupId, (byte) 6, "key", null, ThemeResources.getString(1378), null, null, "cloudsync_setting_icon_devices.png"));
        } else {
            Iterator it2 = this.devices.iterator();
            while (it2.hasNext()) {
                SyncDevice device = (SyncDevice) it2.next();
                String icon = null;
                // Device types 0, 1 and 2 map to their icons; any other type gets a null icon.
                switch (device.deviceType) {
                    case 0:
                        icon = "cloudsync_setting_icon_devices.png";
                        break;
                    case 1:
                        icon = "cloudsync_setting_icon_pc.png";
                        break;
                    case 2:
                        icon = "cloudsync_setting_icon_pad.png";
                        break;
                }
                list.add(new SettingItem(this.deviceGroupId, (byte) 6, device.deviceId, null, device.deviceName, null, null, icon));
            }
        }
    }

    @Override
    public final void onItemChanged(com.uc.browser.ac.settings.SettingItem settingItem) {
        // Every edited row goes straight to the data source. The controller then either records a
        // pending value or runs the row's action at once.
        this.dataSource.setSettings(settingItem);
    }

    /**
     * Styles the help text and header, and needs both to exist. It sets the header text from
     * getName2 and applies the idle label and icon; setSyncState overrides these for other states.
     */
    private void applyTheme() {
        ThemeManager.getInstance().apply();
        this.helpTextView.setTextColor(ThemeResources.getColor("cloudsync_setting_howtodotext_color"));
        this.helpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.cloudsync_setting_guidetextsize));
        int dimension = (int) ThemeResources.getDimension(R.dimen.cloudsync_setting_textviewpaddingtop);
        int dimension2 = (int) ThemeResources.getDimension(R.dimen.cloudsync_setting_textviewpaddingbottom);
        this.helpTextView.setPadding(0, dimension, 0, dimension2);
        this.syncTimeLayout.setBackgroundDrawable(ThemeResources.getDrawable("settingitem_bg_single_selector.xml"));
        String name2 = this.dataSource.getName2();
        this.syncTimeView.setTextColor(ThemeResources.getColorStateList("settingitem_title_color_selector.xml"));
        this.syncTimeView.setText(name2);
        TextView textView = this.syncNowTextView;
        ThemeManager.getInstance().apply();
        textView.setText(ThemeResources.getString(1380));
        this.syncNowButton.setBackgroundDrawable(ThemeResources.getDrawable("cloudsync_setting_button_bg_selector.xml"));
        this.syncNowTextView.setTextColor(ThemeResources.getColorStateList("cloudsync_setting_buttonrt_text_color_selector.xml"));
        this.syncStateIcon.setBackgroundDrawable(ThemeResources.getDrawable("cloudsync_setting_progressbar.png"));
    }

    @Override
    public final View createSeparator() {
        // Creates the list view and adds it to the inherited super.contentView with the base
        // class's separator layout params.
        this.contentView = new com.uc.browser.preference.settings.SettingListView(getContext());
        ThemeManager.getInstance().apply();
        this.contentView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        super.contentView.addView(this.contentView, createSeparatorLayoutParams());
        return this.contentView;
    }

    @Override
    public final void onThemeChange() {
        // Refreshes the list only when it exists, then re-styles the header and help text before
        // the base class handles the change.
        if (this.contentView != null) {
            this.contentView.refresh();
            ThemeManager.getInstance().apply();
            this.contentView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        }
        applyTheme();
        super.onThemeChange();
    }

    @Override
    public final void onProgressChanged2(int progress) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cloudsync_setting_syncnow:
                // The controller's save starts a sync only when idle, so taps during a sync do
                // nothing.
                this.dataSource.save();
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing until the header views exist, which is after the first updateSettingList.
     * States 2 and 3 do not make the button clickable again; it stays disabled until a later call
     * with state 0.
     */
    public final void setSyncState(int state) {
        if (this.syncStateIcon != null && this.syncNowTextView != null && this.syncNowButton != null) {
            ThemeManager.getInstance().apply();
            switch (state) {
                case 0:
                    this.syncStateIcon.setBackgroundDrawable(ThemeResources.getDrawable("cloudsync_setting_progressbar.png"));
                    this.syncStateIcon.clearAnimation();
                    this.syncNowTextView.setText(ThemeResources.getString(1380));
                    this.syncNowButton.setClickable(true);
                    return;
                case 1:
                    this.syncNowTextView.setText(ThemeResources.getString(1379));
                    this.syncStateIcon.startAnimation(this.loadingAnimation);
                    this.syncNowButton.setClickable(false);
                    return;
                case 2:
                    this.syncStateIcon.setBackgroundDrawable(ThemeResources.getDrawable("cloudsync_setting_syncok.png"));
                    this.syncStateIcon.clearAnimation();
                    this.syncNowTextView.setText(ThemeResources.getString(1381));
                    return;
                case 3:
                    this.syncStateIcon.setBackgroundDrawable(ThemeResources.getDrawable("cloudsync_setting_syncfaile.png"));
                    this.syncStateIcon.clearAnimation();
                    this.syncNowTextView.setText(ThemeResources.getString(1382));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Each of these overrides sets the inherited interactionState to 1 before delegating to
        // the base class.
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
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.interactionState = 1;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onSettingChanged(String key, int value, int extra) {
    }
}
