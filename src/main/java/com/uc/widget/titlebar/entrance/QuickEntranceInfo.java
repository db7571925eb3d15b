/*
 * Plain data record for one quick entrance, holding its icon, label, target, key and colour names;
 * clone() makes a shallow field-for-field copy.
 */
package com.uc.widget.titlebar.entrance;

public final class QuickEntranceInfo implements Cloneable {
    public String iconName;
    public String label;
    public String target;
    public String key;
    public String textColorName;
    public String tintColorName;

    public Object clone() {
        QuickEntranceInfo qei = null;
        try {
            qei = (QuickEntranceInfo) super.clone();
        } catch (CloneNotSupportedException cns) {
        }
        return qei;
    }
}
