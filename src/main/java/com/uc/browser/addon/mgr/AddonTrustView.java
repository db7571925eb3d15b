/*
 * Builds the permission panel for one addon. The panel has a header row with the addon's icon, its
 * name and a trust toggle button, then a divider, then a scrolling list of the permissions the
 * addon declares. The constructor reads the addon's properties through buildPermissionItems, which
 * both fills the list and decides the trusted flag, and only after that does updateTrustButton
 * style the button. Clicking the button writes "always_allow" or "prohibit" for the addon id into
 * the engine's string store, flips the flag and restyles the button.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.addon.adapter.ActionPermissionRegistry;
import com.uc.addon.adapter.PermissionRange;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonKey;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.engine.EngineGlobals;
import com.uc.addon.engine.StringStore;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.BitmapUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

final class AddonTrustView extends PermissionWindowBase implements View.OnClickListener {
    /**
     * Starts true and turns false only in buildPermissionItems or through a click; both the button
     * style and the value written on a click follow it.
     */
    private boolean trusted = true;
    private AddonWrapper addon;
    private Button trustButton;
    private ImageView addonIcon;
    private TextView addonName;

    public AddonTrustView(Context context, AddonWrapper addon) {
        super(context);
        this.addon = addon;
        setOrientation(LinearLayout.VERTICAL);

        ThemeManager.getInstance().getTheme();
        Context context2 = getContext();
        // Header row whose height comes from the addonbar height dimension; the trust button and
        // the icon-and-name block are both laid out inside it.
        RelativeLayout titleLayout = new RelativeLayout(context2);
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.addon_permission_window_addonbar_height));
        titleLayout.setLayoutParams(titleLayoutParam);
        addView(titleLayout);

        Context context3 = getContext();
        ThemeManager.getInstance().getTheme();
        // The button starts with the highlight style and text 1303, which is the same look
        // updateTrustButton gives an untrusted addon.
        Button button = new Button(context3);
        button.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
        button.setTextColor(ThemeResources.getColor("dialog_highlight_button_text_default_color"));
        ThemeManager.getInstance().getTheme();
        button.setText(ThemeResources.getString(1303));
        button.setGravity(Gravity.CENTER);
        int paddingh = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_trust_button_paddingHorizontal);
        button.setPadding(paddingh, 0, paddingh, (int) ThemeResources.getDimension(R.dimen.addon_permission_window_trust_button_paddingbot));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_window_trust_button_text_size));
        trustButton = button;
        int buttonHeight = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_trust_button_height);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, buttonHeight);
        btnParams.setMargins(2, 0, (int) ThemeResources.getDimension(R.dimen.addon_permission_window_marginHorizontal), 0);
        btnParams.addRule(11);
        btnParams.addRule(15);
        trustButton.setLayoutParams(btnParams);
        titleLayout.addView(trustButton);
        trustButton.setOnClickListener(this);
        trustButton.setId(101001);


        context3 = getContext();
        ThemeManager.getInstance().getTheme();
        LinearLayout container = new LinearLayout(context3);
        container.setOrientation(LinearLayout.HORIZONTAL);

        // The icon mask and the icon are stacked in one RelativeLayout, with the mask added first
        // and both centred, so the mask frames the icon.
        RelativeLayout iconLayout = new RelativeLayout(context3);
        LinearLayout.LayoutParams pram = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pram.setMargins((int) ThemeResources.getDimension(R.dimen.addon_permission_window_addonbar_icon_marginLeft), 0, (int) ThemeResources.getDimension(R.dimen.addon_permission_window_addonbar_icon_marginRight), 0);
        pram.gravity = Gravity.CENTER_VERTICAL;
        container.addView(iconLayout, pram);

        ImageView iconMask = new ImageView(context3);
        int iconMaskSize = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_addonbar_icon_mask_size);
        RelativeLayout.LayoutParams iconMaskParams = new RelativeLayout.LayoutParams(iconMaskSize, iconMaskSize);
        iconMaskParams.addRule(13);
        iconMask.setBackgroundDrawable(ThemeResources.getDrawable("addon_mgr_listitem_icon_bg.png"));
        iconMask.setLayoutParams(iconMaskParams);

        iconLayout.addView(iconMask);
        addonIcon = new ImageView(context3);
        int iconSize = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_addonbar_icon_size);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(13);
        addonIcon.setLayoutParams(iconParams);
        iconLayout.addView(addonIcon);

        addonName = new TextView(context3);
        addonName.setEllipsize(TextUtils.TruncateAt.END);
        addonName.setTextColor(ThemeResources.getColor("addon_permission_window_addon_name_color"));
        addonName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_window_addonbar_name_text_size));
        addonName.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the name take the row's spare width, and END ellipsizing cuts a long name
        // short instead of pushing the layout wider.
        nameParams.weight = 1.0f;
        nameParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(addonName, nameParams);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        containerParams.addRule(9);
        // Refers to the trust button through its id 101001, so that id and this rule must stay
        // equal for the name block to be placed relative to the button.
        containerParams.addRule(0, 101001);
        containerParams.addRule(15);
        container.setLayoutParams(containerParams);
        titleLayout.addView(container);

        context3 = getContext();
        ThemeManager.getInstance().getTheme();
        ImageView divider = new ImageView(context3);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dividerMargin = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_divider_marginHorizontal);
        dividerParams.setMargins(dividerMargin, 0, dividerMargin, 0);
        divider.setBackgroundDrawable(ThemeResources.getDrawable("addon_permission_window_divider.9.png"));
        divider.setLayoutParams(dividerParams);
        addView(divider);

        if (this.addon != null) {
            // Must run before updateTrustButton below, because it also sets the trusted flag. The
            // list view is added only when at least one permission has a registered range.
            ArrayList items = buildPermissionItems();
            if (items != null && items.size() > 0) {
                ThemeManager.getInstance().getTheme();
                LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                listViewParams.setMargins((int) ThemeResources.getDimension(R.dimen.addon_permission_window_marginHorizontal), 0, 0, 0);
                PermissionListView listView = new PermissionListView(getContext());
                listView.setScrollBarStyle(33554432);
                listView.setPadding(0, (int) ThemeResources.getDimension(R.dimen.addon_permission_window_marginHorizontal), (int) ThemeResources.getDimension(R.dimen.addon_permission_window_marginHorizontal), 0);
                addView(listView, listViewParams);
                if (items != null) {
                    // The view gets a shallow copy, so later changes to items do not alter its
                    // list, although the PermissionItem objects themselves are shared.
                    listView.items = (ArrayList) items.clone();
                }
                listView.refreshItems();
            }
        }

        ThemeManager.getInstance().getTheme();
        setBackgroundColor(ThemeResources.getColor("addon_permission_window_bg"));
        // The icon, the name and the button's final style are applied only when the addon has
        // info. The icon is resized one pixel wider and taller and passed through the theme's
        // transform before it is displayed.
        if (this.addon != null && this.addon.getAddonInfo() != null) {
            AddonInfo info = this.addon.getAddonInfo();
            Bitmap temp = BitmapUtil.resizeBitmap(info.icon, info.icon.getWidth() + 1, info.icon.getHeight() + 1);
            BitmapDrawable dd = new BitmapDrawable(temp);
            ThemeManager.getInstance().getTheme().transformDrawable(dd);
            addonIcon.setImageDrawable(dd);
            addonName.setText(info.name);
            updateTrustButton();
        }
    }

    /**
     * Trusted shows the plain dialog style with text 1304, and untrusted shows the highlight style
     * with text 1303. Padding is set again afterwards, because replacing the background can
     * replace the padding with the drawable's own.
     */
    private void updateTrustButton() {
        ThemeManager.getInstance().getTheme();
        if (trusted) {
            trustButton.setBackgroundDrawable(ThemeResources.getDrawable("dialog_button_bg_selector.xml"));
            trustButton.setTextColor(ThemeResources.getColor("dialog_button_text_default_color"));
            trustButton.setText(ThemeResources.getString(1304));
        } else {
            trustButton.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
            trustButton.setTextColor(ThemeResources.getColor("dialog_highlight_button_text_default_color"));
            trustButton.setText(ThemeResources.getString(1303));
        }
        int paddingh = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_trust_button_paddingHorizontal);
        trustButton.setPadding(paddingh, 0, paddingh, (int) ThemeResources.getDimension(R.dimen.addon_permission_window_trust_button_paddingbot));
    }

    // The addon counts as trusted only while every permission is set to "always_allow".
    private ArrayList buildPermissionItems() {
        HashMap keys = this.addon.getProperties();
        if (keys == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (AddonKey key : (Collection<AddonKey>) keys.values()) {
            // The non-short-circuit & folds in every key, so once the flag is false it cannot
            // become true again. A null key counts as not allowed. Example: the values
            // always_allow, prohibit, always_allow give true, then false, then false.
            boolean alwaysAllowed = this.trusted & (key == null ? false : "always_allow".equals(key.value));
            this.trusted = alwaysAllowed;
            // A key with no registered permission range still affects trust but adds no row.
            PermissionRange range = key == null ? null : ActionPermissionRegistry.getPermissionRange(key.key);
            if (range != null) {
                PermissionItem item = new PermissionItem();
                ThemeManager.getInstance().getTheme();
                // The range's end id supplies the detail text and its start id supplies the name.
                item.detail = ThemeResources.getString(range.rangeEnd);
                ThemeManager.getInstance().getTheme();
                item.name = ThemeResources.getString(range.rangeStart);
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public final void onClick(View view) {
        if (view == trustButton) {
            // The value written matches the new state: a trusted addon is set to prohibit and an
            // untrusted one to always_allow, then the flag flips to match. The addon and its info
            // must be non-null, since the id is read from them here.
            StringStore stringStore = EngineGlobals.adapter.getTabBridge();
            if (this.trusted) {
                stringStore.putString(this.addon.getAddonInfo().id, "prohibit");
            } else {
                stringStore.putString(this.addon.getAddonInfo().id, "always_allow");
            }
            this.trusted = !this.trusted;
            updateTrustButton();
        }
    }
}
