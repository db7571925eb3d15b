/*
 * Wraps one AbstractDialog window behind a chainable builder. The constructor picks a vertical
 * dialog or a DialogLayoutBuilder, and the add and set methods forward text, items, buttons and
 * listeners to that window. Most content methods ask the window for a content row by gravity,
 * passing the shared contentLayoutParams, then add to the object it returns and give back this for
 * chaining. show registers the wrapper for theme-changed notifications and dismiss unregisters it.
 * While registered, each such event reapplies the window's theme.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

public abstract class DialogWrapper implements NotifyListener {
    /**
     * Static, so all wrappers share it. Each constructor overwrites it with its own window's
     * buttonRowLayoutParams, and every later content call in any wrapper uses the latest value.
     */
    public static LinearLayout.LayoutParams contentLayoutParams;
    public AbstractDialog window;
    /** The same window, under the names the add-on bridge and the video windows use. */
    public AbstractDialog dialog, baseDialog;
    public Context context;

    /**
     * isVertical picks VerticalDialog, and its onAfterLayout runs only when applyDefaultStyle is
     * set. Otherwise a DialogLayoutBuilder is used and applyDefaultStyle is ignored.
     */
    public DialogWrapper(Context context, boolean isVertical, boolean applyDefaultStyle) {
        this.context = context;
        if (isVertical) {
            VerticalDialog dlg = new VerticalDialog(context);
            if (applyDefaultStyle) {
                dlg.onAfterLayout();
            }
            window = dlg;
        } else {
            window = new DialogLayoutBuilder(context);
        }
        contentLayoutParams = window.buttonRowLayoutParams;
        dialog = baseDialog = window;
    }

    /**
     * Takes the DialogLayoutBuilder path, where the true style flag has no effect.
     */
    public DialogWrapper(Context context) {
        this(context, false, true);
    }

    public void refreshView() {
        window.applyTheme();
    }
    
    @Override
    public void notify(NotifyEvent event) {
        // Other event types are ignored.
        if (event.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
           refreshView();
        }
    }
    
    public final void release() {
        if (window != null) {
            // Clears the window's content but neither dismisses it nor drops the theme
            // registration.
            window.clearContent();
        }
    }

    public void show() {
        // The theme is applied before the window shows, and registration follows. Any theme change
        // while it is up runs refreshView again.
        refreshView();
        window.show();
        NotificationCenter.getInstance()
                .register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
    }

    public void dismiss() {
        window.dismiss();
        NotificationCenter.getInstance()
                .unregister(this, NotificationCenter.NOTIFY_THEME_CHANGED);
    }

    /** Same as dismiss. */
    public void close() {
        dismiss();
    }

    /**
     * Unlike dismiss, this keeps the theme-change registration, so a hidden dialog is still
     * refreshed on theme changes.
     */
    public void hide() {
        window.hide();
    }
    
    public final void setCallback(OnDialogButtonListener callback) {
        window.eventListener = callback;
    }

    /** A button filter given as the callback answers the buttons, as with setListener. */
    public final void setCallback(OnDialogKeyCodeFilter callback) {
        setListener(callback);
    }

    public final void setKeyListener(DialogEventListener callback) {
        window.themeChangeCallback = callback;
    }

    /**
     * see {@link AbstractDialog#clickInterceptor}
     */
    public void setListener(OnDialogKeyCodeFilter listener) {
        window.clickInterceptor = listener;
    }

    /**
     * see {@link AbstractDialog#keyInterceptor}
     */
    public final void setClickListener(OnDialogKeyListener listener) {
        window.keyInterceptor = listener;
    }

    /** A key listener given to setListener watches the dialog's keys. */
    public final void setListener(OnDialogKeyListener listener) {
        setClickListener(listener);
    }

    /** A click listener that filters the buttons' clicks is the button listener of setListener. */
    public final void setClickListener(OnDialogKeyCodeFilter listener) {
        setListener(listener);
    }

    public final DialogWrapper centerContent() {
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams).addCenterContent();
        return this;
    }
    
    /** The text of the title row the dialog was built with (AlertDialogBuilder, SimpleDialog), else of a new one. */
    public DialogWrapper setTitle(String title) {
        // A DialogLayoutBuilder with no current item also gets the title as its hint. In every
        // case the title then goes to setSubtitleText.
        if (window instanceof DialogLayoutBuilder && ((DialogLayoutBuilder) window).currentItem == null) {
            window.setHint(title);
        }
        window.setSubtitleText(title);
        return this;
    }

    public final DialogWrapper leftAlign() {
        window.addContentView(Gravity.CENTER_VERTICAL, (ViewGroup.LayoutParams) contentLayoutParams).addLeftAlignedContent();
        return this;
    }
    
    public DialogWrapper setMessage(String message) {
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams).addMessage(message);
        return this;
    }
    
    public final DialogWrapper centerText() {
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams).addCenteredText();
        return this;
    }

    public DialogWrapper setButtons(String leftButtonText, String rightButtonText) {
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams)
                .addButtons(leftButtonText, rightButtonText);
        return this;
    }

    public final DialogWrapper setTitleText(CharSequence titleText) {
        // Goes through the object setNeutralButton returns, not through a content row. clearTitle
        // passes an empty string this way.
        window.setNeutralButton().setMessage(titleText);
        return this;
    }

    public final DialogWrapper clearTitle() {
        setTitleText("");
        return this;
    }
    
    public DialogWrapper addButton(CharSequence str, int eventId) {
        return addItem(str, eventId, false);
    }

    public final DialogWrapper addItem(CharSequence str, int eventId,
            boolean canHighlight) {
        if (canHighlight) {
            // With several highlighted items the last one's id wins, because each call overwrites
            // highlightViewId.
            window.highlightViewId = eventId;
        }
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams).addItem(str, eventId);
        return this;
    }
    
    public final DialogWrapper addItemWithSubtitle(CharSequence mianTitle,
            CharSequence subtitle, int eventId, boolean canHighlight) {
        if (canHighlight) {
            window.highlightViewId = eventId;
        }
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams)
                .addItemWithSubtitle(mianTitle, subtitle, eventId);
        return this;
    }

    public final DialogWrapper addButtons(int[] eventIds, String[] strs) {
        // Loops over eventIds, so strs needs at least as many entries. For example, ids {1, 2}
        // with strs {"A"} throws ArrayIndexOutOfBoundsException on the second pass, and extra
        // strings are ignored. Each entry becomes a non-highlighted item.
        for (int i = 0; i < eventIds.length; i++) {
            addItem(strs[i], eventIds[i], false);
        }
        return this;
    }

    public final DialogWrapper setContentView(DialogViewItem view) {
        // Hands the item to whatever setNegativeButton returns, instead of to a content row.
        window.setNegativeButton().setContentItem(view);
        return this;
    }

    public final DialogWrapper setTitleIconRes(CharSequence titleText,
            int iconId) {
        window.setNeutralButton().setTitleIcon(titleText, iconId);
        return this;
    }

    public void setText(String str) {
        window.setSubtitleText(str);
    }

    public void setMessageText(String str) {
        // Ends at window.setSubtitleText, the same call that setText and setTitle make.
        setText(str);
    }

    public final void setStatus(String str) {
        // setTitleIcon and setIcon below pass their name here as well.
        window.onTitleChanged(str);
    }

    // The names other callers use for the methods above.
    public final void setOnButtonListener(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void setOnKeyCodeFilter(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void setKeyCodeFilter(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void setKeyFilter(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void setOnButtonClickListener(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void setButtonCheckListener(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void setPositiveListener(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void setNegativeListener(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void addListener(OnDialogKeyCodeFilter listener) { setListener(listener); }
    public final void setOnButtonListener(OnDialogButtonListener callback) { setCallback(callback); }
    public final void setButtonListener(OnDialogButtonListener callback) { setCallback(callback); }
    public final void setButtonClickListener(OnDialogButtonListener callback) { setCallback(callback); }
    public final void setInitializer(OnDialogButtonListener callback) { setCallback(callback); }
    public final void addListener(OnDialogButtonListener callback) { setCallback(callback); }
    public final DialogWrapper setDialogContentView(DialogViewItem view) { return setContentView(view); }
    public final DialogWrapper addDefaultButtons() { return centerText(); }
    public final DialogWrapper addOkButton() { return centerContent(); }
    public final void setTitleIcon(String iconName) { setStatus(iconName); }
    public final void setIcon(String iconName) { setStatus(iconName); }
    /**
     * The overload is picked by static type. A String argument goes to setMessage(String); any
     * other CharSequence comes here and is converted first, and a null CharSequence becomes the
     * text "null".
     */
    public final DialogWrapper setMessage(CharSequence message) { return setMessage(String.valueOf(message)); }
    /**
     * The argument is typed CharSequence, so it always passes through the String.valueOf
     * conversion above.
     */
    public final DialogWrapper addMessage(CharSequence message) { return setMessage(message); }
    public final void showSoftInputDelayed() { window.showSoftInputDelayed(); }
    public final void refreshLayout() { window.refreshLayout(); }
    public final void setDismissListener(DialogInterface.OnDismissListener listener) { window.setOnDismissListener(listener); }
    /** One button, with the confirming (yes) id, under the given label. */
    public final DialogWrapper setPositiveText(String label) {
        // Unlike setButtons, this adds a single button through the row's addButton.
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams).addButton(label);
        return this;
    }
    public final DialogWrapper setSingleButton(String label) { return setPositiveText(label); }
    /** Opens the centred row that buttons go in, and hands it back to add them. */
    public final AbstractDialog getButtonPanel() {
        return window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams);
    }
    public final DialogWrapper setCancelButton(String label, int eventId) { return addButton(label, eventId); }
    public final DialogWrapper addButton(String left, String right) { return setButtons(left, right); }
    /**
     * Skips addContentView and hands all three labels straight to the window. It returns nothing,
     * so it cannot be chained.
     */
    public final void addButton(String left, String middle, String right) { window.setButtonsWithLabels(left, middle, right); }
    /** Opens the row that the following buttons go in. */
    public final DialogWrapper prepareButtons() {
        window.addContentView(Gravity.CENTER, (ViewGroup.LayoutParams) contentLayoutParams);
        return this;
    }
    /** Centres the text of the message added last. */
    public final DialogWrapper setMessageCentered() {
        // If anchorView is null or not a TextView, nothing changes.
        if (window.anchorView instanceof TextView) {
            ((TextView) window.anchorView).setGravity(Gravity.CENTER);
        }
        return this;
    }
    /** Hides the yes, no and close buttons, for a dialog that only tells of work in progress. */
    public final void hideButtons() {
        // Each id is looked up in the window and skipped if no view has it. Buttons are only set
        // to GONE, so they still exist and can be shown again.
        for (int id : new int[] { AbstractDialog.closeButtonId, AbstractDialog.confirmButtonId, AbstractDialog.cancelButtonId }) {
            View button = window.findViewById(id);
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        }
    }
}
