package com.uc.browser.base;

/** A part of the browser that a web window host may hold (WebWindowHost.mBrowserComponent). */
public interface BrowserComponent {
}
