package com.uc.browser.webwindow;

/** Holds the one file name that a NameExcludeFilter leaves out of a listing. */
final class ExcludeNameHolder {
    final String excludeName;

    ExcludeNameHolder(String excludeName) {
        this.excludeName = excludeName;
    }
}
