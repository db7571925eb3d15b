/*
 * Inputs to the thumbnail state machine: eight getView events (scrolling or idle, same or
 * different file, cached bitmap or not) plus error and success; ordinals index the transition
 * table's columns.
 */
package com.uc.browser.filemanager.view;

enum ViewEvent
{
    getView_scrolling_fileNameSame_withBitmapCache,
    getView_scrollIdel_fileNameSame_withBitmapCache,
    getView_scrolling_fileNameDiff_withBitmapCache,
    getView_scrollIdel_fileNameDiff_withBitmapCache,
    getView_scrolling_fileNameSame_withoutbitmapCache,
    getView_scrollIdel_fileNameSame_withoutbitmapCache,
    getView_scrolling_fileNameDiff_withoutbitmapCache,
    getView_scrollIdel_fileNameDiff_withoutBitmapCache,
    errorHappen,
    loadSuccess;
}
