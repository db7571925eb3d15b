/*
 * Presenter that shows a task's transfer speed. getText turns the bytes-per-second value in
 * download_speed into K/s or M/s with one decimal. getDisplayText splits the speed into two parts
 * using download_speed_low_ratio and colors them with two theme colors held in speedColors.
 * refresh clears that cache through initDrawables, so the next getDisplayText reads the colors
 * again.
 */
package com.uc.browser.download;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.text.DecimalFormat;

public final class FinishedSpeedItem extends DownloadTaskPresenter {
    /**
     * Filled lazily by getDisplayText; null means the colors must be read from the theme again.
     */
    private int[] speedColors;

    public FinishedSpeedItem(Context context, DownloadTaskData task) {
        super(context, task);
        initDrawables();
    }

    private void initDrawables() {
        ThemeManager.getInstance().getTheme();
        // Clearing the cache makes getDisplayText fetch both colors again on its next call.
        this.speedColors = null;
    }

    @Override
    public final void refresh() {
        super.refresh();
        initDrawables();
    }

    @Override
    public final TextSpec getTextSpec() {
        ThemeManager.getInstance().getTheme();
        int[] iArr = new int[2];
        String[] strArr = new String[2];
        // Type 102 gets one id and label pair; all other types get two.
        if (this.task.getInt("download_type") == 102) {
            iArr = new int[]{20032};
            strArr = new String[]{ThemeResources.getString(450)};
        } else {
            iArr[0] = 20031;
            iArr[1] = 20032;
            strArr[0] = ThemeResources.getString(449);
            strArr[1] = ThemeResources.getString(450);
        }
        TextSpec textSpec = new TextSpec();
        textSpec.colors = iArr;
        textSpec.texts = strArr;
        return textSpec;
    }

    @Override
    protected final String getText() {
        double d;
        String str;
        if (this.task == null) {
            return "";
        }
        double d3 = this.task.getInt("download_speed");
        // The unit threshold is 1,000,000 but the divisors are 1024; for example 512000 gives
        // "500.0K/s" and 2097152 gives "2.0M/s".
        if (d3 < 1000000.0d) {
            d = d3 / 1024.0d;
            str = "K/s";
        } else {
            str = "M/s";
            d = (d3 / 1024.0d) / 1024.0d;
        }
        return new DecimalFormat("0.0").format(d) + str;
    }

    @Override
    protected final boolean isPaused() {
        return true;
    }

    @Override
    public final CharSequence getDisplayText() {
        String[] strArr;
        if (this.task == null) {
            strArr = new String[]{"", ""};
        } else if (this.task.getTaskEx() != null && this.task.getTaskEx().isPending()) {
            strArr = new String[2];
            ThemeManager.getInstance().getTheme();
            strArr[0] = ThemeResources.getString(2386);
            strArr[1] = "";
        } else {
            double d = this.task.getInt("download_speed");
            if (d == 0.0d) {
                // A zero speed goes through getText, which formats it as "0.0K/s", and leaves the
                // second part empty.
                strArr = new String[]{getText(), ""};
            } else {
                // Split the total speed into its low-ratio share and the remainder.
                double d3 = this.task.getInt("download_speed_low_ratio") * d / 100.0d;
                // Example: speed 204800 and ratio 25 give a low part of 51200 and a remainder of
                // 153600, shown as "50.0K" and " + 150.0K/s".
                double d4 = d - d3;
                String str;
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                // The unit is picked from the remainder alone, and both parts are scaled by it.
                if (d4 < 1000000.0d) {
                    d3 /= 1024.0d;
                    d4 /= 1024.0d;
                    str = "K";
                } else {
                    str = "M";
                    d3 = (d3 / 1024.0d) / 1024.0d;
                    d4 = (d4 / 1024.0d) / 1024.0d;
                }
                strArr = new String[]{decimalFormat.format(d3) + str, " + " + decimalFormat.format(d4) + str + "/s"};
            }
        }
        if (this.speedColors == null) {
            ThemeManager.getInstance().getTheme();
            int[] iArr = new int[2];
            iArr[0] = ThemeResources.getColor("download_task_recivespeed_text_normal");
            iArr[1] = ThemeResources.getColor("download_task_recivespeed_text_highlight");
            this.speedColors = iArr;
        }
        // Part 0 gets the normal color and part 1 the highlight color.
        return buildColoredText(strArr, this.speedColors);
    }
}
