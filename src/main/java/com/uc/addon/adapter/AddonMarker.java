/*
 * Declares an empty marker interface with no members.
 */
package com.uc.addon.adapter;

public interface AddonMarker {
}
