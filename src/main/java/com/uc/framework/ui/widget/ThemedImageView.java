package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeManager;

/** An image view whose image is themed (dimmed in the night theme). */
public class ThemedImageView extends ImageView {
    public ThemedImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(ThemeManager.getInstance().getCurrentTheme().transformDrawable(drawable));
    }
}
