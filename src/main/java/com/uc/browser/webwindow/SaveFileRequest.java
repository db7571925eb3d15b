/*
 * Plain holder for one write request and its callback scripts.
 */
package com.uc.browser.webwindow;

public final class SaveFileRequest {
    String content;
    String fileName;
    boolean base64;
    String successJs;
    String failJs;
}
