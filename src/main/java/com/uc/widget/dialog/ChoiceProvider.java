/*
 * Supplies the strings that a single-choice dialog turns into buttons.
 */
package com.uc.widget.dialog;

import java.util.List;

public interface ChoiceProvider {
    List getItems();
}
