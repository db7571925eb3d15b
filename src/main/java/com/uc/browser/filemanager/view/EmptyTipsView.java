/*
 * Shows a centered placeholder, an icon above a message, in place of a file list that has nothing
 * to show. The constructor puts both children into one RelativeLayout, which is created lazily. It
 * colors them through applyTheme and registers for theme changes, so notify can recolor them
 * later. reload, onShow, refresh and the other content hooks do nothing here, and getItems returns
 * null.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.file.dialog.SelectionChangeListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

import java.util.List;

public final class EmptyTipsView extends BaseFileView {
    private RelativeLayout container;
    private ImageView icon;
    private TextView messageView;

    public EmptyTipsView(Context context, FileCommandListener operation, FileItem data) {
        super(context, operation, data);
        icon = new ImageView(context);
        // The id lets the message be placed under the icon through the BELOW rule; it only has to
        // be unique among the container's children.
        icon.setId(1);
        // getContainer creates the RelativeLayout on its first call and returns that same instance
        // afterwards, so both children and the final addView share one container.
        ViewGroup container = getContainer();
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(icon, rlp);

        messageView = new TextView(context);
        ThemeManager.getInstance().ensureInitialized();
        messageView.setText(ThemeResources.getUCString(595));
        ThemeManager.getInstance().ensureInitialized();
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_file_empty_description_text_size));

        container = getContainer();
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().ensureInitialized();
        // The top margin sets the gap between the icon and the message beneath it.
        rlp.topMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_file_empty_description_text_margin_top);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.addRule(RelativeLayout.BELOW, 1);
        container.addView(messageView, rlp);

        // The container is attached to this view only after both children have been added to it.
        addView(getContainer());
        // applyTheme dereferences icon and messageView, so it can only run once both have been
        // created.
        applyTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }


    /**
     * Lazily creates the centered RelativeLayout and stores it in the field. The constructor
     * reaches it only through this getter, because its local variable of the same name shadows the
     * field.
     */
    private ViewGroup getContainer() {
        if (container == null) {
            container = new RelativeLayout(getContext());
            container.setGravity(Gravity.CENTER);
        }
        return container;
    }

    @Override
    public void reload() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void sendMessage(Message message) {

    }

    @Override
    public List getItems() {
        return null;
    }

    @Override
    public void setSelectionListener(SelectionChangeListener listener) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void notify(NotifyEvent msg) {
        if (NotificationCenter.THEME_CHANGED == msg.type) {
            applyTheme();
        }
    }

    /**
     * Reads the background color, the tip image and the text color from the current theme. It runs
     * once at construction and again on every THEME_CHANGED event.
     */
    private void applyTheme() {
        ThemeManager.getInstance().ensureInitialized();
        setBackgroundColor(ThemeResources.getColor("filemanager_file_empty_background_color"));
        icon.setImageDrawable(ThemeResources.getDrawable("filemanager_file_empty_tips.png"));
        messageView.setTextColor(ThemeResources.getColor("filemanager_file_empty_description_text_color"));
    }

    /**
     * There is no list to index, so a non-null callback is told index 0 straight away; a null
     * callback is ignored.
     */
    @Override
    public void setIndexCallback(IndexCallback listener) {
        if (listener != null) {
            listener.onIndexSelected(0);
        }
    }

    @Override
    public ViewType getViewType() {
        UCAssert.fail();
        return null;
    }
}
