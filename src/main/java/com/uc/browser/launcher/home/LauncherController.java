package com.uc.browser.launcher.home;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.model.SettingModel;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.LauncherModel;
import com.uc.browser.launcher.model.LauncherModelFactory;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.launcher.registry.ItemFactoryRegistry;
import com.uc.browser.launcher.registry.LauncherOwner;
import com.uc.browser.launcher.state.AppDragState;
import com.uc.browser.launcher.state.EditTextState;
import com.uc.browser.launcher.state.LauncherState;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.CellLayoutParams;
import com.uc.browser.launcher.widget.DragController;
import com.uc.browser.launcher.widget.DragInfo;
import com.uc.browser.launcher.widget.FolderPanel;
import com.uc.browser.launcher.widget.LauncherListener;
import com.uc.browser.launcher.widget.LauncherView;
import com.uc.browser.launcher.widget.PulldownMenu;
import com.uc.browser.launcher.widget.ShowKeyboardRunnable;
import com.uc.browser.launcher.widget.WidgetActionHandler;
import com.uc.browser.launcher.widget2.FolderWidget;
import com.uc.browser.launcher.widget2.LauncherWidgetView;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.widget.EditText;

import java.util.ArrayList;

/**
 * The controller of the home launcher: it loads the launcher model, builds the launcher view and
 * its pages, binds each item's widget into its cell, and hands the view's input to the current
 * {@link LauncherState}. Drags are routed to the registered {@link WidgetActionHandler}s (the
 * pages, the pull-down menu and an open folder).
 * <p>
 * There is one launcher: the last controller made is the one the static members speak for.
 */
public class LauncherController extends ModelListener
        implements com.uc.browser.launcher.widget.LauncherController, LauncherOwner {

    /** Load states: 1 idle, 4 reloading, 5 a restore is pending. */
    public static final int LOAD_IDLE = 1;

    static LauncherController instance;
    public static LauncherView launcherView;
    /** Set once the items' widgets have all been created. */
    public static boolean dataLoaded;
    /** Set when the model holds the browser's own shortcut. */
    public static boolean hasBrowserShortcut;
    private static int maxScreen;

    public final Context context;
    public ItemFactoryRegistry itemRegistry;
    public final StateMachine stateMachine = new StateMachine();
    /** Told when pages go and saved items come back. */
    public DataListener dataListener;
    public int loadState = LOAD_IDLE;
    public boolean pendingReload;
    public Drawable backgroundDrawable;
    public ValueAnimator alphaAnimator;
    public boolean backgroundAnimating;
    public boolean keepBackground;
    /** The open folder, or null. */
    public FolderPanel folderPanel;

    private final LauncherModel model;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<WidgetActionHandler> actionHandlers = new ArrayList<>();
    private WidgetActionHandler hoveredHandler;
    private LauncherState currentState;
    private LauncherState stateBeforeDrag;
    private int state = STATE_IDLE;
    private boolean editing;
    private boolean transitionEnabled = true;
    private boolean dropPending;
    /** The cell whose name the launcher's edit text changes, or null. */
    private BaseLauncherWidget textEditWidget;

    /** Told when pages go and saved items come back. */
    public interface DataListener {
        void onPageRemoved(int index);

        void onItemsRestored(ArrayList items);
    }

    /** Hands state events to the controller's current state. */
    public final class StateMachine {
        public void handleEvent(LauncherController controller, Object target, int event,
                Object[] args) {
            controller.setState(event);
            if (currentState != null) {
                currentState.onCallback(controller, event);
            }
        }
    }

    public LauncherController(Context context) {
        this.context = context;
        instance = this;
        model = LauncherModelFactory.create();
        model.load();
        dataListener = new DataListener() {
            @Override
            public void onPageRemoved(int index) {
                model.removeScreen(index);
                DefaultLauncherModel.scheduleSave();
            }

            @Override
            public void onItemsRestored(ArrayList items) {
                model.setItems(items);
            }
        };
        launcherView = new LauncherView(context, this);
        changeState(AppDragState.getInstance());
        registerMessage(1363);
    }

    // ------------------------------------------------------------------ static access

    public static LauncherView getLauncherView() {
        return launcherView;
    }

    /** The launcher view, made with its controller on first use. */
    public static LauncherView obtainLauncherView() {
        if (launcherView == null && mContext != null) {
            new LauncherController(mContext);
        }
        return launcherView;
    }

    public static DragController getDragController() {
        return launcherView != null ? launcherView.dragLayer : null;
    }

    /** The controller whose drags the states check; null before one is made. */
    public static LauncherController getDragHost() {
        return instance;
    }

    public static EditText getActiveEditText() {
        return launcherView != null ? launcherView.editText : null;
    }

    /** Whether the launcher has loaded its items, so that an app from the store can be added. */
    public static boolean isAvailable() {
        return dataLoaded && isAppCenterEnabled();
    }

    /** Whether the launcher already holds the app center app of this id. */
    public static boolean containsApp(int appId) {
        return LauncherAppCenterModel.getAllowedRecord(appId) != null;
    }

    public static boolean isAppCenterEnabled() {
        return LauncherAppCenterModel.getRecordList() != null;
    }

    /** Puts the widget of an item in its cell of its page, making the page if need be. */
    public static void bindItem(LauncherItem item) {
        if (item == null || launcherView == null || item.screen < 0) {
            return;
        }
        BaseLauncherWidget widget = ItemFactoryRegistry.createItem(item);
        if (widget == null) {
            return;
        }
        CellGridLayout layout = launcherView.getOrCreateCellLayout(item.screen);
        if (layout == null || widget.getParent() != null && widget.getParent().getParent() == layout) {
            return;
        }
        if (widget.getParent() instanceof ViewGroup) {
            ((ViewGroup) widget.getParent()).removeView(widget);
        }
        int[] cell = {item.column, item.row};
        if (cell[0] < 0 || cell[1] < 0 || layout.getCellView(cell[0], cell[1]) != null) {
            // The Add cell counts as free: the item takes its place and updateCellIcons moves Add on.
            View add = item.screen < launcherView.cellIcons.length ? launcherView.cellIcons[item.screen] : null;
            if (add != null && add.getParent() != null && add.getParent().getParent() == layout) {
                layout.removeView(add);
            }
            if (!layout.findGapCell(cell)) {
                return;
            }
            item.setColumn(cell[0]);
            item.setRow(cell[1]);
        }
        widget.clickListener = launcherView.launcherListener;
        layout.placeView(widget, new CellLayoutParams(cell[0], cell[1], item.spanX, item.spanY),
                true);
    }

    public static void resortFolders() {
        for (int i = 0; i < DefaultLauncherModel.size(); i++) {
            LauncherItem item = DefaultLauncherModel.getByIndex(i);
            if (item != null && item.type == 1 && instance != null) {
                instance.model.reflow(item, 0, 0, 1);
            }
        }
    }

    /** The highest screen an item of the model is on. */
    public static int getMaxScreenIndex() {
        int max = 0;
        for (int i = 0; i < DefaultLauncherModel.size(); i++) {
            LauncherItem item = DefaultLauncherModel.getByIndex(i);
            if (item != null && item.screen > max) {
                max = item.screen;
            }
        }
        return Math.max(max, maxScreen);
    }

    public static void setMaxScreen(int screen) {
        maxScreen = screen;
    }

    /** The screen the user last left the launcher on, or -1. */
    public static int getSavedScreen() {
        return SettingModel.getIntValueByKey("UILauncherScreen", -1);
    }

    public static boolean isValidPage(int index) {
        return launcherView != null && index >= 0 && index < launcherView.workspace.getChildCount();
    }

    public static void updateCellCount(int count) {
        SettingModel.setValueByKey("UILauncherScreenCount", String.valueOf(count));
    }

    /** Binding is over: the other items are loaded in the background. */
    public static void finishInit() {
        if (instance == null) {
            return;
        }
        instance.loadState = LOAD_IDLE;
        new LoadCellsThread(instance, "LauncherLoader").start();
    }

    static void finishLoadCells(LauncherController controller) {
        controller.handler.post(new AfterLoadTask(controller));
    }

    static void finishLoading(LauncherController controller) {
        controller.handler.post(new RefreshTask(controller));
        controller.handler.post(new FocusTask(controller));
        controller.handler.post(new RefreshPagesTask(controller));
    }

    static void updateCellLayout(LauncherController controller) {
        if (launcherView != null) {
            launcherView.updateCellIcons();
        }
    }

    static void postLoadCells(LauncherController controller) {
        controller.handler.postDelayed(new IconUpdateTask(controller), 500L);
    }

    static void refreshPages(LauncherController controller) {
        if (launcherView != null) {
            launcherView.refreshCurrentPage();
        }
    }

    static void refreshAppCenter(LauncherController controller) {
        if (isAppCenterEnabled()) {
            for (Object o : LauncherAppCenterModel.getRecordList()) {
                controller.addAppCenterItem((AppCenterItem) o);
            }
        }
    }

    /** Binds every item of the model again. */
    static void reloadWorkspace(LauncherController controller) {
        ArrayList items = controller.model.getItems();
        for (Object o : items) {
            bindItem((LauncherItem) o);
        }
        controller.pendingReload = false;
    }

    static void restoreWorkspace(LauncherController controller) {
        controller.loadState = 5;
        controller.handler.post(new RestoreTask(controller, controller.model.getItems()));
    }

    public static void refreshLayout() {
        if (launcherView != null) {
            launcherView.requestLayout();
            launcherView.invalidate();
        }
    }

    public static void clearPendingState() {
        if (instance != null) {
            instance.dropPending = false;
            instance.hoveredHandler = null;
        }
        if (launcherView != null) {
            launcherView.dragState = null;
        }
    }

    static void deleteWidget(LauncherController controller, BaseLauncherWidget widget) {
        if (widget.launcherModel != null) {
            controller.model.removeItem(widget.launcherModel, false);
            ItemFactoryRegistry.removeItem(widget.launcherModel);
            DefaultLauncherModel.scheduleSave();
        }
    }

    static void removeWidgetCell(LauncherController controller, BaseLauncherWidget widget, int index) {
        if (widget.getParent() != null && widget.getParent().getParent() instanceof CellGridLayout) {
            ((CellGridLayout) widget.getParent().getParent()).removeViewAnimated(widget, true, true);
        }
        if (isValidPage(index) && launcherView.isPageEmpty(index) && index != 0) {
            controller.handler.post(new RemoveCellTask(controller, index));
        }
    }

    // ------------------------------------------------------------------ instance

    public final Handler getHandler() {
        return handler;
    }

    public final boolean hasSavedItems() {
        return DefaultLauncherModel.size() > 0;
    }

    public final void addItem(LauncherItem item, boolean bind) {
        model.addItem(item);
        DefaultLauncherModel.scheduleSave();
        if (bind) {
            bindItem(item);
        }
    }

    public final void addAppCenterItem(AppCenterItem appItem) {
        if (appItem != null && DefaultLauncherModel.findByInfo(appItem) == null) {
            LauncherItem item = new LauncherItem();
            item.setIdAndTimestamp(DefaultLauncherModel.nextId());
            item.setSourceId(0);
            item.setWidgetId(appItem.widgetId);
            // Page 0 is the home page's navigation view, which spans its grid; apps start on 1.
            item.setScreen(Math.max(getMaxScreenIndex(), 1));
            addItem(item, true);
        }
    }

    /**
     * 1363 puts a site on the launcher. Its bundle's "id" names a stored app record; any other id
     * (-1 for a page the user adds) makes a new local record of the bundle's title and url.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1363 && msg.obj instanceof Bundle) {
            Bundle data = (Bundle) msg.obj;
            AppCenterItem record = LauncherAppCenterModel.getAllowedRecord(data.getInt("id", -1));
            if (record == null) {
                int widgetId = DefaultLauncherModel.nextId();
                LauncherAppCenterModel.addRecordFromBundle(data, widgetId);
                record = LauncherAppCenterModel.findRecordById(widgetId);
            }
            addAppCenterItem(record);
            handler.post(new RefreshPagesTask(this));
        }
    }

    /** Puts a widget made later back in its cell. */
    public final void applyWidget(BaseLauncherWidget widget) {
        if (widget != null && widget.launcherModel != null) {
            bindItem(widget.launcherModel);
        }
    }

    public final void changeState(LauncherState newState) {
        if (newState == null || newState == currentState) {
            return;
        }
        currentState = newState;
        newState.onEnter(this);
        newState.onResume(this);
    }

    public final LauncherState getCurrentState() {
        return currentState;
    }

    public final boolean isEditing() {
        return editing;
    }

    public final void exitEditMode() {
        editing = false;
        if (folderPanel != null) {
            folderPanel.exitManageMode();
        }
    }

    public final void exitTextEdit() {
        if (folderPanel != null && folderPanel.isTitleEditing) {
            folderPanel.endTitleEdit();
        }
        if (textEditWidget != null && launcherView != null) {
            // The name typed over the cell goes to the cell's factory (notifyAction); a blank one
            // keeps the old name.
            String name = launcherView.editText.getText().toString().trim();
            if (name.length() > 0) {
                textEditWidget.notifyAction(name);
                DefaultLauncherModel.scheduleSave();
            }
            textEditWidget = null;
            launcherView.editText.setVisibility(View.INVISIBLE);
            changeState(AppDragState.getInstance());
        }
    }

    /** The launcher's edit text over the cell's title, with the name to change; EditTextState takes the input. */
    private void beginTextEdit(BaseLauncherWidget widget, String name) {
        EditText edit = launcherView.getEditText();
        Rect bounds = new Rect();
        launcherView.getViewBounds(widget, bounds);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bounds.width(),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = bounds.left;
        params.topMargin = bounds.top + bounds.height() / 2;
        edit.setLayoutParams(params);
        edit.setText(name);
        edit.setVisibility(View.VISIBLE);
        edit.bringToFront();
        textEditWidget = widget;
        changeState(EditTextState.getInstance());
        handler.post(new ShowKeyboardRunnable(launcherView));
    }

    public final FolderPanel getActiveFolder() {
        return folderPanel != null && folderPanel.isOpen ? folderPanel : null;
    }

    public final boolean isDragging() {
        return launcherView != null && launcherView.dragState != null;
    }

    /** Opens a folder over the launcher. */
    public final void openFolder(FolderWidget folder, boolean animate) {
        if (folder == null || launcherView == null) {
            return;
        }
        if (folderPanel == null) {
            folderPanel = new FolderPanel(context, new FolderListener());
            launcherView.addView(folderPanel);
            actionHandlers.add(folderPanel);
        }
        folderPanel.bindFolder(folder);
        Rect rect = new Rect();
        if (animate) {
            launcherView.getViewBounds(folder, rect);
        }
        folderPanel.show(animate ? launcherView.getWidth() : 0,
                animate ? launcherView.getHeight() : 0, animate ? rect : null);
    }

    /** Closes the open folder. */
    public final void closeFolder(boolean animate) {
        if (folderPanel != null && folderPanel.isOpen) {
            Rect rect = null;
            if (animate && folderPanel.folderInfo != null) {
                rect = new Rect();
                launcherView.getViewBounds(folderPanel.folderInfo, rect);
            }
            folderPanel.hide(animate, launcherView.getWidth(), launcherView.getHeight(), rect);
        }
    }

    public final void refreshIcons() {
        if (launcherView != null) {
            launcherView.refreshCurrentPage();
        }
    }

    /** Takes an item's widget off the launcher and its item out of the model. */
    public final void removeItem(BaseLauncherWidget widget) {
        if (widget == null) {
            return;
        }
        int page = -1;
        if (widget.getParent() != null && widget.getParent().getParent() instanceof CellGridLayout) {
            page = launcherView.workspace.indexOfGrid(
                    (CellGridLayout) widget.getParent().getParent());
        }
        if (widget.listener != null) {
            widget.notifyRemove();
        }
        deleteWidget(this, widget);
        removeWidgetCell(this, widget, page);
    }

    public final void setTransitionEnabled(boolean enabled) {
        transitionEnabled = enabled;
    }

    public final boolean isTransitionEnabled() {
        return transitionEnabled;
    }

    /** A drag starts: the drag layer and the menu come up and the drag state takes the input. */
    public final void startDrag(DragInfo info) {
        if (launcherView == null || info == null) {
            return;
        }
        launcherView.dragState = info;
        stateBeforeDrag = currentState;
        beginDrag();
        launcherView.showMenu();
        hoveredHandler = null;
    }

    /** The drag moved to x, y in the launcher view. */
    public final void moveDrag(int x, int y) {
        DragInfo info = launcherView != null ? launcherView.dragState : null;
        if (info == null) {
            return;
        }
        info.moveTo(x, y);
        WidgetActionHandler target = null;
        for (WidgetActionHandler h : actionHandlers) {
            if (target == null && h.canHandleItem(info)) {
                target = h;
            }
        }
        if (target != hoveredHandler) {
            if (hoveredHandler != null) {
                hoveredHandler.onActionA();
            }
            if (target != null) {
                target.onActionB();
            }
            hoveredHandler = target;
        }
        if (target != null) {
            target.onActionItemB(info);
        }
    }

    /** The drag ends on the handler under it, or goes back where it came from. */
    public final void dropDrag() {
        DragInfo info = launcherView != null ? launcherView.dragState : null;
        if (info == null) {
            return;
        }
        WidgetActionHandler target = hoveredHandler;
        hoveredHandler = null;
        if (target != null && target.canHandleItem(info)) {
            target.onActionItem(info);
        } else {
            returnToSource(info);
        }
        endDrag();
    }

    public final void cancelDrag() {
        DragInfo info = launcherView != null ? launcherView.dragState : null;
        if (hoveredHandler != null) {
            hoveredHandler.onActionA();
            hoveredHandler = null;
        }
        if (info != null) {
            info.cancel();
            returnToSource(info);
        }
        endDrag();
    }

    // ------------------------------------------------------------------ the launcher view's controller

    @Override
    public final void setState(int newState) {
        state = newState;
        if (newState == STATE_EDIT) {
            editing = true;
        } else if (newState == STATE_IDLE) {
            editing = false;
        }
    }

    public final int getState() {
        return state;
    }

    @Override
    public final void setGridSize(int cells, int columns) {
        if (launcherView != null) {
            launcherView.columnCount = columns;
            launcherView.rowCount = columns > 0 ? (cells + columns - 1) / columns : 0;
        }
    }

    @Override
    public final void bindCellLayout(int index, CellGridLayout child) {
        if (launcherView != null && index >= 0 && index < launcherView.cellLayouts.length) {
            launcherView.cellLayouts[index] = child;
        }
    }

    @Override
    public final void onViewAttached(View v, int type) {
    }

    @Override
    public final void onViewMoved(View v, int x, int y, int index) {
        onItemMoved(v, index, x, y);
    }

    @Override
    public final void onItemMoved(View view, int page, int cellX, int cellY) {
        if (view instanceof BaseLauncherWidget) {
            LauncherItem item = ((BaseLauncherWidget) view).launcherModel;
            if (item != null) {
                item.setScreen(page);
                item.setColumn(cellX);
                item.setRow(cellY);
                DefaultLauncherModel.scheduleSave();
            }
        }
    }

    @Override
    public final boolean handleTouchDown(MotionEvent event) {
        return currentState != null && currentState.onTouchEvent(this, event);
    }

    @Override
    public final void onItemAction(BaseLauncherWidget view, int action, Object param) {
        // A tapped site hands its url along with STATE_IDLE; in edit mode the tap renames it.
        if (action == STATE_IDLE && view instanceof LauncherWidgetView && launcherView != null
                && launcherView.menuShown && ((LauncherWidgetView) view).data != null) {
            beginTextEdit(view, ((LauncherWidgetView) view).data.title);
            return;
        } else if (action == STATE_IDLE && param instanceof String) {
            openUrl((String) param);
        } else if (action == STATE_DROP) {
            // The add cell: the navigation add window, whose done item puts the site here (1363).
            Bundle add = new Bundle();
            add.putInt("Mode", 1240);
            MessageDispatcher.sendMessage(1237, 0, 0, add);
        } else if (action == STATE_DRAG && !isDragging() && launcherView != null) {
            // A long click on a cell: edit mode, each cell with its delete mark.
            launcherView.showMenu();
        }
        setState(action);
        if (currentState != null) {
            currentState.onItemEvent(this, view, action, param);
        }
    }

    @Override
    public final void setActionHandler(WidgetActionHandler handler) {
        if (handler != null && !actionHandlers.contains(handler)) {
            actionHandlers.add(handler);
        }
    }

    @Override
    public final void addDragHandler(DragDropHandler handler) {
        setActionHandler(handler);
    }

    @Override
    public final void addHighlighter(CellHighlighter highlighter) {
        setActionHandler(highlighter);
    }

    @Override
    public final void mergeFolder(FolderWidget target, BaseLauncherWidget dragWidget) {
        if (target != null && target.launcherModel != null && dragWidget != null
                && dragWidget.launcherModel != null) {
            model.moveTo(target.launcherModel, dragWidget.launcherModel);
            DefaultLauncherModel.scheduleSave();
        }
    }

    @Override
    public final FolderWidget toFolderWidget(BaseLauncherWidget target, BaseLauncherWidget view) {
        if (target instanceof FolderWidget) {
            return (FolderWidget) target;
        }
        if (target == null || target.launcherModel == null) {
            return null;
        }
        LauncherItem folder = new LauncherItem();
        folder.setIdAndTimestamp(DefaultLauncherModel.nextId());
        folder.setType(1);
        folder.setSourceId(1);
        folder.setScreen(target.launcherModel.screen);
        folder.setColumn(target.launcherModel.column);
        folder.setRow(target.launcherModel.row);
        model.addItem(folder);
        model.moveTo(folder, target.launcherModel);
        BaseLauncherWidget widget = ItemFactoryRegistry.createItem(folder);
        return widget instanceof FolderWidget ? (FolderWidget) widget : null;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        if (currentState != null && currentState.onKeyEvent(this, event)) {
            return true;
        }
        return launcherView != null && launcherView.passKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (currentState != null && currentState.onTouchEvent(this, event)) {
            return true;
        }
        return launcherView != null && launcherView.passTouchEvent(event);
    }

    @Override
    public final boolean handleTouchEvent(MotionEvent event) {
        return launcherView != null && launcherView.passOnTouch(event);
    }

    @Override
    public final boolean handleInterceptTouch(MotionEvent event) {
        return launcherView != null && launcherView.passInterceptTouch(event);
    }

    @Override
    public final void onItemRemoved(int index) {
        DefaultLauncherModel.scheduleSave();
    }

    @Override
    public final void onItemAdded(BaseLauncherWidget view) {
        if (view != null && view.launcherModel != null) {
            addItem(view.launcherModel, false);
        }
    }

    @Override
    public final void attachWidget(BaseLauncherWidget dragWidget) {
        applyWidget(dragWidget);
    }

    /** Puts a dragged view back, visible, in the cell it left. */
    @Override
    public final void returnToSource(DragInfo dragInfo) {
        if (dragInfo == null) {
            return;
        }
        if (dragInfo.view != null) {
            dragInfo.view.setVisibility(View.VISIBLE);
            if (dragInfo.view instanceof BaseLauncherWidget) {
                ((BaseLauncherWidget) dragInfo.view).showCloseButton();
            }
        }
        dragInfo.finish();
        if (launcherView != null && launcherView.dragState == dragInfo) {
            launcherView.dragState = null;
        }
    }

    @Override
    public final void resetState() {
        clearPendingState();
        changeState(AppDragState.getInstance());
    }

    @Override
    public final void onTabRemoved(int index) {
        if (dataListener != null) {
            dataListener.onPageRemoved(index);
        }
    }

    @Override
    public final void updateLayout() {
        refreshLayout();
    }

    @Override
    public final boolean hasPendingDrop() {
        return dropPending;
    }

    @Override
    public final void prepareDrop() {
        dropPending = true;
    }

    @Override
    public final boolean isDropAllowed() {
        return launcherView != null && launcherView.dragState != null
                && !launcherView.dragState.isCancelled();
    }

    @Override
    public final void onPageIndexChanged(int direction) {
        if (launcherView != null) {
            SettingModel.setValueByKey("UILauncherScreen",
                    String.valueOf(launcherView.workspace.getCurrentPage()));
        }
    }

    @Override
    public final void onCellExited() {
        if (hoveredHandler != null) {
            hoveredHandler.onActionA();
            hoveredHandler = null;
        }
    }

    @Override
    public final void onCellEntered() {
        DragInfo info = launcherView != null ? launcherView.dragState : null;
        if (info != null) {
            moveDrag(info.bounds.left, info.bounds.top);
        }
    }

    @Override
    public final void beginDrag() {
        dropPending = false;
        if (launcherView != null) {
            launcherView.attachDragLayer();
        }
    }

    /** The drag is over: the state it started in takes the input again. */
    @Override
    public final void endDrag() {
        dropPending = false;
        if (launcherView != null) {
            launcherView.hideMenuAnimated();
            launcherView.resumeLayout();
        }
        LauncherState back = stateBeforeDrag != null ? stateBeforeDrag : AppDragState.getInstance();
        stateBeforeDrag = null;
        changeState(back);
    }

    @Override
    public final void addDragLayer(DragController layer, int index) {
        addOverLauncher(layer, index);
    }

    @Override
    public final void addMenuView(PulldownMenu menu, int index) {
        addOverLauncher(menu, -1);
    }

    private static void addOverLauncher(View view, int index) {
        if (launcherView == null || view == null || view.getParent() == launcherView) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        launcherView.addView(view, index < 0 ? launcherView.getChildCount() : index);
    }

    @Override
    public final void onCellAdded(int index, CellGridLayout layout) {
        if (index > maxScreen) {
            maxScreen = index;
        }
    }

    @Override
    public final void onFirstDraw() {
        handler.post(new ResetStateTask(this));
    }

    @Override
    public final void onMenuShown() {
        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.EDIT_STATE_CHANGED, Boolean.TRUE));
    }

    @Override
    public final void onMenuHidden() {
        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.EDIT_STATE_CHANGED, Boolean.FALSE));
        if (launcherView != null && launcherView.dragState == null && launcherView.dragLayer != null
                && launcherView.dragLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) launcherView.dragLayer.getParent()).removeView(launcherView.dragLayer);
        }
    }

    /** The icon dragged on the menu's first entry: its page gets a shortcut on the desktop. */
    @Override
    public final void onSendToDesktop(BaseLauncherWidget icon) {
        if (icon instanceof LauncherWidgetView && ((LauncherWidgetView) icon).data != null) {
            AppCenterItem data = ((LauncherWidgetView) icon).data;
            ShortcutUtil.createShortcut(context, data.title, data.url, null, true, null,
                    null, false);
        }
    }

    /** The icon dragged on the menu's second entry: its page opens. */
    @Override
    public final void onOpenInBackground(BaseLauncherWidget icon) {
        if (icon instanceof LauncherWidgetView && ((LauncherWidgetView) icon).data != null) {
            openUrl(((LauncherWidgetView) icon).data.url);
        }
    }

    /** Opens a page the way the home page's sites do. */
    private static void openUrl(String url) {
        if (url != null && url.length() > 0) {
            com.uc.framework.PageOpenRequest page = new com.uc.framework.PageOpenRequest();
            page.url = url;
            page.source = 4;
            MessageDispatcher.sendMessage(1153, 0, 0, page);
            MessageDispatcher.sendMessage(1045, 3, 0, new String[]{"", url});
        }
    }

    @Override
    public final void onPageSelected(int page, int previousPage) {
        onPageIndexChanged(page - previousPage);
    }

    @Override
    public final void removeCellIcon(int page) {
        if (launcherView != null && page >= 0 && page < launcherView.cellIcons.length) {
            launcherView.cellIcons[page] = null;
        }
    }

    /** Tells the controller what the open folder panel does. */
    private final class FolderListener implements LauncherListener {
        @Override
        public void onShow() {
            changeState(AppDragState.getInstance());
        }

        @Override
        public void onHide() {
            changeState(AppDragState.getInstance());
        }

        @Override
        public void onEnterEditMode() {
            editing = true;
        }

        @Override
        public void onExitEditMode() {
            editing = false;
        }

        @Override
        public void bindItem(LauncherItem item) {
            LauncherController.bindItem(item);
        }

        @Override
        public BaseLauncherWidget findViewFor(LauncherItem item) {
            return ItemFactoryRegistry.createItem(item);
        }

        @Override
        public boolean handleKey(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                closeFolder(true);
                return true;
            }
            return false;
        }

        @Override
        public void onFocusChanged() {
        }

        @Override
        public void onLayoutReady() {
        }
    }
}
