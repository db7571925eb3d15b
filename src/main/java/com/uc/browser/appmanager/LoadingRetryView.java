/*
 * Status row of the app list showing a loading or failure text and a retry button, built from an
 * adapter layout with loading_or_failed_text and retryBtn views. The retry button gets a themed
 * label, starts with visibility value 4, and sends clicks to the callback's onRetry through
 * RetryClickListener. Theme colors and backgrounds are applied once, inside the constructor. Row
 * states are passed on to the text so it recolors with the row, and a positive fixedWidth
 * overrides one measure spec.
 */
package com.uc.browser.appmanager;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.customview.adapter.AdapterViewContainer;
import com.uc.customview.adapter.ViewAdapter;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ThemeDrawables;

public final class LoadingRetryView extends AdapterViewContainer {
    AppListCallback callback;
    public int fixedWidth;
    private Paint paint;
    public EllipsisTextView retryButton;
    private EllipsisTextView loadingText;

    public LoadingRetryView(AppListCallback cb, ViewAdapter viewadapter) {
        super(viewadapter);
        callback = cb;
        paint = new Paint();
        paint.setAntiAlias(true);
        enableFadeBackground();
        loadingText = (EllipsisTextView)findViewById(R.id.loading_or_failed_text);
        retryButton = (EllipsisTextView)findViewById(R.id.retryBtn);
        // retryBtn must be in the layout, since it is used here before any null check.
        retryButton.enableFadeBackground();
        EllipsisTextView ellipsistextview = retryButton;
        ThemeManager.getInstance().getTheme();
        ellipsistextview.setText(ThemeResources.getString(415));
        retryButton.setVisibility((byte)4);
        retryButton.setClickListener(new RetryClickListener(this));
        ThemeManager.getInstance().getTheme();
        ThemeDrawables themedrawables = new ThemeDrawables();
        // Theming is done inline, so it runs only at construction; the button keeps one text color
        // for normal and pressed.
        setBackgroundDrawable(themedrawables.getItemBackgrounds());
        if(loadingText != null)
        {
            loadingText.normalColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
            loadingText.pressedColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
        }
        if(retryButton != null)
        {
            Drawable adrawable[] = {
                ThemeResources.getDrawable("btn_nor.9.png"), ThemeResources.getDrawable("btn_down.9.png"), null
            };
            retryButton.normalColor = ThemeResources.getColor("app_list_item_btn_text_color");
            retryButton.pressedColor = ThemeResources.getColor("app_list_item_btn_text_color");
            retryButton.setBackgroundDrawable(adrawable);
        }
    }

    @Override
    public final void setState(byte byte0)
    {
        super.setState(byte0);
        if(loadingText != null)
            loadingText.setState(byte0);
    }

    @Override
    public final void restoreState()
    {
        super.restoreState();
        if(loadingText != null)
            loadingText.restoreState();
    }

    @Override
    public final void resetToDefaultState()
    {
        super.resetToDefaultState();
        if(loadingText != null)
            loadingText.resetToDefaultState();
    }


    /**
     * Needs loadingText; relayouts so the changed text is measured again.
     */
    public final void setLoadingText(String s)
    {
        loadingText.setText(s);
        reLayout();
    }

    @Override
    public final boolean onMeasure(int i, int j)
    {
        // Example: fixedWidth 200 becomes 0x400000C8, an exact size of 200; with fixedWidth 0 or
        // less, j is used unchanged.
        int k = j;
        // 0x40000000 is MeasureSpec.EXACTLY
        if(fixedWidth > 0)
            k = fixedWidth + 0x40000000;
        return super.onMeasure(i, k);
    }
}
