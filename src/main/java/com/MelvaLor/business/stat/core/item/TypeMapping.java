/*
 * Builds a static table indexed by StatType constant minus one, giving the case numbers 1 to 5
 * that StatGroup.deserialize switches on for count, long, string, key and category packets. Unset
 * entries stay 0 and fall to the default branch. Each assignment catches NoSuchFieldError, so one
 * failing entry leaves 0 there and setup goes on.
 */
package com.MelvaLor.business.stat.core.item;

import com.MelvaLor.business.stat.core.StatType;

final class TypeMapping {
    static final int[] $SwitchMap$com$uc$base$stat$StatType = new int[StatType.values().length];

    static {
        try {
            $SwitchMap$com$uc$base$stat$StatType[StatType.COUNT - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$uc$base$stat$StatType[StatType.LONG - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$uc$base$stat$StatType[StatType.STRING - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$uc$base$stat$StatType[StatType.KEY - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$uc$base$stat$StatType[StatType.CATEGORY - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
