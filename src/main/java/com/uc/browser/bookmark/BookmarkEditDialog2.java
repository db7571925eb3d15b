/*
 * Builds the bookmark edit dialog: a TextDialog with title and url input fields and a directory
 * button, prefilled from the constructor arguments. The constructor wires three helpers that each
 * keep a reference back to this object: EditFocusListener as the dialog callback,
 * BookmarkDialogClickListener for save and preview, and BookmarkEditDismissListener for dismissal.
 * The click and dismiss helpers read listener, dirId and dismissListener from here only when
 * events arrive, so those fields can be set after construction.
 */
package com.uc.browser.bookmark;

import android.content.Context;

import com.uc.browser.bookmark.async.PathConstants;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.Button;
import com.uc.widget.EditText;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.TextDialog;
import com.uc.widget.dialog.TitleIconType;

public final class BookmarkEditDialog2 {
    /**
     * The three view ids are drawn once at class initialization, so every dialog instance uses the
     * same ids to find its fields.
     */
    private static final int TITLE_VIEW_ID = ViewHelper2.nextId();
    private static final int URL_VIEW_ID = ViewHelper2.nextId();
    static final int BUTTON_VIEW_ID = ViewHelper2.nextId();

    private Context context;
    TextDialog dialog;

    /**
     * Both callbacks may stay null; each helper checks before calling.
     */
    BookmarkActionListener listener;
    ResultCallback dismissListener;
    long dirId;

    public BookmarkEditDialog2(Context context, String title, String url, long dirId, String dir) {
        this.context = context;
    	ThemeResources theme = ThemeManager.getInstance().getTheme();
    	String editTitle = ThemeResources.getString(362);
        TextDialog dialog = TextDialog.create(this.context, TitleIconType.DEFAULT, editTitle);
        dialog.addInputField(ThemeResources.getString(364), TITLE_VIEW_ID);
        dialog.addInputField(ThemeResources.getString(365), URL_VIEW_ID);
    	dialog.addDirectoryField(ThemeResources.getString(366), BUTTON_VIEW_ID);
        dialog.showSoftInputDelayed();

        dialog.window.highlightViewId = DialogLayoutBuilder.BUTTON_YES;
        EditText titleEdit = (EditText) dialog.window.findViewById(TITLE_VIEW_ID);
        titleEdit.setText(title);
        titleEdit.setSingleLine();
        EditText urlEdit = (EditText) dialog.window.findViewById(URL_VIEW_ID);
        urlEdit.setText(url);
        urlEdit.setInputType(16);
        // dir must be non-null because replaceAll is called on it below, and that call treats
        // rootPath as a regular expression.
        Button mButton = (Button) dialog.window.findViewById(BUTTON_VIEW_ID);
        mButton.setSingleLine();
        // Show the directory path with its root prefix replaced by the separator
        mButton.setText(dir.replaceAll(PathConstants.rootPath, PathConstants.pathSeparator));
        
        dialog.setCallback(new EditFocusListener(this, titleEdit));
        dialog.setListener(new BookmarkDialogClickListener(this, titleEdit, urlEdit, mButton, theme));
        dialog.window.setOnDismissListener(new BookmarkEditDismissListener(this));  
        this.dialog = dialog;
    	// dirId is stored after the listeners are built; the click listener reads it only when a
    	// button is pressed.
    	this.dirId = dirId;
    }
    
}
