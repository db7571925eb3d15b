/*
 * Shows the context menu as a themed dialog that holds a list bound to ContextMenuAdapter.
 * ContextMenuController sets menuAdapter and listener before showing it. onStart then sizes the
 * list from the adapter's calculated width and places the window at the adapter's menuPosition,
 * shifted to stay on screen. A tap dismisses the dialog and passes the item and the adapter's tag
 * to the listener. Theme-change notifications restyle both the dialog and the adapter's rows.
 */
package com.uc.widget.contextmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotificationCenter;
import com.uc.widget.ListViewEx;
import com.uc.widget.dialog.BaseDialog;

final public class ContextMenuDialog extends BaseDialog implements
        AdapterView.OnItemClickListener, NotifyListener {

    ListViewEx listView;

    private LinearLayout container;

    ContextMenuAdapter menuAdapter;

    ContextMenuListener listener;
    
    private String backgroundName;

    public ContextMenuDialog(Context context) {
        super(context, R.style.contextmenu);
        NotificationCenter.getInstance().register(this,
                NotificationCenter.NOTIFY_THEME_CHANGED);

        final Context ctx = getContext();
        container = new LinearLayout(ctx);
        listView = new ListViewEx(ctx);
        container.addView(listView);
        
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setOnItemClickListener(this);
        // A zero cache color hint, a transparent selector and zero-height dividers keep the list
        // from painting over the container's background; row highlighting comes from each row's
        // own background selector.
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);

        applyStyle();
        
        setContentView(container);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.contextmenu_anim);
    }

    /**
     * Padding is equal on opposite sides, and onStart relies on that when it doubles the left and
     * top padding to get the dialog size. A non-null backgroundName replaces the default
     * background.
     */
    private void applyStyle() {
        ThemeManager.getInstance().refresh();
        container.setBackgroundDrawable(ThemeResources.getDrawable("context_menu_bg.9.png"));
        listView.setSelector(new ColorDrawable(0));
        int paddingX = (int) ThemeResources.getDimension(R.dimen.contextmenu_margin_left);
        int paddingY = (int) ThemeResources.getDimension(R.dimen.contextmenu_margin_top);
        container.setPadding(paddingX, paddingY, paddingX, paddingY);
        
        if(backgroundName != null ) {
        	Drawable bg = ThemeResources.getDrawable(backgroundName);
        	container.setBackgroundDrawable(bg);
        }
    }

    public final void onItemClick(AdapterView parent, View v, int position,
            long id) {
        // With a null listener the tap only dismisses. Otherwise the listener receives the
        // adapter's item at the tapped position.
        dismiss();

        if (listener != null) {
            ContextMenuItem item = (ContextMenuItem) menuAdapter.getItem(position);
            listener.onContextMenuItemClick(item, menuAdapter.getTag());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onContextMenuShow();
        }

        // The list gets exactly the widest row's width, and its measured height is capped at the
        // screen height.
        int maxWidthFromScreenWith = (int) menuAdapter.calculateWidth();

        listView.setLayoutParams(new LinearLayout.LayoutParams(
                maxWidthFromScreenWith, ViewGroup.LayoutParams.WRAP_CONTENT));
        int screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();

        listView.measure(
                MeasureSpec.makeMeasureSpec(maxWidthFromScreenWith,
                        MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                        screenHeight, MeasureSpec.AT_MOST));
        final WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.x = menuAdapter.menuPosition.x;
        wl.y = menuAdapter.menuPosition.y;
        // TOP|LEFT gravity makes x and y offsets from the screen's top-left corner.
        wl.gravity = Gravity.TOP | Gravity.LEFT;

        int paddingHorizontalCount = container.getPaddingLeft();
        int paddingVerticalCount = container.getPaddingTop();

        int dialogWidth = listView.getMeasuredWidth() + paddingHorizontalCount
                * 2;
        int dialogHeight = listView.getMeasuredHeight() + paddingVerticalCount
                * 2;
        // Overflow on the right moves the menu one dialog width to the left, or aligns it with the
        // right edge if that goes negative. Example: with a screen 720 wide, x 600 and width 300,
        // x becomes 300. With a screen 400 wide and x 200, 200 − 300 = −100, so x becomes 100.
        if (wl.x + dialogWidth > screenWidth) {
            wl.x -= dialogWidth;
            if (wl.x < 0) {
                wl.x = screenWidth - dialogWidth;
            }
        }
        // Vertical overflow pins the bottom to the screen edge: screen 1280, y 1100 and height 400
        // give y 880.
        if (wl.y + dialogHeight > screenHeight) {
            wl.y = screenHeight - dialogHeight;
        }
    }

    @Override
    protected final void onStop() {
        if (listener != null) {
            listener.onContextMenuHide();
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        // Restyles the dialog and the adapter's cached rows, so a menu reused after a theme change
        // shows the new theme.
        if (event.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
            applyStyle();
            if (menuAdapter != null) {
                menuAdapter.refreshStyle();
            }
        }
    }
}
