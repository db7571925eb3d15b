/*
 * Posted by ValidatePromptView.showPrompt with a 2000 ms delay; when it runs, it calls the
 * prompt's dismiss.
 */
package com.uc.browser.animation;

final class DismissPromptRunnable implements Runnable
{
    final ValidatePromptView owner;
    
    DismissPromptRunnable(final ValidatePromptView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.dismiss();
    }
}
