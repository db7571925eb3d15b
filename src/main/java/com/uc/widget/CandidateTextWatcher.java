/*
 * Forwards TextWatcher events for an EditTextCandidate to its textChangeListener, passing the text
 * as given and dropping the position arguments; with no listener set, each event is ignored.
 */
package com.uc.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class CandidateTextWatcher
    implements TextWatcher
{
    final EditTextCandidate candidate;

    CandidateTextWatcher(EditTextCandidate editTextCandidate)
    {
    	candidate = editTextCandidate;
    }

    public final void afterTextChanged(Editable editable)
    {
    	// afterChange gets a String snapshot from toString rather than the live Editable.
    	if(candidate.textChangeListener != null)
    		candidate.textChangeListener.afterChange(editable.toString());
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    	if(candidate.textChangeListener != null)
    		candidate.textChangeListener.beforeChange(charsequence);
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    	if(candidate.textChangeListener != null)
    		candidate.textChangeListener.onChange(charsequence);
    }
}
