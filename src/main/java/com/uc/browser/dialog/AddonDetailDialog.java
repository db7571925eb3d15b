/*
 * Builds a themed detail dialog for one add-on. It has a title bar with the add-on's icon and
 * name, a scrollable body, and a divider at the bottom. The body holds an optional safety-level
 * row, a heading and the detail text. The constructor creates and wires every view, chooses the
 * buttons by add-on type, and then fills the kept view fields from the AddonWrapper.
 * adjustContentHeight measures the finished content and clamps its height to between a half and
 * three quarters of DeviceInfo.screenSize.
 */
package com.uc.browser.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.DialogWrapper;

public final class AddonDetailDialog extends DialogWrapper {
    /**
     * Root vertical layout handed to the window; adjustContentHeight rewrites the height inside
     * the layout params that are set on it during construction.
     */
    LinearLayout contentLayout;
    ImageView iconView = null;
    ImageView safeIconView = null;
    TextView detailView = null;
    TextView titleView = null;
    TextView safeTextView = null;
    
    public AddonDetailDialog(Context context, final AddonWrapper addon) {
        super(context);
        ThemeManager.getInstance().getResources();
        contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams cl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(cl);
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titlebar_height)));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setBackgroundDrawable(ThemeResources.getDrawable("dialog_title_background.9.png"));
        // The icon sits on a square background image inside a RelativeLayout; the background is
        // added first, so the icon added after it draws on top.
        RelativeLayout iconRoot = new RelativeLayout(context);
        iconView = new ImageView(context);
        int icon_size = (int) ThemeResources.getDimension(R.dimen.addon_mgr_list_icon_size);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(icon_size, icon_size);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(rl);
        ImageView iconBg = new ImageView(context);
        int bgSize = (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_icon_mask_size);
        RelativeLayout.LayoutParams bgLy = new RelativeLayout.LayoutParams(bgSize, bgSize);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconBg.setBackgroundDrawable(ThemeResources.getDrawable("addon_mgr_listitem_icon_bg.png"));
        iconBg.setLayoutParams(bgLy);
        iconRoot.addView(iconBg);
        iconRoot.addView(iconView);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setMargins((int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_left),
                (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_top),
                (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_right),
                (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_bottom));
        titleLayout.addView(iconRoot, ll);
        titleView = new TextView(context);
        titleView.setTextColor(ThemeResources.getColor("addon_detail_title_color"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_detail_dialog_titlename_text_size));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title text fills the title bar's height, and CENTER_VERTICAL gravity on the text
        // lines it up with the icon beside it.
        ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.gravity = Gravity.CENTER;
        titleLayout.addView(titleView, ll);
        contentLayout.addView(titleLayout);
        
        ScrollView detailLayoutRoot = new ScrollView(context);
        // setFillViewport stretches detailLayout to the scroll view's height when the text is
        // short, so the body does not collapse below the viewport.
        detailLayoutRoot.setFillViewport(true);
        LinearLayout detailLayout = new LinearLayout(context);
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin_left_right = (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_detail_margin);
        dl.setMargins(margin_left_right, (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_left), 
                margin_left_right, (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_left));
        // Keeps the body at least this tall even when the detail text is only a line or two.
        detailLayoutRoot.setMinimumHeight((int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_scroll_height));
        detailLayoutRoot.addView(detailLayout);
        ViewHelper2.setVerticalScrollThumb(detailLayoutRoot, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setScrollViewEdgeGlow(detailLayoutRoot, ThemeResources.getDrawable("overscroll_edge.png"),
                ThemeResources.getDrawable("overscroll_glow.png"));
        // Zero height with weight 1 gives the scroll view whatever height is left after the title
        // bar and the bottom divider. When adjustContentHeight caps the content, the body shrinks
        // and scrolls instead of pushing the divider out.
        LinearLayout.LayoutParams sl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        sl.setMargins(margin_left_right, (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_left), 
                margin_left_right, (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_left));
        sl.weight = 1;
        contentLayout.addView(detailLayoutRoot, sl);
        
        // Both views are created even when the safety row is left out, so the level switches below
        // can always set them without a null check; they are simply never attached in that case.
        safeIconView = new ImageView(context);
        safeTextView = new TextView(context);
        // Level 0 gets no safety row. Any other level, including one the switches below do not
        // name, shows the icon and text row at the top of the body.
        if (addon.getDisplay().level != 0) {
            LinearLayout safeLayout = new LinearLayout(context);
            safeLayout.setOrientation(LinearLayout.HORIZONTAL);
            safeLayout.setGravity(Gravity.TOP);
            LinearLayout.LayoutParams btomParamas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            btomParamas.bottomMargin = (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_safe_botton_gap);
            btomParamas.topMargin = (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_safe_top_gap);
            safeLayout.setLayoutParams(btomParamas);
            int widthAndHeight = (int) ThemeResources.getDimension(R.dimen.addon_mgr_item_safelevel_icon);
            LinearLayout.LayoutParams paramasLayout = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
            paramasLayout.rightMargin = (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_safe_icon_right_gap);
            paramasLayout.topMargin = (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_safe_icon_top_gap);
            safeIconView.setLayoutParams(paramasLayout);
            safeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_detail_dialog_detail_text_size));
            safeTextView.setGravity(Gravity.TOP);
            safeTextView.setTextColor(ThemeResources.getColor("addon_detail_title_color"));
            safeTextView.setPadding(0, 0, 0, 0);
    
            safeLayout.addView(safeIconView);
            safeLayout.addView(safeTextView);
            detailLayout.addView(safeLayout);
        }
    
        TextView detailViewTitle = new TextView(context);
        detailViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_detail_dialog_detailtile_text_size));
        detailViewTitle.setTextColor(ThemeResources.getColor("addon_detail_title_color"));
        
        ThemeManager.getInstance().getResources();
        detailViewTitle.setText(ThemeResources.getString(1284));
        
        dl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dl.setMargins(0, (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_left), 0, 0);
        detailViewTitle.setLayoutParams(dl);
    
        ImageView line = new ImageView(context);
        int splite_margin = (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_splite_margin);
        // This divider follows the same level check, so it appears between the safety row and the
        // heading only when that row exists.
        if (addon.getDisplay().level != 0) {
            dl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dl.setMargins(splite_margin, 0, margin_left_right, 0);
            line.setBackgroundDrawable(ThemeResources.getDrawable("newfunc_liner.9.png"));
            line.setLayoutParams(dl);
            detailLayout.addView(line);
        }
    
        // The heading is added after the optional row and divider, so it always follows them in
        // the body.
        detailLayout.addView(detailViewTitle);
    
        detailView = new TextView(context);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_detail_dialog_detail_text_size));
        detailView.setTextColor(ThemeResources.getColor("addon_detail_color"));
        // No extra spacing and a 1.3 multiplier: at a 20px line height, each line takes 26px.
        detailView.setLineSpacing(0, 1.3f);
        dl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dl.setMargins(0, (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_titleicon_margin_left), 0, 0);
        detailLayout.addView(detailView, dl);
        // A second divider closes contentLayout below the scroll body, outside the scrolled area,
        // so it stays in place while the detail text scrolls.
        line = new ImageView(context);
        ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setMargins(splite_margin, 0, margin_left_right, 0);
        line.setBackgroundDrawable(ThemeResources.getDrawable("newfunc_liner.9.png"));
        line.setLayoutParams(ll);
        contentLayout.addView(line);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentParams);
        window.addView(contentLayout);
        window.setOnShowListener(new ShowCallback(this));
        window.themeChangeCallback = new AddonDetailThemeCallback(this);
        // Type 3 gets two buttons, strings 1424 and 1285. Every other type gets one button, 1285.
        int type = addon.getAddonInfo().type;
        if (type == 3) {
            ThemeManager.getInstance().getResources();
            String firstButtonText = ThemeResources.getString(1424);
            ThemeManager.getInstance().getResources();
            setButtons(firstButtonText, ThemeResources.getString(1285));
        } else {
            ThemeManager.getInstance().getResources();
            setPositiveText(ThemeResources.getString(1285));
        }
        
        setCallback(new AddonConfirmListener(this, addon));
        
        AddonInfo info;
        // Views are filled only when the wrapper has add-on info; otherwise they keep the empty
        // defaults set above.
        if (addon != null && (info = addon.getAddonInfo()) != null) {
            ThemeResources tm = ThemeManager.getInstance().getResources();
            // Wraps info.icon in a BitmapDrawable and passes it through the theme's
            // transformDrawable before display.
            BitmapDrawable iconDrawable = new BitmapDrawable(info.icon);
            tm.transformDrawable(iconDrawable);
            iconView.setImageDrawable(iconDrawable);
            titleView.setText(info.name);
            int safeLevel = addon.getDisplay().level;
            ThemeManager.getInstance().getResources();
            // Icon choice: level 1 gives the safe image and level 4 the sdkhigh image. Every other
            // level, including 2 and 3, gives the unknow image.
            switch (safeLevel) {
               case 1:
                   safeIconView.setImageDrawable(ThemeResources.getDrawable("addon_safelevel_safe.png"));
                   break;
               case 4:
                   safeIconView.setImageDrawable(ThemeResources.getDrawable("addon_safelevel_sdkhigh.png"));
                   break;
               default:
                   safeIconView.setImageDrawable(ThemeResources.getDrawable("addon_safelevel_unknow.png"));
                   break;
            }
            safeLevel = addon.getDisplay().level;
            ThemeManager.getInstance().getResources();
            // Text choice: levels 1 to 4 each get their own string, and level 3 also recolours the
            // text with addon_detail_danger. Any other level clears the text. For example, level 3
            // shows string 1468 in the danger colour beside the unknow icon.
            switch (safeLevel) {
               case 1:
                   safeTextView.setText(ThemeResources.getString(1466));
                   break;
               case 3:
                   safeTextView.setText(ThemeResources.getString(1468));
                   safeTextView.setTextColor(ThemeResources.getColor("addon_detail_danger"));
                   break;
               case 4:
                   safeTextView.setText(ThemeResources.getString(1469));
                   break;
               case 2:
                   safeTextView.setText(ThemeResources.getString(1467));
                   break;
               default:
                   safeTextView.setText("");
                   break;
            }
            // Detail text priority: for type 3, template 1423 with every #{plugin_name} replaced
            // by info.name. Otherwise the loaded addon's getDetail() is used. If that is absent or
            // returns null, info.description is used.
            String detail = null;
            if (info.type == 3) {
                detail = ThemeResources.getString(1423).replace("#{plugin_name}", info.name);
            } else if (addon.addon != null) {
                detail = addon.addon.getDetail();
            }
            if (detail == null) {
                detail = info.description;
            }
            detailView.setText(detail);
        }
    }


    /**
     * Measures contentLayout with a free width and a height of at most maxHeight, clamps the
     * result to [screenSize/2, screenSize*3/4], and writes it back as a fixed height. Example:
     * screenSize 1200 gives max 900 and min 600, so a measured 1000 becomes 900, 400 becomes 600,
     * and 750 stays.
     */
    void adjustContentHeight() {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        int maxHeight = DeviceInfo.screenSize * 3 / 4;
        int minHeight = DeviceInfo.screenSize / 2;
        // UNSPECIFIED mode ignores the 0 size, so the width is measured without a limit.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        contentLayout.measure(width, height);
        int newHeight = contentLayout.getMeasuredHeight();
        if (newHeight > maxHeight) {
            newHeight = maxHeight;
        } else if (newHeight < minHeight) {
            newHeight = minHeight;
        }
        // Writing into the existing params object keeps the width set at construction;
        // setLayoutParams then asks for a new layout.
        layoutParams.height = newHeight;
        contentLayout.setLayoutParams(layoutParams);
    }
}
