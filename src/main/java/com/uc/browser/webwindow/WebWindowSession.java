package com.uc.browser.webwindow;

/** The host's session record (WebWindowHost.mSession); the code reads none of its members. */
final class WebWindowSession {
}
