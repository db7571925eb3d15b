/*
 * Adapts RecognitionCallback events to candidate selection: onShow hides the candidate, onState
 * picks a candidate by index, and onCancel does nothing.
 */
package com.uc.widget;

import com.uc.browser.voiceinput.RecognitionCallback;

final class CandidateSelectionListener
    implements RecognitionCallback
{
    final EditTextCandidate candidate;

    CandidateSelectionListener(EditTextCandidate editTextCandidate)
    {
        candidate = editTextCandidate;
    }

    @Override
    public final void onCancel()
    {        
    }

    @Override
    public final void onShow()
    {
        candidate.hideCandidate(true);
    }

    @Override
    public final void onState(int i)
    {
        // Negative or too-large indices are ignored.
        if(i >= 0 && i < candidate.candidates.size())
        {
        	candidate.candidateView.setText((CharSequence)candidate.candidates.get(i));
        	candidate.candidateIndex = i;
        	// Called last, after the text and index are updated.
        	candidate.onCandidateChanged();
        }
    }
}
