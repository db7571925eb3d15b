/*
 * Receives the list produced by a panel lookup; both implementations here expect exactly two
 * strings.
 */
package com.uc.browser.file.dialog;

import java.util.List;

public interface ResultCallback {
    void onResult(List list);
}
