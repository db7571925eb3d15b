package com.uc.browser.splashscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * Welcome视图
 */
public final class WelcomeView extends View {

    /**
     * Sizes in whole pixels, taken from theme dimensions and used as drawable bounds and text
     * offsets in onDraw.
     */
    private int centerIconWidth;
    private int centerIconHeight;
    private int bottomIconWidth;
    private int bottomIconHeight;
    private int centerIconUpOffset;
    private int bottomIconMargin;
    private int copyrightBottomMargin;
    private int copyrightSpace;
    private int versionSpace;

    private int textSize;

    /**
     * May be null when the theme lacks the image, and onDraw then skips that icon.
     */
    private Drawable centerIcon;
    private Drawable bottomIcon;

    private String versionText;
    private String copyright1Text;
    private String copyright2Text;

    private int textColor;

    /**
     * Left null until the first onDraw.
     */
    private Paint paint;

    /**
     * All icons and sizes are read once at construction, and dimensions are truncated to whole
     * pixels.
     */
    public WelcomeView(Context context) {
        super(context);

        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.refresh();
        centerIcon = ThemeResources.getDrawable("UCMobile/images/welecom_center_icon.png");
        bottomIcon = ThemeResources.getDrawable("UCMobile/images/welecom_bottom_icon.png");
        centerIconWidth = (int) ThemeResources.getDimension(R.dimen.welecome_view_center_icon_drawable_width);
        centerIconHeight = (int) ThemeResources.getDimension(R.dimen.welecome_view_center_icon_drawable_height);
        bottomIconWidth = (int) ThemeResources.getDimension(R.dimen.inter_welecome_view_bottom_icon_drawable_width);
        bottomIconHeight = (int) ThemeResources.getDimension(R.dimen.welecome_view_bottom_icon_drawable_height);
        centerIconUpOffset = (int) ThemeResources.getDimension(R.dimen.welecome_view_center_icon_up_offset);
        bottomIconMargin = (int) ThemeResources.getDimension(R.dimen.welecome_view_bottom_icon_bottom_margin);
        copyrightBottomMargin = (int) ThemeResources.getDimension(R.dimen.welecome_view_copyright_two_bottom_margin);
        copyrightSpace = (int) ThemeResources.getDimension(R.dimen.welecome_view_copyright_space);
        versionSpace = (int) ThemeResources.getDimension(R.dimen.welecome_view_version_space);
        textSize = (int) ThemeResources.getDimension(R.dimen.welecome_view_text_size);

        String version = "10.1.2.540";
        {
            // The dot is escaped because split takes a regular expression.
            String [] arr = version.split("\\.");
            StringBuffer sb = new StringBuffer();
            // With fewer than three parts the buffer stays empty, and versionText is just "v ".
            if (arr.length >= 3) {
                sb.append(arr[0]).append(".");
                sb.append(arr[1]).append(".");
                sb.append(arr[2]);
            }
            version = sb.toString();
        }

        versionText = "v " + version;
        copyright1Text = mContext.getString(R.string.splash_copyright1_text);
        copyright2Text = mContext.getString(R.string.splash_copyright2_text);

        // ARGB with full alpha, a light grey used for all three text lines.
        textColor = 0xffc0c0c0;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Created on the first draw and reused afterwards.
        if (paint == null) {
            paint = new Paint();
        }
        // Set on every draw, so a reused paint keeps anti-aliasing on.
        paint.setAntiAlias(true);

        // Fills the whole canvas first, so the icons and text sit on white whatever the window
        // behind shows.
        canvas.drawColor(0xffffffff);

        // Both values are 0 until the view has been measured, which pushes every position to or
        // above the top-left corner.
        int windowWidth = getMeasuredWidth();
        int windowHeight = getMeasuredHeight();

        if (null != centerIcon) {
            int width = centerIconWidth;
            int height = centerIconHeight;
            // Integer halving rounds down, so a width of 1081 and an icon of 200 give a left of
            // 540 - 100 = 440.
            int left = windowWidth / 2 - width / 2;
            // The icon's bottom edge sits centerIconUpOffset above the vertical centre. A height
            // of 1000, an icon of 200 and an offset of 50 give a top of 250.
            int top = windowHeight / 2 - height - centerIconUpOffset;
            centerIcon.setBounds(left, top, left + width, top + height);
            centerIcon.draw(canvas);
        }

        if (null != bottomIcon) {
            int width = bottomIconWidth;
            int height = bottomIconHeight;
            int left = windowWidth / 2 - width / 2;
            // The bottom icon's lower edge sits bottomIconMargin above the bottom of the view.
            int top = windowHeight - height - bottomIconMargin;
            bottomIcon.setBounds(left, top, left + width, top + height);
            bottomIcon.draw(canvas);
        }

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // CENTER alignment makes windowWidth / 2 the middle of each line.
        paint.setTextAlign(Paint.Align.CENTER);

        // Baselines stack upward from the bottom, each line one textSize plus its gap above the
        // previous one. A height of 1000, margin 40, size 20 and spaces 10 and 12 give 940, 910
        // and 878.
        if (null != copyright2Text) {
            canvas.drawText(copyright2Text, windowWidth / 2,
                    windowHeight - copyrightBottomMargin - textSize, paint);
        }

        if (null != copyright1Text) {
            canvas.drawText(copyright1Text, windowWidth / 2,
                    windowHeight - copyrightBottomMargin - textSize - copyrightSpace - textSize, paint);
        }

        if (null != versionText) {
            canvas.drawText(versionText, windowWidth / 2,
                    windowHeight - copyrightBottomMargin - textSize - copyrightSpace - textSize - versionSpace - textSize, paint);
        }
    }

}
