/*
 * Toolbar cell that centres a one-line title and, to the title's right at the top edge, places a
 * fixed-size bubble holding bold one-line text. The constructor builds both views from theme
 * dimensions, then calls refreshTheme for the themed text colours and the bubble background.
 * notify repeats that step when it receives a theme-change event. setPopText changes only the
 * bubble's text.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.UCAssert;

/**
 * 弹出项。
 */
public final class PopMenuItem extends RelativeLayout implements NotifyListener {
    
    /**
     * 弹出显示.
     */
    public LinearLayout popContainer;
    
    /**
     * 弹出项的文本视图.
     */
    private TextView popTextView;
    
    /**
     * 标题的文本视图.
     */
    private TextView titleView;

    /**
     * 弹出项的标题.
     */
    private String title;
    private RelativeLayout.LayoutParams titleParams;

    /**
     * 构造函数.
     *
     * @param context 上下文环境
     * @param text    标题
     */
    public PopMenuItem(Context context, String text) {
        super(context);
        
        title = text;
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        ThemeManager.getInstance().getResources();
        titleView = new TextView(getContext());
        // Id 7 lets the bubble's RIGHT_OF rule below refer to the title, so the two values must
        // stay equal.
        titleView.setId(7);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        float titleTextSize = ThemeResources.getDimension(R.dimen.toolbar_item_textsize);
        // The theme dimension is applied as raw pixels, so it is not scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        
        int margin = (int) ThemeResources.getDimension(R.dimen.toolbar_item_pop_margin);
        int popWidth = (int) ThemeResources.getDimension(R.dimen.toolbar_item_pop_width);
        int popHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_item_pop_height);
        
        titleParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE, which turns the centring rule on.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // Equal top and bottom margins keep the centred title clear of the cell's edges.
        titleParams.topMargin = margin;
        titleParams.bottomMargin = margin;
        titleView.setLayoutParams(titleParams);

        popContainer = new LinearLayout(getContext());

        // Fixed theme width and height, pinned to the parent's top edge and placed right of the
        // title by its id.
        RelativeLayout.LayoutParams popParams = new RelativeLayout.LayoutParams(popWidth, popHeight);
        popParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        popParams.addRule(RelativeLayout.RIGHT_OF, 7);
        
        popContainer.setLayoutParams(popParams);
        
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 17.0F);
        
        popTextView = new TextView(getContext());
        popTextView.setSingleLine(true);
        popTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                ThemeResources.getDimension(R.dimen.toolbar_item_pop_textsize));
        // The themed colour set in refreshTheme, which the constructor calls below, replaces this
        // one.
        popTextView.setTextColor(-1);
        popTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Soft 1 px shadow offset down and right, in the translucent colour of the constant below.
        popTextView.setShadowLayer(1.0F, 1.0F, 1.0F, POPMENUITEM_POPTEXTVIEW_SHADOWALPHA);
        popTextView.setGravity(Gravity.CENTER);
        popTextView.setLayoutParams(textParams);

        popContainer.addView(popTextView);
        this.addView(titleView);
        this.addView(popContainer);
        // Called last because it needs both text views and the bubble to exist.
        refreshTheme();
    }

    /**
     * 设置弹出项的显示内容.
     *
     * @param text 弹出内容
     */
    public final void setPopText(final String text) {
        popTextView.setText(text);
    }
    
    /**
     * 刷新主题.
     */
    private void refreshTheme() {
        ThemeResources themeManager = ThemeManager.getInstance().getResources();
        ColorStateList stateList = ThemeResources
                .getColorStateList("toolbaritem_text_color_selector.xml");
        UCAssert.mustNotNull(stateList);
        // The title keeps its previous colours when the selector cannot be loaded.
        if (stateList != null) {
            titleView.setTextColor(stateList);
        }

        Drawable drawable = ThemeResources.getDrawable("toolbaritem_pop.png");
        // Goes through the theme manager's transform before it becomes the bubble background.
        themeManager.transformDrawable(drawable);
        popContainer.setBackgroundDrawable(drawable);

        if (popTextView != null) {
            popTextView.setTextColor(ThemeResources.getColor("popmenu_text_normal"));
        }
    }

    public final void notify(final NotifyEvent event) {
        if (event.type == NotificationCenter.THEME_CHANGED) {
            refreshTheme();
        }
    }
    
    /**
     * Popmenu的弹出背景文字阴影透明值
     */
    private static final int POPMENUITEM_POPTEXTVIEW_SHADOWALPHA = 0x33000000;
}
