/*
 * Builds a permission prompt on DialogWrapper and routes the user's answer to a
 * GeolocationPermissionCallback for one URL. The three-argument constructor fills the hint,
 * message, title and second message from theme strings. It then installs DialogButtonListener and
 * DialogDismissListener, which read callback and url and share the handled flag through
 * package-private fields. Answers reach the callback only through those two listeners; the dialog
 * never calls the callback itself.
 */
package com.uc.browser.dialog;

import android.content.Context;

import com.uc.browser.webwindow.GeolocationPermissionCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;

/**
 * Geolocation permission prompt for one URL. handled records that a button answered, so the
 * dismiss listener does not answer a second time. create(Context, String) makes a plain
 * confirmation: the message and an OK button (closeButtonId); setCancelable adds Cancel.
 */
public class ConfirmDialog extends DialogWrapper
{

    private Context dialogContext;
    GeolocationPermissionCallback callback;
    boolean handled;
    String url;

    private ConfirmDialog(Context context)
    {
        super(context);
    }

    public static ConfirmDialog create(Context context, String message)
    {
        ConfirmDialog dialog = new ConfirmDialog(context);
        // Only the message is set here: callback stays null and no listeners are installed, so
        // this path never reports a permission.
        dialog.window.setMessage(message).setNeutralButton().clearButtons();
        return dialog;
    }

    public final void setCancelable()
    {
        window.setCancelable();
    }

    public ConfirmDialog(Context context, String s, GeolocationPermissionCallback geolocationpermissioncallback)
    {
        super(context);
        dialogContext = null;
        url = null;
        callback = null;
        handled = false;
        dialogContext = context;
        url = s;
        callback = geolocationpermissioncallback;
        AbstractDialog abstractdialog = window;
        ThemeManager thememanager = ThemeManager.getInstance();
        thememanager.getTheme();
        AbstractDialog messageDialog = abstractdialog.setHint(ThemeResources.getString(286)).setNeutralButton();
        String s1;
        // A null context leaves the message null; otherwise the message is the URL with theme
        // string 287 appended directly after it.
        if (dialogContext == null)
        {
            s1 = null;
        } else
        {
            s1 = url;
            ThemeManager thememanager1 = ThemeManager.getInstance();
            thememanager1.getTheme();
            s1 = (new StringBuilder()).append(s1).append(ThemeResources.getString(287)).toString();
        }
        AbstractDialog buttonDialog = messageDialog.setMessage(s1).setNeutralButton();
        ThemeManager thememanager2 = ThemeManager.getInstance();
        thememanager2.getTheme();
        s1 = ThemeResources.getString(270);
        ThemeManager thememanager3 = ThemeManager.getInstance();
        thememanager3.getTheme();
        buttonDialog.setTitleAndMessage(s1, ThemeResources.getString(271));
        // Installed last, after all text is set; both listeners hold this dialog and read its
        // fields when the user acts.
        window.clickInterceptor = new DialogButtonListener(this);
        window.eventListener = new DialogDismissListener(this);
    }
}
