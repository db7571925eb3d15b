package com.uc.customview;

/** The point that a view's scale and rotation turn about (BaseView.updatePivotPoint reads it). */
public interface PivotMode {
    /** No set point: the view's top-left corner. */
    int DEFAULT = 0;
}
