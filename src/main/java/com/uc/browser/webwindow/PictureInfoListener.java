/*
 * Adds no members to IPictureInfoListener; WebViewController.loadPictureInfo takes this type.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IPictureInfoListener;

public interface PictureInfoListener extends IPictureInfoListener
{
}
