package com.uc.param.sync;

/** Told of the label (title and its two values) that a us server response carries. */
public interface UsCallback {
    void onLabel(String title, String primary, String secondary);
}
