/*
 * Lays out a vertical panel with a text line on top and, below it, a row of three selectable
 * bookmark sources: bookmark on the left, homepage in the centre and launcher on the right. Taps
 * on items reach ItemClickListener, which reports them to callback and, in multi-select mode,
 * calls select or deselect. Those calls change the shared selected set and then run refreshState.
 * refreshState refreshes every item and, when showPositionToggle is set, enables the position row
 * only while bookmark is selected. A NOTIFY_ID_3 event from NotificationCenter re-applies the
 * background and text colour.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.resources.ResTools;
import com.uc.util.hosts.ViewHelper2;

import java.util.HashSet;
import java.util.Set;

class BookmarkSelectView extends LinearLayout implements NotifyListener {
    /**
     * When true, ItemClickListener toggles the tapped item's source in the selected set after
     * reporting the click. When false, clicks are only reported.
     */
    boolean multiSelect;
    /**
     * Holds BookmarkSource values and is created on first use by getSelected, so read it through
     * that method rather than directly.
     */
    private Set selected;
    private FrameLayout selectionLayout;
    private TextView flagView;
    PositionItemView positionView;
    int dialogType;
    BookmarkSelectCallback callback;
    /**
     * False by default. It gates refreshState's enabling of the position view and
     * SelectionLayout's scale updates.
     */
    boolean showPositionToggle;
    /**
     * These ids are drawn once at class load. ItemClickListener passes them to callback.onClick to
     * tell the three sources apart.
     */
    public static final int bookmarkIconId = ViewHelper2.nextId();
    public static final int homepageIconId = ViewHelper2.nextId();
    public static final int launcherIconId = ViewHelper2.nextId();
    public static final int positionViewId = ViewHelper2.nextId();
    /**
     * Items are added to the row in this order, but each one's place comes from its gravity,
     * chosen by source rather than by index.
     */
    static final BookmarkSource[] sources = new BookmarkSource[]{BookmarkSource.bookmark, BookmarkSource.homepage, BookmarkSource.launcher};
    
    public BookmarkSelectView(Context context, int dialogType) {
        super(context);
        this.dialogType = dialogType;
        this.showPositionToggle = false;
        this.multiSelect = false;
        TextView flagView = getFlagView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = (int)ResTools.getDimension(R.dimen.add_bookmark_select_dialog_flag_margin);
        this.addView(flagView, params);
        this.addView(this.getSelectionLayout(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.applyTheme();
        // Registering here lets a NOTIFY_ID_3 event re-run applyTheme through notify.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    /**
     * Selecting a source that is already selected does nothing, so items refresh only when the set
     * actually changes; deselect works the same way.
     */
    public final void select(BookmarkSource uuid) {
        if (!this.getSelected().contains(uuid)) {
            this.getSelected().add(uuid);
            this.refreshState();
        }
    }

    public final void deselect(BookmarkSource uuid) {
        if (this.getSelected().contains(uuid)) {
            this.getSelected().remove(uuid);
            this.refreshState();
        }
    }

    public final boolean isSelected(BookmarkSource uuid) {
        return this.getSelected().contains(uuid);
    }

    public final Set getSelected() {
        if (this.selected == null)
            this.selected = new HashSet();
        return this.selected;
    }

    /**
     * Height and top margin come from dimension resources. Each call returns a new object, so the
     * result can be given to one view only.
     */
    static ViewGroup.LayoutParams createSelectionParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)ResTools.getDimension(R.dimen.add_bookmark_selection_bookmark_height));
        params.topMargin = (int)ResTools.getDimension(R.dimen.add_bookmark_selection_bookmark_top_margin);
        return params;
    }
    
    /**
     * Created lazily, and on the first call given positionViewId and a listener that forwards taps
     * to callback.onPositionClicked. Later calls return the same instance.
     */
    final PositionItemView getPositionView() {
        if (this.positionView == null) {
            this.positionView = new PositionItemView(this, this.getContext());
            this.positionView.setId(positionViewId);
            this.positionView.setOnClickListener(new PositionClickListener(this));
        }
        return positionView;
    }

    private TextView getFlagView() {
        if (flagView == null) {
            this.flagView = new TextView(this.getContext());
            this.flagView.setGravity(Gravity.LEFT);
            this.flagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)ResTools.getDimension(R.dimen.add_bookmark_select_dialog_flag_text_size));
            this.flagView.setText(ResTools.getString(1809));
        }
        return this.flagView;
    }

    /**
     * Built once: one SelectionItemWrapper per entry in sources, each given the fixed item width
     * and placed in the FrameLayout by gravity.
     */
    private FrameLayout getSelectionLayout() {
        if (this.selectionLayout == null) {
            this.selectionLayout = new SelectionLayout(this, this.getContext());
            BookmarkSource[] sources = BookmarkSelectView.sources;
            int count = sources.length;
            
            for(int index = 0; index < count; ++index) {
                BookmarkSource uuid = sources[index];
                SelectionItemWrapper container = new SelectionItemWrapper(this, this.getContext());
                SelectionItemView view = (SelectionItemView)container.getView();
                // The item's source is set, and the item refreshed, only when it differs from
                // uuid, which avoids a redundant refresh.
                if (view.source == null || view.source != uuid) {
                    view.source = uuid;
                    view.refresh();
                }

                FrameLayout fl = this.selectionLayout;
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams((int)ResTools.getDimension(R.dimen.add_bookmark_select_dialog_selection_item_width), FrameLayout.LayoutParams.WRAP_CONTENT);
                switch (uuid) {
                    default:
                        break;
                    case bookmark:
                        layout.gravity = Gravity.LEFT;
                        break;
                    case homepage:
                        layout.gravity = Gravity.CENTER;
                        break;
                    case launcher:
                        layout.gravity = Gravity.RIGHT;
                }
                fl.addView(container, layout);
            }
        }
        return selectionLayout;
    }

    /**
     * Overridable hooks read by applyTheme, so a subclass can change the background or the flag
     * colour and still be re-themed on NOTIFY_ID_3.
     */
    protected Drawable createBackground() {
        return new ColorDrawable(ResTools.getColor("add_bookmark_select_dialog_bg_color"));
    }

    private void applyTheme() {
        TextView flagView = this.getFlagView();
        int color = this.getFlagTextColor();
        flagView.setTextColor(color);
        this.setBackgroundDrawable(this.createBackground());
    }

    protected int getFlagTextColor() {
        return ResTools.getColor("add_bookmark_select_dialog_flag_text_color");
    }

    @Override
    public void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 == event.type) {
            this.applyTheme();
        }
    }

    /**
     * Refreshes the view of every item wrapper in the row. With the toggle shown, it then enables
     * the position view only while bookmark is selected, so deselecting bookmark greys the row
     * out.
     */
    private void refreshState() {
        int childCount = this.getSelectionLayout().getChildCount();
        
        for(int i = 0; i < childCount; ++i) {
            View child = this.getSelectionLayout().getChildAt(i);
            if (child instanceof SelectionItemWrapper) {
                SelectionItemWrapper wrapper = (SelectionItemWrapper)child;
                ((SelectionItemView)wrapper.getView()).refresh();
            }
        }

        if (this.showPositionToggle) {
            this.getPositionView().setEnabled(this.isSelected(BookmarkSource.bookmark));
        }
    }
}
