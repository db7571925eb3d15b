/*
 * Decides for each position whether ItemAdapter reports the item as enabled.
 */
package com.uc.util.view;

public interface ItemEnabledChecker {
    boolean isItemEnabled(int i);
}
