/*
 * Callback a merge task calls with its result code, source path and output path, which is null
 * after an exception.
 */
package com.uc.browser.deltaupgrade;

public interface MergeCallback
{
    boolean onResult(final int p0, final String p1, final String p2);
}
