package com.uc.browser.picview;

/** The controller a picture container may be driven by. */
public interface PicViewController {
}
