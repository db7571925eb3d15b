package com.uc.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.uc.framework.LoadUrlParams;
import com.uc.framework.MessageDispatcher;
import com.uc.util.hosts.ThemeResources;

/**
 * Offers an addon for a job the browser can also do without it. The yes button fetches the addon
 * (its download url, else its page, opened as msg 1153) and cancels the job; the no button goes on
 * without it. Leaving the dialog any other way reports onDismiss.
 */
public class AddonRecommendDialog extends AlertDialogBuilder
        implements OnDialogKeyCodeFilter, DialogInterface.OnDismissListener {
    final MessageDispatcher dispatcher;
    final RecommendDialogListener listener;
    final String url;
    final String page;
    final String addonId;
    final RecommendDialogStyle style;
    /** Set once a button has answered, so the dismiss that follows reports nothing more. */
    boolean answered;

    AddonRecommendDialog(MessageDispatcher dispatcher, Context context, RecommendDialogListener listener,
            String description, String url, String page, String addonId, RecommendDialogStyle style) {
        super(context);
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.url = url;
        this.page = page;
        this.addonId = addonId;
        this.style = style;
        setTitleText(description);
        setButtons(ThemeResources.getString(263), ThemeResources.getString(264));
        window.highlightViewId = AbstractDialog.closeButtonId;
        setListener(this);
        setDismissListener(this);
    }

    public static AddonRecommendDialog create(MessageDispatcher dispatcher, Context context,
            RecommendDialogListener listener, String description, String url, String page, String addonId,
            RecommendDialogStyle style) {
        return new AddonRecommendDialog(dispatcher, context, listener, description, url, page, addonId, style);
    }

    @Override
    public boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            answered = true;
            LoadUrlParams params = new LoadUrlParams();
            params.url = TextUtils.isEmpty(url) ? page : url;
            if (!TextUtils.isEmpty(params.url)) {
                MessageDispatcher.sendMessage(1153, 0, 0, params);
            }
            if (listener != null) {
                listener.onCancel();
            }
        } else if (buttonId == AbstractDialog.confirmButtonId) {
            answered = true;
            if (listener != null) {
                listener.onContinue();
            }
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!answered && listener != null) {
            listener.onDismiss();
        }
    }
}
