/*
 * Base for the objects that set how one download row looks in a given state. Subclasses supply
 * getTextSpec, isPaused and usually getText, and this class turns them into themed drawables and
 * colored text. initDrawables picks the drawables and clears the cached display text; it runs from
 * the constructor and again from refresh. DownloadingItemView reads pauseIconDrawable,
 * getProgressDrawable, progressLowDrawable and getDisplayText, and calls setTask when it keeps a
 * presenter across updates.
 */
package com.uc.browser.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

public abstract class DownloadTaskPresenter {
    protected CharSequence cachedText;
    protected Context context;
    Drawable pauseIconDrawable;
    protected Drawable progressHighDrawable;
    Drawable progressLowDrawable;
    protected DownloadTaskData task;

    public abstract TextSpec getTextSpec();

    protected abstract boolean isPaused();

    public DownloadTaskPresenter(Context context, DownloadTaskData downloadTaskData) {
        this.context = context;
        this.task = downloadTaskData;
        // isPaused is called from here, so a subclass's override runs before that subclass's own
        // field initializers.
        initDrawables();
    }

    public final void setTask(DownloadTaskData downloadTaskData) {
        this.task = downloadTaskData;
    }

    public final Drawable getProgressDrawable() {
        return this.progressHighDrawable;
    }

    protected String getText() {
        return "";
    }

    protected static int getSpeedColor() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getColor("download_task_recivespeed_text_normal_inter");
    }

    /**
     * Joins exactly two strings, each colored over its whole length. colors must have two entries
     * and texts at least two; any extra texts are ignored.
     */
    protected static CharSequence buildColoredText(String[] texts, int[] colors) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        UCAssert.mustOk(2 == colors.length);
        int i = 0;
        while (i < 2) {
            String text = texts[i];
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(colors[i]), 0, text.length(), 34);
            spannableStringBuilder.append(spannableString);
            i++;
        }
        return spannableStringBuilder;
    }

    protected static CharSequence colorText(String text, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), 34);
        return spannableString;
    }

    /**
     * The text is built once and then reused, so a change in getText shows only after
     * initDrawables, through refresh, clears the cache.
     */
    public CharSequence getDisplayText() {
        if (this.cachedText == null) {
            this.cachedText = colorText(getText(), getSpeedColor());
        }
        return this.cachedText;
    }

    private void initDrawables() {
        ThemeManager.getInstance().getTheme();
        this.cachedText = null;
        // A paused presenter gets the pause icon with the download_task_progress_high and _low
        // colors; any other gets the download icon and the _pause variants of those colors.
        if (isPaused()) {
            this.pauseIconDrawable = ThemeResources.getDrawable("selector_icon_pause_inter.xml");
            this.progressHighDrawable = new SolidColorDrawable(ThemeResources.getColor("download_task_progress_high"));
            this.progressLowDrawable = new SolidColorDrawable(ThemeResources.getColor("download_task_progress_low"));
            return;
        }
        this.pauseIconDrawable = ThemeResources.getDrawable("selector_icon_download_inter.xml");
        this.progressHighDrawable = new SolidColorDrawable(ThemeResources.getColor("download_task_progress_high_pause"));
        this.progressLowDrawable = new SolidColorDrawable(ThemeResources.getColor("download_task_progress_low_pause"));
    }

    public void refresh() {
        initDrawables();
    }
}
