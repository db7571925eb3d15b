/*
 * Hides a visible candidate view of an EditTextCandidate when it is long-pressed.
 */
package com.uc.widget;

import android.view.View;

final class CandidateLongClickListener
    implements android.view.View.OnLongClickListener
{
    final EditTextCandidate candidate;

    CandidateLongClickListener(EditTextCandidate editTextCandidate)
    {
        candidate = editTextCandidate;
    }

    public final boolean onLongClick(View view)
    {
        if(view == candidate.candidateView && View.GONE != candidate.candidateView.getVisibility())
        	candidate.hideCandidate(false);
        // Returning false leaves the long press unconsumed, so the view's own long-click handling
        // still runs.
        return false;
    }
}
