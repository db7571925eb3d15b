/*
 * Empty interface declaring no methods; implementing it adds no behavior.
 */
package com.uc.addon.adapter;

public interface AddonTag {
}
