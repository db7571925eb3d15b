/*
 * Builds the prompt's content and paints a rounded, vertically graded background behind it. The
 * constructor nests a vertical column centered in this layout: the cloud at a fixed size, the tip
 * text, and a horizontal row holding a fixed label and the source-name text.
 * ValidatePromptView.showPrompt later fills in the tip and the source name. onLayout sizes the
 * background rectangle to this view before the children are placed, and dispatchDraw paints it
 * before the children so they appear on top.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class ValidatePromptLayout extends LinearLayout
{
    final ValidatePromptView owner;
    private ThemeResources resources;
    /**
     * Spans from (0, 0) to this view's width and height; updated in onLayout.
     */
    RectF rect;
    /**
     * Carries the gradient shader used for the rounded background.
     */
    Paint paint;
    /**
     * Corner radius in pixels, used for both axes of the rounded background.
     */
    private int radius;
    private Context context;
    public SpinningCloudView cloudView;
    public TextView tipView;
    TextView sourceView;
    public View contentView;
    
    public ValidatePromptLayout(final ValidatePromptView owner, final Context context) {
        super(context);
        this.owner = owner;
        this.resources = ThemeManager.getInstance().getThemeResources();
        this.rect = new RectF();
        this.paint = new Paint();
        this.radius = (int)ThemeResources.getDimension(R.dimen.plugin_validate_prompt_round_radius);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        // The owning window receives the full background color; the gradient below covers only
        // this layout.
        this.owner.setBackgroundImage(ThemeResources.getColor("plugin_validate_prompt_bg"));
        final int startColor = ThemeResources.getColor("plugin_validate_prompt_tip_region_start");
        final int endColor = ThemeResources.getColor("plugin_validate_prompt_tip_region_end");
        // The gradient runs top to bottom over the prompt-height dimension and repeats past it, so
        // a view taller than that dimension restarts the color ramp.
        final LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, this.context.getResources().getDimension(R.dimen.plugin_validate_prompt_height), startColor, endColor, Shader.TileMode.REPEAT);
        this.paint.setShader(gradient);
        // Centers the inner column within this layout.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        final LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.cloudView = new SpinningCloudView(this.owner, this.context);
        final TextView tipView = new TextView(this.context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.plugin_validate_prompt_content_tips_font_size));
        tipView.setTextColor(ThemeResources.getColor("plugin_validate_prompt_text_color"));
        this.tipView = tipView;
        final LinearLayout contentView = new LinearLayout(this.context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        final TextView textView = new TextView(this.context);
        ThemeManager.getInstance().getThemeResources();
        textView.setText(ThemeResources.getString(709));
        textView.setTextColor(ThemeResources.getColor("plugin_validate_prompt_text_color"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.plugin_validate_prompt_from_tips_font_size));
        contentView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.sourceView = new TextView(this.context);
        this.sourceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.plugin_validate_prompt_from_tips_font_size));
        this.sourceView.setTextColor(ThemeResources.getColor("plugin_validate_prompt_name_color"));
        contentView.addView(this.sourceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.contentView = contentView;
        final SpinningCloudView cloudView = this.cloudView;
        // The cloud gets an explicit size from dimensions, while the text rows wrap their content.
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int)ThemeResources.getDimension(R.dimen.plugin_validate_prompt_cloud_width), (int)ThemeResources.getDimension(R.dimen.plugin_validate_prompt_cloud_height));
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(cloudView, layoutParams2);
        // Each call to createCloudParams returns a new params object, so the two rows do not share
        // one.
        linearLayout.addView(this.tipView, createCloudParams());
        linearLayout.addView(this.contentView, createCloudParams());
        this.addView(linearLayout, layoutParams);
    }
    
    /**
     * Returns new wrap-content params, centered horizontally.
     */
    private static LinearLayout.LayoutParams createCloudParams() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }
    
    @Override
    protected final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        // Set before super.onLayout, so the rectangle matches the new size by the next draw.
        this.rect.left = 0.0f;
        this.rect.top = 0.0f;
        this.rect.right = (float)(n3 - n);
        this.rect.bottom = (float)(n4 - n2);
        super.onLayout(b, n, n2, n3, n4);
    }
    
    @Override
    protected final void dispatchDraw(final Canvas canvas) {
        // Painted before super.dispatchDraw so the children draw over the background.
        canvas.drawRoundRect(this.rect, (float)this.radius, (float)this.radius, this.paint);
        super.dispatchDraw(canvas);
    }
}
