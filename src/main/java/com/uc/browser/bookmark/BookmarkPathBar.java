/*
 * Draws a bar with a path label on the left, a back button on the right and a one-pixel divider
 * along the bottom. Visited bookmark nodes sit on a stack. pushNode adds one, goBack pops one and
 * reports it to the listener, and both rebuild the label from the top node. Measuring takes the
 * exact width if one is given and a fixed height from resources. It sizes the button first so the
 * label gets the remaining width.
 */
package com.uc.browser.bookmark;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View.MeasureSpec;

import com.MelvaLor.internet.org.R;
import com.uc.browser.bookmark.async.BookmarkPathFormat;
import com.uc.customview.BaseView;
import com.uc.customview.ViewContainer;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

import java.util.Stack;

public final class BookmarkPathBar extends ViewContainer {

    BaseView divider;
    String currentPath;
    EllipsisTextView backButton;
    EllipsisTextView pathView;
    /**
     * Defaults used until the constructor replaces them from dimension resources. buttonMarginLeft
     * starts at 0.
     */
    private int barHeight = 65;
    private int buttonMarginLeft;
    private int buttonWidth = 88;
    private int buttonHeight = 44;

    /**
     * Raw stack of BookmarkNode. Its top entry is the node the label describes.
     */
    Stack pathStack = new Stack();
    /**
     * Without a listener, goBack does nothing.
     */
    BookmarkPathListener listener;

    public BookmarkPathBar() {
        ThemeManager.getInstance().ensureLoaded();

        backButton = new EllipsisTextView();
        addView(backButton);
        backButton.setTextSize((int) ThemeResources.getDimension(R.dimen.return_item_button_textsize));
        backButton.setClickListener(new BackButtonClickListener(this));

        pathView = new EllipsisTextView();
        addView(pathView);
        // The path label is disabled. Only the back button gets a click listener.
        pathView.setEnable(false);
        pathView.setTextSize((int) ThemeResources.getDimension(R.dimen.return_item_path_textsize));
        // Long paths are cut at the start, so the end of the path stays visible.
        pathView.ellipsize = TextUtils.TruncateAt.START;

        int padding = (int) ThemeResources.getDimension(R.dimen.return_item_x_padding);
        setPaddingLeft(padding);
        setPaddingRight(padding);
        buttonMarginLeft = (int) ThemeResources.getDimension(R.dimen.return_item_btn_margin_left);
        barHeight = (int) ThemeResources.getDimension(R.dimen.return_item_height);

        ThemeManager.getInstance().ensureLoaded();
        backButton.setText(ThemeResources.getString(361));
        buttonWidth = (int) ThemeResources.getDimension(R.dimen.return_item_button_width);
        buttonHeight = (int) ThemeResources.getDimension(R.dimen.return_item_button_height);
        backButton.gravity = Gravity.CENTER;

        divider = new BaseView();
        addView(divider);
        divider.setEnable(false);

        applyTheme();
    }

    /**
     * Returns true only if a node was popped. With a listener and an empty stack, the listener
     * still gets null and the label falls back to the root text. Without a listener, nothing
     * happens and false is returned.
     */
    public final boolean goBack() {
        boolean result = false;

        if (listener != null) {
            BookmarkNode node = null;
            if (pathStack.size() > 0) {
                node = (BookmarkNode) pathStack.pop();
                result = true;
            }
            listener.onNodePopped(node);
            refreshPath();
        }

        return result;
    }

    @Override
    public final boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits hold the measure mode, and 1073741824 is MeasureSpec.EXACTLY. Any other
        // mode uses a width of 100.
        int widthMode = widthMeasureSpec & 0xc0000000;
        int w = 100;
        if (widthMode == 1073741824) {
            w = widthMeasureSpec & 0x3fffffff;
        }
        int h = barHeight;
        setSize(w, h);
        layoutChildren();
        return true;
    }

    private void layoutChildren() {
        // Adding EXACTLY to a size builds an exact spec, the same as makeMeasureSpec for sizes
        // below 2^30.
        int widthSpec = buttonWidth + 1073741824;
        int heightSpec = buttonHeight + 1073741824;
        backButton.onMeasure(widthSpec, heightSpec);
        int buttonWidth = backButton.getWidth();
        // Label width is the bar width minus the button width, both paddings and the button
        // margin. For example, 480 - 88 - 16 - 16 - 8 = 352. A result of zero or less falls back
        // to 100.
        int pathWidth = (getWidth() - buttonWidth - getPaddingLeft() - getPaddingRight()) - buttonMarginLeft;
        if (pathWidth <= 0) {
            pathWidth = 100;
        }

        // 0x80000000 is AT_MOST, so the label may end up narrower than the space it is given.
        pathView.onMeasure(0x80000000 + pathWidth, heightSpec);
        // The divider spans the full width and is exactly 1 pixel tall.
        divider.onMeasure(getWidth() + 1073741824, MeasureSpec.makeMeasureSpec(1, 1073741824));
    }

    @Override
    public final void onLayout() {
        // The button is right-aligned inside the right padding and centered vertically. The label
        // starts at the left padding. The divider sits on the last pixel row.
        int x = getWidth() - getPaddingRight() - backButton.getWidth();
        int y = (getHeight() - backButton.getHeight()) / 2;
        backButton.setPosition(x, y);
        x = getPaddingLeft();
        y = (getHeight() - pathView.getHeight()) / 2;
        pathView.setPosition(x, y);
        divider.setPosition(0, getHeight() - 1);
    }

    public final void pushNode(BookmarkNode bmkNode) {
        pathStack.push(bmkNode);
        refreshPath();
    }

    /**
     * The label is the root string, plus node.path if it is not empty, plus SEPARATOR and
     * node.title if the title is not empty. An empty stack leaves just the root string.
     */
    public final void refreshPath() {
        BookmarkNode node = null;
        if (pathStack.size() > 0) {
            node = (BookmarkNode) pathStack.peek();
        }
        ThemeManager.getInstance().ensureLoaded();
        String path = ThemeResources.getString(367);
        if (node != null) {
            String nodePath = node.path;
            if (StringUtils2.isNotEmpty(nodePath)) {
                path = path + nodePath;
            }
            String nodeTitle = node.title;
            if (StringUtils2.isNotEmpty(nodeTitle)) {
                path = new StringBuilder().append(path).append(BookmarkPathFormat.SEPARATOR).append(nodeTitle).toString();
            }
        }

        currentPath = path;
        EllipsisTextView view = pathView;
        String text = currentPath;
        // replaceAll treats SEPARATOR and the `pad` and `pc` tokens as regular expressions, so any
        // special characters in them act as regex syntax.
        text = text.replaceAll(BookmarkPathFormat.SEPARATOR, BookmarkPathFormat.DISPLAY_SEPARATOR);
        ThemeManager.getInstance().ensureLoaded();
        text = text.replaceAll("`pad`", ThemeResources.getString(1407));
        ThemeManager.getInstance().ensureLoaded();
        view.setText(text.replaceAll("`pc`", ThemeResources.getString(1406)));
        // Re-measures the children because the label text changed, then redraws.
        layoutChildren();
        callInvalidate();
    }

    public final void applyTheme() {
        ThemeManager.getInstance().ensureLoaded();
        setBackgroundDrawable(ThemeResources.getDrawable("baselist_group_bg_normal.xml"));
        // Normal and pressed backgrounds for the back button. The third slot is null.
        Drawable[] dls = {ThemeResources.getDrawable("return_item_right_btn.9.png"), ThemeResources.getDrawable("return_item_right_btn_pressed.9.png"), null};
        backButton.setBackgroundDrawable(dls);
        backButton.normalColor = ThemeResources.getColor("return_item_btn_text_color");
        backButton.pressedColor = ThemeResources.getColor("return_item_btn_text_pressed_color");
        pathView.normalColor = ThemeResources.getColor("return_item_text_color");
        divider.setBackgroundColor(ThemeResources.getColor("baselist_divider_color"));
    }
}
