package com.uc.browser.webwindow;

/**
 * A page view that shows local content rather than a web page; the host reports such a window's
 * page type as "0" (WebWindowHost CRC2).
 */
interface LocalContentView extends WebViewController {
}
