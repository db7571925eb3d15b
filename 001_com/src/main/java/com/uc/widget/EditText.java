package com.uc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The app's edit box. It keeps its text watchers so that text can be set without telling them
 * (setTextSilently), and can select all its text when it gains focus.
 */
public class EditText extends android.widget.EditText {
    /** Selects all the text each time the box gains focus. */
    public boolean selectOnFocus;
    private final ArrayList<TextWatcher> mWatchers = new ArrayList<TextWatcher>();

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // The constructor of TextView may call this before the list exists.
        if (mWatchers != null) {
            mWatchers.add(watcher);
        }
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mWatchers != null) {
            mWatchers.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    /** Sets the text; moveToEnd puts the cursor after it. */
    public void setEditText(CharSequence text, boolean moveToEnd) {
        setText(text);
        if (moveToEnd) {
            setSelection(length());
        }
    }

    /** Sets the text without calling the text watchers. */
    public void setTextSilently(CharSequence text, boolean moveToEnd) {
        ArrayList<TextWatcher> watchers = new ArrayList<TextWatcher>(mWatchers);
        for (TextWatcher w : watchers) {
            super.removeTextChangedListener(w);
        }
        setEditText(text, moveToEnd);
        for (TextWatcher w : watchers) {
            super.addTextChangedListener(w);
        }
    }

    /** Drops the skinned background and padding, before a skin is applied again. */
    public void reset() {
        setBackgroundDrawable(null);
        setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && selectOnFocus) {
            selectAll();
        }
    }
}
