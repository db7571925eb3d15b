/*
 * Routes clicks for an EditTextCandidate: while its candidate view is not GONE, a click on that
 * view opens the candidate list and a click on any other view hides the candidate.
 */
package com.uc.widget;

import android.view.View;

final class CandidateClickListener
    implements android.view.View.OnClickListener
{
    final EditTextCandidate candidate;

    CandidateClickListener(EditTextCandidate editTextCandidate)
    {
        candidate = editTextCandidate;
        
    }

    public final void onClick(View view)
    {
        if(View.GONE != candidate.candidateView.getVisibility())
            if(view == candidate.candidateView)
                EditTextCandidate.showCandidateList(candidate);
            else
                candidate.hideCandidate(false);
    }
}
