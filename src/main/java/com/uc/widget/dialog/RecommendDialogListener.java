package com.uc.widget.dialog;

/**
 * The answer to AddonRecommendDialog: the user goes on without the addon, fetches the addon (which
 * cancels the request that raised the dialog), or leaves the dialog without choosing.
 */
public interface RecommendDialogListener {
    void onContinue();

    void onCancel();

    void onDismiss();
}
