package com.uc.browser.myvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.uc.browser.myvideo.thumbnail.FileListener;
import com.uc.framework.TabStyle;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Panel with a title bar, a body view and a toolbar, keeping track of the
 * selected items.
 */
public abstract class MyVideoPresenter extends TitleToolbarPanel implements FileListener {
    /** Indicates the mode. One of {@link EditMode#NORMAL} or {@link EditMode#EDIT}. */
    int mode = EditMode.NORMAL;
    protected MyVideoEventListener listener = null;

    /** A set of the selected items. */
    List selectedUrls = new ArrayList();
    /** The body view below the title bar. */
    private View bodyView;
    /** The title-bar view. */
    private View titleBarView;

    /**
     * The loader is created once, when the field is null. onThemeChange runs last and skips a null
     * bodyView.
     */
    public MyVideoPresenter(Context context,
                            MenuPanelCallback callback) {
        super(context, callback);
        if (thumbnailLoader == null) {
            thumbnailLoader = new PresenterThumbnailLoader(this);
        }
        setHasShadow(false);
        onThemeChange();
    }

    @Override
    public final View createTitleBar() {
        titleBarView = super.createTitleBar();
        return titleBarView;
    }

    @Override
    public final View createSeparator() {
        // The separator view is kept as bodyView so onThemeChange can set its background color.
        bodyView = super.createSeparator();
        return bodyView;
    }

    /**
     * The toolbar gets id 4097. In the DEFAULT layout style it goes at the bottom of ContentView,
     * otherwise into rootLayout.
     */
    @Override
    public final ToolbarView createToolbar() {
        VideoToolbar bar = new VideoToolbar(getContext());
        bar.setItemListener(this);
        bar.setId(4097);
        if (getTabStyle() == TabStyle.DEFAULT) {
            contentView.addView(bar, createBottomToolbarLayoutParams());
        } else {
            rootLayout.addView(bar, createToolbarLayoutParams());
        }
        return bar;
    }

    /**
     * Normal mode shows toolbar index 0 and enables value 6 only when items exist. Edit mode shows
     * index 1; value 9 needs at least one selected item with every item selected, so an empty list
     * reports false.
     */
    public final void updateToolbarState() {
        switch (mode) {
        case EditMode.NORMAL: {
            toolbar.onIndexChanged(0);
            final boolean enable = getItemCount() > 0;
            toolbar.onValueChanged(6, enable);
            break;
        }
        case EditMode.EDIT: {
            toolbar.onIndexChanged(1);
            final boolean isAllSelected = getSelectedCount() > 0 && getSelectedCount() == getItemCount();
            toolbar.onValueChanged(9, isAllSelected);
            final boolean enable = getItemCount() > 0;
            toolbar.onValueChanged(7, enable);
            toolbar.onValueChanged(8, getSelectedCount());
            break;
        }
        default:
            break;
        }
    }
    
    @Override
    public final void onItemClick(final ToolbarItem item) {
        // With no listener, nothing happens, not even super.onItemClick. Unknown item ids still
        // reach super.
        if (listener != null) {
            switch (item.itemId) {
            case 30063: {
                listener.exitWindow();
                break;
            }
            case 30064: {
                listener.enterEditMode();
                break;
            }
            case 30065: {
                listener.showConfirmDialog();
                break;
            }
            case 30066: {
                listener.exitEditMode();
                break;
            }
            case 30067: {
                listener.selectAll();
                break;
            }
            }
            super.onItemClick(item);
        }
    }

    public void setMode(final int mode) {
        // Returns early for the same mode, so applyMode runs only on an actual change.
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        applyMode();
    }

    protected void applyMode() {
        if (EditMode.EDIT == mode) {
            expand();
        } else {
            collapse();
        }
    }

    public final void setListener(final MyVideoEventListener listener) {
        this.listener = listener;
    }

    // ------------------------------------------------------
    // Delegate to {@link #selectedUrls}
    // ------------------------------------------------------
    public final boolean isSelected(final String url) {
        return selectedUrls.contains(url);
    }

    /**
     * Empty urls are ignored. Adding through these methods keeps each url in the list at most
     * once.
     */
    public final void toggleSelection(final String url) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        if (selectedUrls.contains(url)) {
            selectedUrls.remove(url);
        } else {
            selectedUrls.add(url);
        }
    }

    public final void selectUrl(final String url) {
        if (!selectedUrls.contains(url)) {
            selectedUrls.add(url);
        }
    }

    public final void deselectUrl(final String url) {
        selectedUrls.remove(url);
    }

    public final void clearSelection() {
        selectedUrls.clear();
    }

    public final int getSelectionSize() {
        return selectedUrls.size();
    }

    /**
     * Unlike the toolbar check, this is true for an empty list, since 0 == 0.
     */
    public final boolean isAllSelected() {
        return getItemCount() == getSelectedCount();
    }

    @Override
    public void onThemeChange() {
        super.onThemeChange();
        ThemeManager.getInstance().getCurrentTheme();
        if (bodyView != null) {
            bodyView.setBackgroundColor(ThemeResources.getColor("my_video_function_window_background_color"));
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        // interactionState is set to 1 before each draw, dispatchDraw, key, measure and layout pass.
        interactionState = 1;
        super.draw(canvas);
    }
    @Override
    public void dispatchDraw(final Canvas canvas) {
        interactionState = 1;
        super.dispatchDraw(canvas);
    }
    @Override
    public boolean dispatchKeyEvent(final KeyEvent ev) {
        interactionState = 1;
        return super.dispatchKeyEvent(ev);
    }
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        interactionState = 1;
        super.onLayout(changed, left, top, right, bottom);
    }
    // ------------------------------------------------------
    // Thumbnail relative methods.
    // ------------------------------------------------------

    /**
     * Subclass must provide the count of the items present. This method can be used to determine whether to enable/disable some buttons on
     * the tool bar.
     * 
     * @return Count of the items.
     */
    public abstract int getItemCount();
    
    /**
     * Subclass must provide the count of the currently selected items.
     * @return Count of the selected items.
     */
    public abstract int getSelectedCount();
    
    private VideoThumbnailLoader thumbnailLoader; // The loader that populates thumbnails on {@link ImageView}s

    /**
     * obj is expected to be the target ImageView. A null file or view is ignored, and the file
     * path is loaded with fromFile true.
     */
    @Override
    public final void onFileLoaded(final File file, final Object obj) {
        ImageView imageView = (ImageView) obj;
        if (file != null && imageView != null) {
            loadImage(file.getAbsolutePath(), imageView, true);
        }
    }
    
    /**
     * @return The default (video icon) thumbnail drawable.
     */
    protected static Drawable getDefaultThumbnail() {
        ThemeManager.getInstance().getCurrentTheme();
        final Drawable drawable = ThemeResources.getDrawable("video_icon_default.png");
        return VideoUtils.applyThemeTint(drawable);
    }

    /**
     * Use this method to cancel a load task.
     * 
     * @param imageView The {@link ImageView} on which the image is populated.
     */
    protected final void cancelImage(final ImageView imageView) {
        // cancelDisplay is static but is called only when a loader exists.
        if (thumbnailLoader != null) {
            VideoThumbnailLoader.cancelDisplay(imageView);
        }
    }
    
    /**
     * Load the image with {@link #thumbnailLoader}.
     * 
     * @param url The source of the picture.
     * @param imageView The {@link ImageView} on which the image is populated.
     * @param fromFile Passed on to the loader.
     */
    protected final void loadImage(final String url, final ImageView imageView, final boolean fromFile) {
        if (thumbnailLoader != null) {
            thumbnailLoader.loadImage(url, imageView, fromFile);
        }
    }
}
