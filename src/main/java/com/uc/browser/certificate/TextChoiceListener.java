/*
 * Receives text chosen from a row along with an index.
 */
package com.uc.browser.certificate;

public interface TextChoiceListener {
    void onTextChosen(CharSequence charSequence, int i);
}
