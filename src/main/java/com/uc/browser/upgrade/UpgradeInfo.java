/*
 * Holds a text and a count that starts at zero.
 */
package com.uc.browser.upgrade;

public final class UpgradeInfo {
    String text;
    int count = 0;
}
