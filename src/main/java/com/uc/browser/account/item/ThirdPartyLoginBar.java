/*
 * Lays out up to six third-party login icons in one horizontal row of equal-width cells. The
 * constructor stores the list and the listener, sizes the row by getItemCount and builds one cell
 * per shown account. Each cell wraps an icon whose click goes through ThirdPartyClickListener to
 * the listener. Accounts past the sixth get no icon.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.account.ThirdPartyAccount;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.browser.upgrade.ImageUtils;

import java.util.ArrayList;
import java.util.List;

final class ThirdPartyLoginBar extends LinearLayout
{

    /**
     * Accounts to show, in order; they must be set before getItemCount is first called.
     */
    private List entries;

    /**
     * Icon views in display order, one per shown account.
     */
    List itemViews;

    /**
     * Receives icon taps; it is read at click time, not when the icons are built.
     */
    ThirdPartyItemListener listener;

    public ThirdPartyLoginBar(Context context, List list,
        ThirdPartyItemListener listener)
    {
        super(context);
        entries = list;
        this.listener = listener;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The weight sum equals the item count and each cell has weight 1 with zero width, so four
        // accounts give four cells a quarter of the width each.
        setWeightSum(getItemCount());
        buildItems(context, getItemCount());
    }

    private void buildItems(Context context, int count)
    {
        ThemeResources res = ThemeManager.getInstance().getThemeResources();
        itemViews = new ArrayList<>();
        for (int i = 0; i < count; i++)
        {
            
            // Indices stay below getItemCount, which is never more than the list size.
            ThirdPartyAccount tpAccount = (ThirdPartyAccount) entries.get(i);
            
            ImageView iconView = new ImageView(context);
            // An account that is null or has no icon still gets an empty ImageView taking a full
            // cell; taps on a null account's cell are ignored by ThirdPartyClickListener.
            if (tpAccount != null && tpAccount.getIcon() != null)
            {
                Drawable drawable = ImageUtils.createDrawable(
                    getResources(), tpAccount.getIcon(), null, null);
                // The drawable goes through the theme's transform before it is shown.
                res.transformDrawable(drawable);
                iconView.setImageDrawable(drawable);
            }
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.setOrientation(LinearLayout.HORIZONTAL);
            wrapper.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams wrapperparams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
            wrapperparams.weight = 1.0F;
            addView(wrapper, wrapperparams);
            
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int margin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_item_margin_slide);
            // The same margin is set on all four sides of the icon inside its cell.
            iconParams.setMargins(margin, margin, margin, margin);
            iconParams.gravity = Gravity.CENTER;
            wrapper.addView(iconView, iconParams);
            itemViews.add(iconView);
            iconView.setOnClickListener(
                new ThirdPartyClickListener(this, tpAccount));
        }
    }

    public final int getItemCount()
    {
        // Example: eight accounts give 6 and three accounts give 3.
        return entries.size() <= 6 ? entries.size() : 6;
    }

}
