package com.uc.widget;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

/**
 * The app's edit box. It keeps its text watchers so that text can be set without telling them
 * (setTextSilently), and can select all its text when it gains focus.
 */
public class EditText extends android.widget.EditText {
    /** Selects all the text each time the box gains focus. */
    public boolean selectOnFocus;
    private final ArrayList<TextWatcher> mWatchers = new ArrayList<TextWatcher>();
    protected final Context mContext;
    /** The bar that owns this box, when it is an address or search box. */
    public Object controller;
    /** True in the address and search boxes: the edit menu offers to paste and go. */
    public boolean interceptInput;
    public boolean interceptEnabled;
    private StringResultListener mResultListener;
    private int mResultType;

    public EditText(Context context) {
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnLongClickListener(new EditTextLongClickListener(this));
    }

    /** Whom "paste and go" of the edit menu hands the clipboard text, and the box's kind. */
    public void setResultListener(StringResultListener listener, int type) {
        mResultListener = listener;
        mResultType = type;
    }

    public void setTextEventListener(StringResultListener listener, int type) {
        setResultListener(listener, type);
    }

    public int getResultType() {
        return mResultType;
    }

    /** Ends the IME's composing text, keeping what it has typed. */
    public void finishComposing() {
        BaseInputConnection.removeComposingSpans(getText());
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(this);
        }
    }

    /** The long-press menu: select all, cut, copy, paste, paste and go, input method. */
    public void showEditMenu() {
        final ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        final boolean pasteAndGo = mResultListener != null && (interceptInput || interceptEnabled);
        ArrayList<String> items = new ArrayList<String>();
        items.add(mContext.getString(android.R.string.selectAll));
        items.add(mContext.getString(android.R.string.cut));
        items.add(mContext.getString(android.R.string.copy));
        items.add(mContext.getString(android.R.string.paste));
        if (pasteAndGo) {
            items.add(mContext.getString(android.R.string.paste) + " \u2192");
        }
        items.add("Input method");
        new AlertDialog.Builder(mContext).setItems(items.toArray(new String[items.size()]),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                        CharSequence clip = null;
                        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                            clip = clipboard.getPrimaryClip().getItemAt(0).coerceToText(mContext);
                        }
                        if (which == 0) {
                            selectAll();
                        } else if (which == 1 || which == 2) {
                            if (clipboard != null && end > start) {
                                clipboard.setPrimaryClip(ClipData.newPlainText(null, getText().subSequence(start, end)));
                                if (which == 1) {
                                    getText().delete(start, end);
                                }
                            }
                        } else if (which == 3) {
                            if (clip != null) {
                                getText().replace(start, end, clip);
                            }
                        } else if (pasteAndGo && which == 4) {
                            if (clip != null) {
                                mResultListener.onResult(clip.toString());
                            }
                        } else {
                            post(new InputMethodPickerRunnable(EditText.this));
                        }
                    }
                }).show();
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
    /** Focuses the box and brings the soft keyboard up for it. */
    public void showSoftInput() {
        requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this, 0);
    }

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
