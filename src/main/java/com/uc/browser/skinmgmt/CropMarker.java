/*
 * Empty marker interface; SkinItem implements it without adding members.
 */
package com.uc.browser.skinmgmt;

public interface CropMarker
{
}
