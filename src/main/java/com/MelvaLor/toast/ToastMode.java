/*
 * Integer mode constants for the controller: NORMAL is 1 and ALTERNATE is 2.
 */
package com.MelvaLor.toast;

public final class ToastMode {
    /**
     * 普通模式
     */
    public static final int NORMAL = 1;

    public static final int ALTERNATE = 2;

    protected ToastMode() {
    };
}
