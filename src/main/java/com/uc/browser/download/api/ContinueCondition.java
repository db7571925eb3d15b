/*
 * Single check made before a task starts; FragmentDownloader.start does nothing when it returns
 * false.
 */
package com.uc.browser.download.api;

public interface ContinueCondition
{
    boolean check();
}
