/*
 * Forwards TextWatcher events to the candidate's textChangeListener, but wraps the edited text in
 * the prefix and suffix views' text so the listener sees the whole composed string rather than
 * only the middle part.
 */
package com.uc.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class CombinedTextWatcher
    implements TextWatcher
{
    final EditTextCandidate candidate;

    CombinedTextWatcher(EditTextCandidate editTextCandidate)
    {
    	candidate = editTextCandidate;
    }

    public final void afterTextChanged(Editable editable)
    {
    	// The after phase takes its text from getFullText instead of composing it here.
    	if(candidate.textChangeListener != null)
    		candidate.textChangeListener.afterChange(candidate.getFullText());
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    	if(candidate.textChangeListener != null)
        {
    		// Composed as prefix + changing text + suffix, e.g. "ab" + "c" + "d" gives "abcd"; in
    		// beforeTextChanged the middle part is the text before the edit.
    		String s = candidate.prefixView.getText().toString() + charsequence.toString() + candidate.suffixView.getText().toString();
            candidate.prefixView.getText().length();
            candidate.textChangeListener.beforeChange(s);
        }
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    	if(candidate.textChangeListener != null)
        {
    		String s = candidate.prefixView.getText().toString() + charsequence.toString() + candidate.suffixView.getText().toString();
            candidate.prefixView.getText().length();
    		candidate.textChangeListener.onChange(s);
        }
    }
}
