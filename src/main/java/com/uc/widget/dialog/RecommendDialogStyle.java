package com.uc.widget.dialog;

/** The look of the dialog that recommends an addon. */
public enum RecommendDialogStyle {
    DEFAULT
}
