/*
 * Callback that receives the text of the item picked in a single-choice dialog.
 */
package com.uc.widget.dialog;

public interface ChoiceSelectListener {
    void onSelected(String str);
}
