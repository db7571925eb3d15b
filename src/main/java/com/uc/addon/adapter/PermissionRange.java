/*
 * Mutable holder for a permission's start and end values, filled by ActionPermissionRegistry.
 */
package com.uc.addon.adapter;

public final class PermissionRange {
    public int rangeStart;
    
    public int rangeEnd;
}
