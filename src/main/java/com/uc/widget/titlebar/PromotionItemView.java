/*
 * Wraps an inflated promotion row with copy text, an icon and an indicator. setPromotion fills the
 * row from a filter result and stores the result's value as the root view's tag. hide and show
 * switch the outer and content views together, and a statistics event is recorded each time the
 * row goes from hidden to shown. A theme-change notification reapplies theme drawables through
 * applyTheme, which subclasses extend.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.FilterResult;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;

public class PromotionItemView implements NotifyListener {
    protected ImageView indicator;
    protected TextView copywriting;
    protected ImageView icon;
    /**
     * Theme name of the icon, taken from the result's category. It is empty until setPromotion is
     * called, and applyTheme skips the icon until then.
     */
    private String iconName;
    protected View rootView;
    private View contentView = null;
    /**
     * Tracks whether show has run since the last hide, so the statistics event fires once per
     * appearance.
     */
    private boolean visible = false;

    public PromotionItemView(Context context, int layoutId) {
        this.rootView = LayoutInflater.from(context).inflate(layoutId, null, true);
        this.contentView = this.rootView.findViewById(R.id.content);
        this.copywriting = (TextView) this.rootView.findViewById(R.id.promotion_copywriting);
        this.icon = (ImageView) this.rootView.findViewById(R.id.promotion_icon);
        this.indicator = (ImageView) this.rootView.findViewById(R.id.promotion_indicator);
        // Rows start hidden, with zero padding and both views gone.
        hide();
    }

    public final void setPromotion(FilterResult filterResult) {
        if (filterResult == null || StringUtils2.isEmpty(filterResult.text) || StringUtils2.isEmpty(filterResult.value)) {
            // Input is flagged as invalid when the result is null or its text or value is empty.
            UCAssert.mustOk(false);
        }
        this.copywriting.setText(filterResult.text);
        this.iconName = filterResult.category;
        ImageView imageView = this.icon;
        ThemeManager instance = ThemeManager.getInstance();
        instance.prepare();
        imageView.setImageDrawable(ThemeResources.getDrawable(this.iconName));
        // The tag holds the result's value for whoever handles clicks on the root view.
        this.rootView.setTag(filterResult.value);
        // Only the root becomes visible here. The content view stays gone until show is called.
        this.rootView.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        // Padding is zeroed along with GONE, so a later show starts from no padding.
        this.rootView.setPadding(0, 0, 0, 0);
        this.rootView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
        this.visible = false;
    }

    public final void show() {
        if (!this.visible) {
            // The event is recorded only on a transition from hidden, so repeated show calls count
            // once.
            StatsModel.addCustomStats("lr_101");
        }
        this.rootView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.VISIBLE);
        this.visible = true;
    }

    @Override
    public void notify(NotifyEvent notifyEvent) {
        // Other notification types are ignored.
        if (notifyEvent.type == NotificationCenter.THEME_CHANGED) {
            applyTheme();
        }
    }

    public final View getRootView() {
        return this.rootView;
    }

    protected void applyTheme() {
        ThemeManager instance = ThemeManager.getInstance();
        instance.prepare();
        // The icon is reloaded only once setPromotion has set a name. The indicator is always
        // reloaded.
        if (StringUtils2.isNotEmpty(this.iconName)) {
            this.icon.setImageDrawable(ThemeResources.getDrawable(this.iconName));
        }
        this.indicator.setImageDrawable(ThemeResources.getDrawable("search_preset_right.png"));
    }
}
