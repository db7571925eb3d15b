/*
 * A list prefilled at construction with ten image MIME type strings, with several spellings each
 * for the JPEG, BMP and icon types.
 */
package com.uc.browser.webwindow;

import java.util.ArrayList;

final class ImageMimeTypeList extends ArrayList {
    final WebWindowClient owner;

    ImageMimeTypeList(WebWindowClient webwindowclient) {
        super();
        owner = webwindowclient;
        add("image/webp");
        add("image/bmp");
        add("image/ico");
        add("image/jpeg");
        add("image/png");
        add("image/jpg");
        add("image/jpe");
        add("image/vnd.wap.wbmp");
        add("image/x-icon");
        add("image/x-ms-bmp");
    }
}
