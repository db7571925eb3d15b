package com.uc.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.util.hosts.ThemeResources;

/**
 * The app's themed button: the background drawable and text colour list are named by theme file
 * name and looked up again on every applyTheme().
 */
public class Button extends android.widget.Button {
    private String mBackgroundName;
    private String mTextColorName;
    private String mTextColorKey;

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundName(String name) {
        mBackgroundName = name;
    }

    public void setTextColorName(String name) {
        mTextColorName = name;
    }

    /** Names the background and applies it now. */
    public void setBackgroundSelector(String name) {
        mBackgroundName = name;
        applyTheme();
    }

    /** Names the text colour list and applies it now. */
    public void setTextColorSelector(String name) {
        mTextColorName = name;
        applyTheme();
    }

    /** Names one plain text colour of the theme and applies it now. */
    public void setTextColorKey(String key) {
        mTextColorKey = key;
        applyTheme();
    }

    /** Looks the named background and text colours up in the current theme. */
    public void applyTheme() {
        if (mBackgroundName != null) {
            setBackgroundDrawable(ThemeResources.getDrawable(mBackgroundName));
        }
        if (mTextColorName != null) {
            setTextColor(ThemeResources.getColorStateList(mTextColorName));
        }
        if (mTextColorKey != null) {
            setTextColor(ThemeResources.getColor(mTextColorKey));
        }
    }
}
