/*
 * Receives one parsed TraceRecord for each slow message dispatch.
 */
package com.uc.perf;

public interface ResultListener {
    void onResult(TraceRecord traceRecord);
}
