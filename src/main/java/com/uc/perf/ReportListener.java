/*
 * Receives the text of a stack report made when a dispatched message overruns.
 */
package com.uc.perf;

public interface ReportListener {
    void onReport(String s);
}
