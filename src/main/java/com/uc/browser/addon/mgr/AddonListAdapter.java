/*
 * Binds AddonItem objects to recycled rows of the addon manager list, setting the icon,
 * description, safety badge and theme colors on every bind. Each row's holder records its current
 * adapter position, so the shared row click handler can look the item back up and pass it to the
 * listener. A new AddonMenuClickListener is attached on each bind and opens the context menu at
 * the offsets read in the constructor.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class AddonListAdapter extends ItemListAdapter implements View.OnClickListener {
    /**
     * A fully transparent drawable set as the mask of enabled addons, so a recycled row that
     * showed the disabled overlay is cleared.
     */
    private ColorDrawable transparentMask = new ColorDrawable(0);
    /**
     * Receives row selections and is also handed to each context menu; when it is null, row clicks
     * do nothing.
     */
    AddonManagerListener callback;
    int menuRightOffset;
    int menuTopOffset;

    public AddonListAdapter(Context context, AddonManagerListener addonManagerListener) {
        super(context);
        this.callback = addonManagerListener;
        // Pixel offsets that the menu listener adds to a row's window position; the top value is
        // rounded to a whole pixel size, while the right value is truncated to an offset.
        this.menuTopOffset = context.getResources().getDimensionPixelSize(R.dimen.addon_mgr_menu_top);
        this.menuRightOffset = context.getResources().getDimensionPixelOffset(R.dimen.addon_mgr_menu_right);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        AddonItem addonItem = (AddonItem) getItemSafe(position);
        AddonViewHolder addonViewHolder;
        // Only a newly inflated row looks up its children; a recycled row reuses the holder stored
        // in its tag.
        if (view == null) {
            view = getInflater().inflate(R.layout.addon_mgr_listitem, null);
            addonViewHolder = new AddonViewHolder();
            addonViewHolder.iconView = (ImageView) view.findViewById(R.id.imgview_addon_icon);
            addonViewHolder.iconMaskView = (ImageView) view.findViewById(R.id.imgview_addon_icon_mask);
            addonViewHolder.nameView = (TextView) view.findViewById(R.id.txtview_addon_name);
            addonViewHolder.descriptionView = (TextView) view.findViewById(R.id.txtview_addon_description);
            addonViewHolder.menuButton = (ImageButton) view.findViewById(R.id.imgbtn_addon_menu);
            addonViewHolder.dividerView = (ImageView) view.findViewById(R.id.imgview_line);
            addonViewHolder.safeLevelView = (ImageView) view.findViewById(R.id.imgview_safelevel);
            view.setTag(addonViewHolder);
        } else {
            addonViewHolder = (AddonViewHolder) view.getTag();
        }
        // Rewritten on every bind because a recycled row may now show a different item, and
        // onClick reads this value back.
        addonViewHolder.position = position;
        ThemeResources themeResources = ThemeManager.getInstance().getThemeResources();
        // A new drawable is built and registered with the theme resources on each bind.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(view.getContext().getResources(), addonItem.icon);
        themeResources.addThemeDrawable(bitmapDrawable);
        addonViewHolder.iconView.setImageDrawable(bitmapDrawable);
        addonViewHolder.nameView.setText(addonItem.name);
        // Type 3 items show a theme string whose #{plugin_name} placeholder is replaced by the
        // addon name, instead of their own description; a null description becomes empty text.
        CharSequence replace = addonItem.type == 3 ? ThemeResources.getString(1422).replace("#{plugin_name}", addonItem.name) : addonItem.description;
        if (replace == null) {
            replace = "";
        }
        addonViewHolder.descriptionView.setText(replace);
        ImageView imageView = addonViewHolder.safeLevelView;
        ThemeManager.getInstance().getThemeResources();
        Drawable safeLevelDrawable;
        // Levels 0, 2 and 3 share the unknown badge, 1 gets the safe badge and 4 the high badge;
        // any other value sets null, which clears a badge left by a previous item.
        switch (addonItem.safeLevel) {
            case 0:
            case 2:
            case 3:
                safeLevelDrawable = ThemeResources.getDrawable("addon_safelevel_unknow.png");
                break;
            case 1:
                safeLevelDrawable = ThemeResources.getDrawable("addon_safelevel_safe.png");
                break;
            case 4:
                safeLevelDrawable = ThemeResources.getDrawable("addon_safelevel_sdkhigh.png");
                break;
            default:
                safeLevelDrawable = null;
                break;
        }
        imageView.setImageDrawable(safeLevelDrawable);
        // A new listener is created each bind, so it captures the current row and item rather than
        // whatever the recycled row showed before.
        addonViewHolder.menuButton.setOnClickListener(new AddonMenuClickListener(this, view, addonItem));
        view.setOnClickListener(this);
        if (themeResources != null) {
            addonViewHolder.menuButton.setImageDrawable(ThemeResources.getDrawable("addon_mgr_menu_btn.xml"));
            // Both branches set the mask, so a recycled row never keeps the overlay of its
            // previous item.
            if (addonItem.enabled) {
                addonViewHolder.iconMaskView.setImageDrawable(this.transparentMask);
            } else {
                addonViewHolder.iconMaskView.setImageDrawable(ThemeResources.getDrawable("addon_mgr_addon_disabled.png"));
            }
            addonViewHolder.nameView.setTextColor(ThemeResources.getColorStateList("addon_mgr_listitem_title_color_selector.xml"));
            addonViewHolder.descriptionView.setTextColor(ThemeResources.getColor("addon_mgr_listitem_summary_color"));
            view.setBackgroundDrawable(ThemeResources.getDrawable("addon_mgr_listitem_background.xml"));
            addonViewHolder.dividerView.setImageDrawable(new ColorDrawable(ThemeResources.getColor("addon_mgr_listitem_divider_color")));
            addonViewHolder.menuButton.setBackgroundDrawable(ThemeResources.getDrawable("addon_mgr_menu_btn_bg.xml"));
        }
        return view;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null && (tag instanceof AddonViewHolder)) {
            AddonViewHolder addonViewHolder = (AddonViewHolder) tag;
            if (this.callback != null) {
                AddonItem addonItem = (AddonItem) getItemSafe(addonViewHolder.position);
                if (addonItem != null) {
                    this.callback.onAddonSelected(addonItem);
                }
            }
        }
    }
}
