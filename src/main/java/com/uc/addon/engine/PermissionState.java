/*
 * Eight named permission states, declared as plain constants.
 */
package com.uc.addon.engine;

/**
 * Permission state enum.
 */
public enum PermissionState {
    ALLOW, ALWAYS_ALLOW, PROHIBIT,
    ALWAL_PROHIBIT, NODECLARE,
    UNKNOW,
    IGNORE_TRUE, IGNORE_FALSE
}
