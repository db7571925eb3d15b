package com.uc.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The input box of the address and search bars: an edit box between a prefix and a suffix text,
 * with a hint shown while it is empty, and a candidate line that shows one of the words a voice
 * search gave in place of the edit box (a tap on it lists the other words, a long press edits it).
 */
public class EditTextCandidate extends FrameLayout {
    /** The edit box; the five names are the same view. */
    public final EditText editor;
    public final EditText inputView;
    public final EditText editText;
    public final EditText input;
    public final EditText listener;
    public final TextView prefixView;
    public final TextView suffixView;
    public final TextView candidateView;
    public final TextView hintView;
    public final List<String> candidates = new ArrayList<String>();
    public int candidateIndex;
    /** Told of every edit, with the prefix and the suffix around the edited text. */
    public TextChangeListener textChangeListener;
    /** Told of every edit of the edit box's own text. */
    public TextChangeListener textWatcher;
    /** Offered each touch first; true consumes it. */
    public TouchInterceptor touchListener;
    public TouchInterceptor clearButtonListener;
    /** The edit box's left, top, right and bottom drawables; the three names are one array. */
    public final Drawable[] drawables = new Drawable[4];
    public final Drawable[] compoundDrawables = drawables;
    public final Drawable[] compoundIcons = drawables;

    public EditTextCandidate(Context context) {
        this(context, null);
    }

    public EditTextCandidate(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        prefixView = new TextView(context);
        suffixView = new TextView(context);
        editor = new EditText(context);
        inputView = editor;
        editText = editor;
        input = editor;
        listener = editor;
        editor.setSingleLine(true);
        editor.setBackgroundDrawable(null);
        editor.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(prefixView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.addView(editor, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        row.addView(suffixView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        hintView = new TextView(context);
        hintView.setSingleLine(true);
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        addView(hintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        candidateView = new TextView(context);
        candidateView.setSingleLine(true);
        candidateView.setGravity(Gravity.CENTER_VERTICAL);
        candidateView.setVisibility(View.GONE);
        candidateView.setOnClickListener(new CandidateClickListener(this));
        candidateView.setOnLongClickListener(new CandidateLongClickListener(this));
        addView(candidateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        editor.addTextChangedListener(new CombinedTextWatcher(this));
        editor.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeChange(s);
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onChange(s);
                }
            }

            public void afterTextChanged(Editable s) {
                updateHint();
                if (textWatcher != null) {
                    textWatcher.afterChange(s.toString());
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (clearButtonListener != null && clearButtonListener.handleTouch(event)) {
            return true;
        }
        if (touchListener != null && touchListener.handleTouch(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private void updateHint() {
        hintView.setVisibility(editor.length() == 0 && candidateView.getVisibility() != View.VISIBLE
                && hintView.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Text size in pixels for all the texts. */
    public void setTextSize(float px) {
        editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        suffixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        candidateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /** Sets the edit box's text; moveToEnd puts the cursor after it. */
    public void setText(CharSequence text, boolean moveToEnd) {
        hideCandidate(true);
        editor.setEditText(text, moveToEnd);
    }

    public void setInputText(CharSequence text, boolean moveToEnd) {
        setText(text, moveToEnd);
    }

    /** The text shown: the candidate while it shows, else the edit box's text. */
    public String getText() {
        if (candidateView.getVisibility() == View.VISIBLE) {
            return candidateView.getText().toString();
        }
        return editor.getText().toString();
    }

    public String getInputText() {
        return getText();
    }

    public String getTextString() {
        return getText();
    }

    /** Prefix, text and suffix as one string. */
    public String getFullText() {
        return prefixView.getText().toString() + getText() + suffixView.getText().toString();
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
        updateHint();
    }

    public void setHintText(CharSequence hint) {
        setHint(hint);
    }

    public void setHintTextColor(int color) {
        editor.setHintTextColor(color);
        hintView.setTextColor(color);
    }

    public void setHintColor(int color) {
        setHintTextColor(color);
    }

    /** Sets the edit box's left and right drawables (the hint starts past the left one); top and bottom stay empty. */
    public void setDrawables(Drawable left, Drawable right) {
        drawables[0] = left;
        drawables[1] = null;
        drawables[2] = right;
        drawables[3] = null;
        editor.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
        candidateView.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
        hintView.setPadding(left == null ? 0 : editor.getCompoundPaddingLeft(), 0, 0, 0);
    }

    public void setCompoundIcons(Drawable left, Drawable right) {
        setDrawables(left, right);
    }

    /** Shows the first of the words a voice search gave, in place of the edit box. */
    public void setCandidates(List<String> words) {
        candidates.clear();
        if (words != null) {
            candidates.addAll(words);
        }
        if (candidates.isEmpty()) {
            hideCandidate(true);
            return;
        }
        candidateIndex = 0;
        candidateView.setText(candidates.get(0));
        candidateView.setVisibility(View.VISIBLE);
        editor.setVisibility(View.INVISIBLE);
        updateHint();
        onCandidateChanged();
    }

    /** The candidates are the titles of the given list entries (their URLs where untitled). */
    public void setItems(java.util.ArrayList<com.uc.widget.titlebar.SmartURLListInfo> items) {
        List<String> words = new ArrayList<String>();
        if (items != null) {
            for (com.uc.widget.titlebar.SmartURLListInfo item : items) {
                words.add(android.text.TextUtils.isEmpty(item.mTitle) ? item.mVisitURL : item.mTitle);
            }
        }
        setCandidates(words);
    }

    /**
     * Hides the candidate line and shows the edit box again. discard false first puts the
     * candidate's text in the edit box, to be edited.
     */
    public void hideCandidate(boolean discard) {
        if (candidateView.getVisibility() != View.VISIBLE) {
            return;
        }
        String word = candidateView.getText().toString();
        candidateView.setVisibility(View.GONE);
        editor.setVisibility(View.VISIBLE);
        if (!discard) {
            editor.setEditText(word, true);
            editor.requestFocus();
        }
        updateHint();
    }

    /** Tells the text listener of the candidate now shown. */
    void onCandidateChanged() {
        if (textChangeListener != null) {
            textChangeListener.afterChange(getFullText());
        }
    }

    /** Lists the candidates; the one picked is shown. */
    static void showCandidateList(EditTextCandidate box) {
        final CandidateSelectionListener selection = new CandidateSelectionListener(box);
        String[] items = box.candidates.toArray(new String[box.candidates.size()]);
        new AlertDialog.Builder(box.getContext())
                .setSingleChoiceItems(items, box.candidateIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selection.onState(which);
                        dialog.dismiss();
                    }
                }).show();
    }

    /** Shrinks the selection to the cursor, so no text stays selected. */
    public void trimToSelection() {
        int end = editor.getSelectionEnd();
        if (end >= 0 && end != editor.getSelectionStart()) {
            editor.setSelection(end);
        }
    }
}
