/*
 * Posted by onHideComplete, so the listener disables input after the current message-loop pass.
 */
package com.uc.widget.titlebar;

final class HideCompleteRunnable implements Runnable
{
    final SearchInputView owner;
    
    HideCompleteRunnable(SearchInputView view) {
        owner = view;
    }
    
    @Override
    public final void run() {
        owner.listener.disableInput();
    }
}
