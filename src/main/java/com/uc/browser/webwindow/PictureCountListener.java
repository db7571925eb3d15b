/*
 * Adds no members to IPictureCountListener; WebViewController.loadPictureCount takes this type.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IPictureCountListener;

public interface PictureCountListener extends IPictureCountListener
{
}
