/*
 * Dialog that lists folder nodes and lets the user pick one as a move target. The constructor
 * builds the layout and registers this object as event listener and button filter. It also routes
 * window dismissal through DialogDismissListener to the result callback. Row taps go to
 * ItemSelectListener, which clears all rows and then marks the tapped one. On confirm,
 * onButtonCheck finds the marked row, rebuilds that folder's path and reports it with
 * moveBookmark. On cancel it reports currentId and currentPath instead.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.bookmark.async.PathConstants;
import com.uc.customview.BaseView;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogEventListener;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.dialog.TitleIconType;

import java.util.ArrayList;
import java.util.Iterator;

public final class DirectoryChooserDialog extends DialogWrapper implements OnDialogKeyCodeFilter, DialogEventListener {
    BookmarkActionListener listener;
    ResultCallback dismissListener;
    /**
     * The folder nodes the list is built from. Confirm searches them again to map the selected row
     * id back to a node.
     */
    private ArrayList nodes;
    /**
     * Host view around the list. It is null when the node list was null, and ItemSelectListener
     * then skips posting the selection.
     */
    View content;
    BookmarkListView listView;
    /**
     * Reported unchanged when cancel is pressed. Nothing in this class writes currentPath or
     * currentId.
     */
    String currentPath;
    long currentId;

    public DirectoryChooserDialog(Context context, ArrayList arrayList) {
        super(context);
        this.nodes = arrayList;
        initLayout();
        setListener(this);
        setKeyListener(this);
        // Dismissal is passed on so the owner can drop its reference to this dialog.
        this.window.setOnDismissListener(new DialogDismissListener(this));
    }

    private void initLayout() {
        ThemeManager.getInstance().getTheme();
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.dialog_title_height)).setMargins(0, 0, 0, (int) ThemeResources.getDimension(R.dimen.dialog_dir_choice_dialog_title_top_margin));
        int titleMargin = (int) ThemeResources.getDimension(R.dimen.dialog_dir_choice_dialog_title_top_margin);
        this.window.setTitleMargin(titleMargin);
        String title = ThemeResources.getString(363);
        this.window.setTitleIcon(TitleIconType.DEFAULT, title, false);
        // The node list must be non-null here. For null, buildList returns null and the
        // getLayoutParams call on the next line would throw.
        this.content = buildList(this.nodes);
        this.window.clearContent();
        this.window.addContent(this.content, (LinearLayout.LayoutParams) this.content.getLayoutParams());
        // The button row gets themed top and bottom margins, while the content margins are set to
        // 0.
        LinearLayout.LayoutParams layoutParams = this.window.buttonRowLayoutParams;
        layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.dialog_dir_choice_dialog_btn_top_margin);
        layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.dialog_button_top_margin);
        LinearLayout.LayoutParams layoutParams2 = this.window.contentLayoutParams;
        layoutParams2.topMargin = 0;
        layoutParams2.bottomMargin = 0;
        this.window.addContentView(16, (ViewGroup.LayoutParams) layoutParams).addYesNoButtons();
    }

    /**
     * Returns false for every button. Only the confirm and cancel ids lead to a listener call.
     */
    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (DialogLayoutBuilder.confirmButtonId == i) {
            // Scans rows in order and takes the id of the first row whose getState returns 2.
            // selectedId stays -1 when no row matches.
            int childCount = this.listView.getChildCount();
            long selectedId = -1;
            int index = 0;
            while (true) {
                if (index >= childCount) {
                    break;
                }
                BookmarkItemView bookmarkItemView = (BookmarkItemView) this.listView.getChildAt(index);
                if (bookmarkItemView.getState() == 2) {
                    selectedId = bookmarkItemView.bookmarkId;
                    break;
                }
                index++;
            }
            // Finds the node with the selected id so its path can be rebuilt from the node's own
            // path and title.
            Iterator it = this.nodes.iterator();
            BookmarkNode bookmarkNode = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BookmarkNode bookmarkNode2 = (BookmarkNode) it.next();
                if (selectedId == bookmarkNode2.id) {
                    bookmarkNode = bookmarkNode2;
                    break;
                }
            }
            // The path is built as the node's path (skipped if empty), then
            // PathConstants.rootPath, then the title. For example, path P and title T give P +
            // rootPath + T. With no matching node it stays empty.
            String path = "";
            if (bookmarkNode != null) {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(bookmarkNode.path)) {
                    sb.append(bookmarkNode.path);
                }
                sb.append(PathConstants.rootPath).append(bookmarkNode.title);
                path = sb.toString();
            }
            // replaceAll treats rootPath as a regular expression and the separator as a
            // replacement pattern. Every match of rootPath is swapped for the separator.
            String displayPath = path.replaceAll(PathConstants.rootPath, PathConstants.pathSeparator);
            // A move is reported only when some row matched. A selected id with no matching node
            // is still reported, with an empty path.
            if (selectedId != -1 && this.listener != null) {
                this.listener.moveBookmark(selectedId, displayPath);
            }
        } else if (DialogLayoutBuilder.cancelButtonId == i && this.listener != null) {
            this.listener.moveBookmark(this.currentId, this.currentPath);
        }
        return false;
    }

    /**
     * Creates one BookmarkItemView per node, in list order, inside a BookmarkListView. It wraps
     * the list in a ViewHost sized to a bounded number of rows. Returns null for a null list.
     */
    private View buildList(ArrayList arrayList) {
        ViewHost viewHost = null;
        if (arrayList != null) {
            ThemeManager.getInstance().getTheme();
            Drawable folderIcon = ThemeResources.getDrawable("bookmark_dir.png");
            Drawable scrollbarDrawable = ThemeResources.getDrawable("baselist_scrollbar_bg.xml");
            // Three-state background: no drawable in the first state and the same focus image in
            // the other two.
            Drawable[] drawableArr = {null, ThemeResources.getDrawable("dialog_item_focus.9.png"), ThemeResources.getDrawable("dialog_item_focus.9.png")};
            int textSize = (int) ThemeResources.getDimension(R.dimen.bookmark_dir_choicelist_text_size);
            int textColor = ThemeResources.getColor("dialog_text_color");
            // The normal and selected title colours are the same themed value.
            int selectedTextColor = ThemeResources.getColor("dialog_text_color");
            int iconMargin = (int) ThemeResources.getDimension(R.dimen.bookmark_dir_choicelist_icon_marginL);
            int itemHeight = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_height);
            this.listView = new BookmarkListView(this.context);
            this.listView.setItemHeight(itemHeight);
            this.listView.setSliderDrawable(scrollbarDrawable);
            this.listView.setLongClickable(false);
            // Taps go to ItemSelectListener, which reads this dialog's listView and content
            // fields.
            this.listView.clickListener = new ItemSelectListener(this);
            int itemCount = 0;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BookmarkNode bookmarkNode = (BookmarkNode) it.next();
                BookmarkItemView bookmarkItemView = new BookmarkItemView();
                bookmarkItemView.bind(bookmarkNode);
                bookmarkItemView.setLongClickable(false);
                bookmarkItemView.setLeftIcon(folderIcon);
                bookmarkItemView.titleSize = textSize;
                bookmarkItemView.titleColors[0] = textColor;
                bookmarkItemView.titleColors[1] = selectedTextColor;
                // The indent is 12 per layer, counting layer 0 as one step, plus 12 more for any
                // node whose id is not 0. For example, layer 1 with id 5 gives (1+1)*12+12 = 36,
                // and the id-0 node at layer 0 gives 12.
                int padding = (bookmarkNode.layer + 1) * 12;
                bookmarkItemView.setPaddingLeft(bookmarkNode.id != 0 ? padding + 12 : padding);
                bookmarkItemView.setBackgroundDrawable(drawableArr);
                bookmarkItemView.leftIconGap = iconMargin;
                bookmarkItemView.textPaddingEnd = iconMargin;
                this.listView.addView((BaseView) bookmarkItemView);
                itemCount++;
            }
            viewHost = new ViewHost(this.context);
            viewHost.setBaseView(this.listView);
            // An empty list still reserves one row. Orientation 1 allows 7 rows when screenSize
            // exceeds 320 and 3 otherwise, and any other orientation allows 3. The limit is then
            // cut to the item count. For example, 10 folders in orientation 1 at size 480 give 7
            // rows, while 2 folders give 2.
            int rowCount = itemCount != 0 ? itemCount : 1;
            int orientation = ViewHelper2.getOrientation();
            int visibleRows = 3;
            switch (orientation) {
                case 1:
                    visibleRows = DeviceInfo.screenSize > 320 ? 7 : 3;
                    break;
            }
            if (rowCount <= visibleRows) {
                visibleRows = rowCount;
            }
            // The host height is visibleRows times the item height. For example, 7 rows of 40 give
            // 280.
            viewHost.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, visibleRows * itemHeight));
        }
        return viewHost;
    }

    /**
     * On dismissal the dialog is released, then its layout and list are rebuilt from the same
     * nodes. A later show therefore uses new row views and a new listView.
     */
    @Override
    public final void onDismiss() {
        release();
        initLayout();
        refreshView();
    }
}
