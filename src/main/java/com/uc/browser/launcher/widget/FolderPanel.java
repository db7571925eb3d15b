/*
 * FolderPanel is a vertical panel that shows a folder's items in a scrolling cell grid, with an
 * editable title below it. bindFolder rebuilds the grid from the bound folder's LauncherItem: it
 * asks the controller for each child's view and places it at its stored cell or at the first free
 * one. show and hide build scale, translate and alpha animations between the folder's on-screen
 * rect and the centred panel, and onAnimationEnd finishes a close by calling onHidden. A tap on
 * the title starts title editing, and endTitleEdit writes the new name back to the folder model.
 * Drag callbacks schedule hover and drag tasks through two DelayedRunner instances, and theme or
 * layout notifications reapply the theme or rebind the open folder.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget2.DragSource;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.EditText;

/**
 * Implements its own listener interfaces, so the title editor, clear button, animations, grid and
 * drag layer all call back into this one object. isAnimating, set and cleared by the animation
 * callbacks, blocks touch dispatch while an open or close animation runs.
 */
public final class FolderPanel 
	extends LinearLayout
	implements TextWatcher, View.OnClickListener, Animation.AnimationListener,
			TextView.OnEditorActionListener, WidgetActionHandler, GridListener, NotifyListener
{
	/**
	 * Columns per page
	 */
	public static int pageColumns = 3;
	/**
	 * Rows per page
	 */
	public static int pageRows = 3;
	
	/**
	 * Layouts
	 */
	protected LinearLayout contentLayout; 
	/**
	 * Wraps gridView, so rows beyond the content height set in bindFolder scroll vertically
	 * instead of growing the panel.
	 */
	protected ScrollView scrollView;
	/**
	 * Holds the item views; its listener is this panel, so cell moves and grid changes come back
	 * through onChildMoved and onGridChanged.
	 */
	protected CellGridLayout gridView;
	/**
	 * Layout params used to add gridView to the ScrollView, centred horizontally.
	 */
	protected FrameLayout.LayoutParams gridLayoutParams;
	
	/**
	 * Holds splitLine at the top, titleEditor below it and clearButton on the editor's
	 * bottom-right corner; dispatchTouchEvent hit-tests this container to decide when to start
	 * title editing.
	 */
	protected RelativeLayout titleContainer;
	protected View splitLine;
	/**
	 * Starts disabled and not focusable in touch mode until beginTitleEdit, and is limited to 30
	 * characters by a length filter.
	 */
	protected EditText titleEditor;
	/**
	 * Clicking it empties the title (onClick). It becomes visible only during title editing, and
	 * afterTextChanged animates it in and out as the text becomes non-empty or empty.
	 */
	public ImageView clearButton;
	
	/**
	 * Current used for # of rows in grid
	 */
	protected int rowCount = 0;
	/**
	 * Computed in bindFolder from the item count and pageRows, then passed as the second landscape
	 * dimension of the grid.
	 */
	protected int pageNumber = 0;
	
	/**
	 * Flag indicates whether this panel is animating
	 */
	protected boolean isAnimating = false;
	
	/*
	     * Flag for panel is hidden or not
	     */
	public boolean isOpen = false;
	
	/**
	 * Set by enterManageMode and cleared by exitManageMode. While it is set, tapping the title
	 * does not start editing, and endTitleEdit restores the management background rather than
	 * none.
	 */
	private boolean isManageMode = false;
	/**
	 * True between beginTitleEdit and endTitleEdit; afterTextChanged animates the clear button
	 * only while it is set.
	 */
	public boolean isTitleEditing = false;
	
	/**
	 * Shared by the open and close scale and translate animations and by the clear-button
	 * animations.
	 */
	private static final Interpolator animInterpolator = new ExpoEaseOutInterpolator();
	
	/*
	     * Animations for open and close
	     */
	private Animation	openAnimation, closeAnimation;
	
	/*
	 * Title container
	 */
	private String titleBackgroundName;
	/**
	 * Theme colour key for the title text. It is swapped to the input colour during editing and
	 * read again by applyTheme and endTitleEdit.
	 */
	private String titleColorName;

	/**
	 * Set on ACTION_DOWN inside the title container and cleared on UP or CANCEL, so editing starts
	 * only when both the press and the release land on the title.
	 */
	private boolean touchOnTitle = false;
	/**
	 * Tracks whether the clear button is showing, so afterTextChanged starts the show or hide
	 * animation only when the text changes between empty and non-empty.
	 */
	private boolean clearButtonShown = false;
	
	/**
	 * Folder widget last passed to bindFolder. Its launcherModel becomes folderItems, and
	 * endTitleEdit pushes the new title to it.
	 */
	public com.uc.browser.launcher.widget2.FolderWidget folderInfo;
	/**
	 * data represents a workspace folder
	 */
	public LauncherItem folderItems;
	
	/**
	 * Set by onGridChanged and cleared at the end of bindFolder; onHidden calls
	 * folderInfo.getAnimators() only while it is set.
	 */
	private boolean needsRefresh = false;
	/**
	 * Keyed by the linear cell index column + row * pageColumns. bindFolder marks the items that
	 * already have a cell, and placeItem uses the map to find and claim free cells.
	 */
	private SparseBooleanArray occupiedCells = new SparseBooleanArray(12);
	
    /**
     * Scratch cell coordinates of the hovered target view in moveDraggedViewTo.
     */
    int[] tmpLocation = new int[2];
    /**
     * Scratch cell coordinates of the dragged view in moveDraggedViewTo.
     */
    int[] tmpLocation2 = new int[2];
	
	/**
	 * An interface wraps the communication between folder and host
	 */
	protected LauncherListener controller;
	
           	/**
     * View currently hovers on
     */
	protected View focusedView;
	
	/*
	 * Reused local temp data
	 */
    protected int[] locationBuf = new int[2];
    /**
     * Frame of the hovered view, narrowed to its icon bounds when available; its area is the
     * denominator of the 0.4 overlap test in onDragOver.
     */
    protected Rect dragRect = new Rect();
    /**
     * Scratch rect shared by several methods: the overlap intersection in onDragOver, the title
     * hit rect in dispatchTouchEvent, the scroll drawing rect in findViewAt and the drag view's
     * rect in onActionItem.
     */
    protected Rect tempRect = new Rect();
    /**
     * Copy of the current drag bounds, shifted into grid content coordinates by onDragOver.
     */
    protected Rect dragBounds = new Rect();
    
    /**
     * Runnable used to start drag operation
     */
    protected DelayedRunner dragHelper = new DelayedRunner();
    
    /**
     * Runnable used to for hover event
     */
    private DelayedRunner hoverHelper = new DelayedRunner();
    
    /**
     * Callback to regard as hover
     */
    private BaseDragListener hoverRunnable = new DelegatingCallback(this);
    
    /**
     * Callback used when a drag operation started
     */
    protected BaseDragListener dragCallback = new ResetCallback(this);
    
    /**
     * Installed as the clickListener of every view that bindFolder places in the grid.
     */
    private LauncherEventListener itemListener = new MoveEndCallback(this);
	
	/**
	 * Builds the view tree in this order: contentLayout holding scrollView and gridView, then
	 * titleContainer below it with splitLine, titleEditor and clearButton. It then applies the
	 * theme and registers for theme and layout notifications. beginTitleEdit and endTitleEdit call
	 * the controller without a null check, so title editing needs a non-null controller.
	 */
	public FolderPanel(Context context, LauncherListener controller)
	{
		super(context);
        
        setOrientation(VERTICAL);

        this.controller = controller;
        
        
		ThemeManager.getInstance().getTheme();
		
		
        final Resources res = getContext().getResources();
        
        int splitLineHeight, titleHeight, titleWidth, cellBottomMargin, titleTextSize;
        
        // Used below as the top margin of titleContainer, which separates the title from the grid.
        cellBottomMargin = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_celllayout_margin_bottom);
        
    	contentLayout = new LinearLayout(mContext);
        contentLayout.setId(R.id.folder_content_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(contentLayout, lp);
        
        
        scrollView = new ScrollView(mContext);
        scrollView.setScrollBarStyle(ViewGroup.SCROLLBARS_OUTSIDE_OVERLAY);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setScrollbarFadingEnabled(false);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(scrollView, lp);
        
        // Initial cell metrics come from the navigation widget dimensions; bindFolder replaces
        // them with the portrait widget size on every bind.
        CellGridLayout cellLayout = new FolderCellLayout(getContext());
        cellLayout.setCellMetrics((int) res.getDimension(R.dimen.launcher_navigation_widget_width),
        		(int) res.getDimension(R.dimen.launcher_navigation_widget_height),
        		0, 0);
        gridView = cellLayout;
        // Registering the panel as listener routes the grid's move and change events to the
        // GridListener methods near the end of this class.
        gridView.listener = this;
        gridView.setId(R.id.folder_content_grid);
        gridLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        gridLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        scrollView.addView(gridView, gridLayoutParams);
    
        
        splitLineHeight = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_splitline_height);
        splitLine = new View(mContext);
        splitLine.setId(R.id.homepage_folderpanel_splitline);
        // These params are attached to splitLine only later, after titleContainer exists.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, splitLineHeight);
        rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        titleWidth = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_width);
        titleHeight = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_height);
        titleTextSize = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_textsize);
        
        titleEditor = new EditText(mContext);
        titleEditor.setId(R.id.homepage_folderpanel_titleeditor);
        titleEditor.setGravity(Gravity.CENTER);
        titleEditor.setSingleLine(true);
        titleEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
        titleEditor.setOnEditorActionListener(this);
        titleEditor.addTextChangedListener(this);
        // When beginTitleEdit requests focus, the whole current title is selected, so typing
        // replaces it.
        titleEditor.setSelectAllOnFocus(true);
        // Disabled and not touch-focusable, so a tap reaches dispatchTouchEvent instead of opening
        // the keyboard; beginTitleEdit turns both on again.
        titleEditor.setEnabled(false);
        titleEditor.setFocusableInTouchMode(false);
        final int MAX_TITLE_LENGTH = 30;
        titleEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
        
        titleContainer = new RelativeLayout(mContext);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = cellBottomMargin;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(titleContainer, lp);
        // splitLine is added first so that the editor, added with a BELOW rule on its id, can be
        // positioned under it.
        titleContainer.addView(splitLine, rp);

        final int titleTopMargin = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_margin_top);
        final int titleBottomMargin = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_margin_bottom);
        rp = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
        rp.topMargin = titleTopMargin;
        rp.bottomMargin = titleBottomMargin;
        // Relies on the id given to splitLine above; without it the editor would sit at the top of
        // the container.
        rp.addRule(RelativeLayout.BELOW, R.id.homepage_folderpanel_splitline);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleContainer.addView(titleEditor, rp);

        final int clearFixWidth = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleclearview_width);
        final int clearFixHeight = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleclearview_height);
        final int clearFixMarginRight = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleclearview_margin_right);
        final int clearFixMarginBottom = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleclearview_margin_bottom);

        clearButton = new ImageView(mContext);
        clearButton.setId(R.id.homepage_folderpanel_titleclear);
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(this);
        rp = new RelativeLayout.LayoutParams(clearFixWidth, clearFixHeight);
        rp.rightMargin = clearFixMarginRight;
        rp.bottomMargin = clearFixMarginBottom;
        // The clear button is anchored to the editor's right and bottom edges and then pulled
        // inward by its right and bottom margins.
        rp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.homepage_folderpanel_titleeditor);
        rp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.homepage_folderpanel_titleeditor);
        titleContainer.addView(clearButton, rp);
        
        titleBackgroundName = null;
        titleColorName = "homepage_folderpanel_title_text_color";
        // applyTheme touches splitLine, titleEditor, clearButton and scrollView, so it must run
        // after all of them are created.
        applyTheme();
        
        // Delivered to notify(): a theme change reapplies drawables and colours, and a layout
        // change rebinds the folder if the panel is open.
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.LAYOUT_CHANGED);
	}
	
	/**
	 * Sets the column and row counts to the same value. Both fields are static, so every
	 * FolderPanel shares them, and the new size takes effect on the next bindFolder.
	 */
	public static void setPageSize(int pageSize){
		pageColumns = pageSize;
    	pageRows = pageSize;
	}
	
	
	/**
	 * Reapplies every themed drawable, colour and padding. The title background follows
	 * titleBackgroundName, so a panel in manage or edit mode keeps that background after a theme
	 * change.
	 */
	private void applyTheme(){
		ThemeManager.getInstance().getTheme();
		setBackgroundDrawable(ThemeResources.getDrawable("folder_background.9.png", false));

		splitLine.setBackgroundColor(ThemeResources.getColor("homepage_folderpanel_splitline_color"));
		
        // A null name is the normal, non-editing state, where the title has no background.
        if (titleBackgroundName != null){
        	titleEditor.setBackgroundDrawable(ThemeResources.getDrawable(titleBackgroundName));
        }else{
        	titleEditor.setBackgroundDrawable(null);
        }
        
        titleEditor.setTextColor(ThemeResources.getColor(titleColorName));
        titleEditor.setHighlightColor(ThemeResources.getColor("homepage_folderpanel_title_highlight_color"));
        clearButton.setImageDrawable(ThemeResources.getDrawable("folder_title_clear_button_selector.xml"));

        final int padding = (int)ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_padding_leftright);
        titleEditor.setPadding(padding, 0, padding, 0);
        
        ViewHelper2.setScrollbarDrawable(scrollView, ThemeResources.getDrawable("folder_panel_scrollbar.9.png"));
        ViewHelper2.setOverscrollDrawables(scrollView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
	}
	
	@Override
	public final void notify(NotifyEvent event) {
		// A closed panel ignores layout changes and picks them up the next time bindFolder is
		// called.
		if(event.type == NotificationCenter.THEME_CHANGED){
			applyTheme();
		}else if(event.type == NotificationCenter.LAYOUT_CHANGED){
			if(isOpen){
				bindFolder(folderInfo);
			}
		}
	}
	
	
	/**
	 * Rebuilds the grid from scratch: it resets the scroll, removes all views, sizes the grid and
	 * the content area, then places a view for each qualifying child. Cell occupancy is reset on
	 * each call. needsRefresh is cleared at the end because the grid now matches the model.
	 */
	public final void bindFolder(com.uc.browser.launcher.widget2.FolderWidget folderInfo)
    {
	    this.folderInfo = folderInfo;
        // The folder's launcherModel becomes folderItems; data and fItems below both refer to it.
        LauncherItem data = (folderItems = folderInfo.launcherModel);
        
        scrollView.scrollTo(0, 0);

        com.uc.browser.launcher.widget2.FolderWidget fInfo = this.folderInfo;
        LauncherItem fItems = this.folderItems;
        fInfo.getPageIndex();
        
        gridView.removeAllViews();
        
        int count;

        // Set column and row number for pages
        count = data.childCount() - data.countVisibleChildren();
        // Ceiling division, for example 7 items with 3 columns gives (7 + 2) / 3 = 3 rows.
        rowCount = (count + (pageColumns - 1)) / pageColumns;
        // Same ceiling division with pageRows; with 7 items and pageRows 3 this also gives 3.
        pageNumber = (count + (pageRows - 1)) / pageRows;
        
        gridView.setPortraitSize(pageColumns, rowCount);
        gridView.setLandscapeSize(pageRows, pageNumber);
        
        // count is reassigned: from here it holds the folder widget's page index and bounds the
        // placement loop below.
        count = fInfo.getPageIndex();

        if (titleEditor != null)
        {
        	titleEditor.setText(data.packageName);
        }
        
        LauncherItem item;
        BaseLauncherWidget view;
        
        boolean hasVacant = true;

        int i;
        int position;
        
        // Cleared so cells claimed in an earlier bind do not block placement in this one.
        occupiedCells.clear();
        
       
        int minWidth = com.uc.util.device.DeviceInfo.getMinSize();

        
        ThemeManager.getInstance().getTheme();
        int cellWidth = (int)ThemeResources.getDimension(R.dimen.launcher_widget_width_portrait);
        int cellHeight = (int)ThemeResources.getDimension(R.dimen.launcher_widget_height_portrait);
        ThemeManager.getInstance().getTheme();
        int contentVGap = (int) ThemeResources.getDimension(R.dimen.homepage_folderpanel_celllayout_height_gap);
        
        // Leftover width after the columns. For example, minWidth 720 with 3 columns of 160 leaves
        // 240.
        int cellLayoutHPadding = minWidth - (pageColumns * cellWidth);
        // Splits the leftover into pageColumns + 3 parts and takes two of them; integer division
        // comes first, so 240 / 6 = 40, then 80.
        cellLayoutHPadding = (cellLayoutHPadding / (pageColumns + 3)) * 2;
        
    	int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        
        // Subtracts the panel's own padding so that panel padding plus grid padding equals
        // cellLayoutHPadding on each side; for example 80 - 20 = 60.
        int cellLayoutLeftPadding = cellLayoutHPadding - paddingLeft;
        int cellLayoutRightPadding = cellLayoutHPadding - paddingRight;
        

        gridView.setLandscapePadding(cellLayoutLeftPadding, 0, cellLayoutRightPadding, 0);
        gridView.setPortraitPadding(cellLayoutLeftPadding, 0, cellLayoutRightPadding, 0);
        // Replaces the constructor's metrics with the portrait widget cell size and the folder's
        // vertical gap.
        gridView.setCellMetrics(cellWidth, cellHeight, -1, contentVGap);
        
        LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The content area is one row tall for up to pageColumns items and two rows for more. For
        // example, cellHeight 150 and gap 10 give 2 * 150 + 10 = 310; further rows scroll inside
        // scrollView.
        int rowCnt = ((fItems.childCount() - fItems.countVisibleChildren()) > pageColumns) ? 2 : 1;
        clp.height = rowCnt * cellHeight + (rowCnt - 1) * contentVGap;
        contentLayout.setLayoutParams(clp);

        for (i = 0; i < count; i++)
        {
        	
            position = i;
            item = data.getChild(position);
            
            // Skips children that are null, disabled or carry flag 65536; no cell is reserved for
            // them.
            if (item == null || !item.enabled || item.hasFlag(65536))
                continue;
            
            // The controller supplies the view for each item. Items without a view are skipped and
            // claim no cell.
            view = controller.findViewFor(item);
            if (view != null)
            {

            	if (view instanceof com.uc.browser.launcher.widget2.LauncherWidgetView)
            	{
            		((com.uc.browser.launcher.widget2.LauncherWidgetView)view).setInFolder(true);
            	}

                // Params start from the item's stored cell and span; placeItem may overwrite cellX
                // and cellY.
                final CellLayoutParams params = new CellLayoutParams(item.column,
                		item.row, item.spanX, item.spanY);
                
            	// Linear cell index, for example column 1, row 2 with 3 columns gives 1 + 2 * 3 =
            	// 7.
            	position = item.column + item.row * pageColumns;
            	// An item with a negative column or row gets the first free cell, which is also
            	// written back to the model.
            	if (item.column < 0 || item.row < 0)
            	{

            		hasVacant = placeItem(params, item);
            	}
            	else if (position >= 0)
            	{
            		// A stored cell is only marked as taken, so later items placed by placeItem
            		// skip it.
            		occupiedCells.put(position, true);
            	}
            	else 
            	{
            		hasVacant = placeItem(params, item);
            	}

                // hasVacant starts true and only placeItem changes it. Since placeItem always
                // finds a cell, every item reaching this point is placed.
                if (hasVacant)
                {
                    // Each placed view reports clicks to itemListener.
                    view.clickListener = itemListener;
                    
                    // Let cell know about its pos., so it can update itself on
                    // drawing
                    gridView.placeView(view, params, true);
                }
            }
        }
        
        needsRefresh = false;
    }
	
	/**
	 * Scans linear indices from 0 and claims the first one not marked occupied. It converts the
	 * index to column and row, and writes them to both params and the model item. For example,
	 * occupied {0, 1, 3} with 3 columns gives j = 2, so cellX 2 and cellY 0. All stored values are
	 * true, so size() occupied entries among size() + 1 candidates always leave one free, and the
	 * method returns true.
	 */
	private boolean placeItem(CellLayoutParams params, LauncherItem item)
	{
        // One more cell than occupied entries, so a vacant one is always reached
        for (int j = 0; j <= occupiedCells.size(); j++)
        {
            if (!occupiedCells.get(j))
            {
                // Found vacant spot
                params.cellX = j % pageColumns;
                params.cellY = j / pageColumns;
                
                item.setColumn(params.cellX);
                item.setRow(params.cellY);
                
                occupiedCells.put(j, true);
                return true;
            }
        }
        
        return false;
	}
    
    /**
     * Measures the panel, centres it on the screen to get selfRect, and builds the open or close
     * AnimationSet between that rect and referenceRect. If referenceRect is null or either rect is
     * empty, scale and both offsets stay 0, so the panel animates to or from zero size at its own
     * top-left corner.
     */
    private void prepareAnimation(boolean open, int screenWidth, int screenHeight, Rect referenceRect)
    {
    	Rect selfRect = new Rect();
    	
    	int x, y, w, h;
    	float scale = 0, xOffset = 0, yOffset = 0, s1, s2;
    	
    	// Measures explicitly because the panel may not be laid out yet: the width is the current
    	// width, or the device's min size if it is still 0, and the height is at most the device's
    	// max size.
    	measure(MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : com.uc.util.device.DeviceInfo.getMinSize(), MeasureSpec.EXACTLY),
    			MeasureSpec.makeMeasureSpec(com.uc.util.device.DeviceInfo.getMaxSize(), MeasureSpec.AT_MOST));
    	
    	w = getMeasuredWidth();
    	h = getMeasuredHeight();
    	
    	x = (screenWidth - w) / 2;
    	y = (screenHeight - h) / 2;
    	
    	// Clamps at the screen edge when the panel is larger than the screen in that dimension.
    	if (x < 0) x = 0;
    	if (y < 0) y = 0;
    	
    	selfRect.set(x, y, w + x, h + y);
    	
    	if (open)
    	{
    		AnimationSet as = new AnimationSet(false);
    		if (referenceRect == null 
    				|| selfRect.width() <= 0 || selfRect.height() <= 0 || referenceRect.width() <= 0 || referenceRect.height() <= 0)
    		{
    		}
    		else
    		{
    			// Fits the panel inside referenceRect by aspect ratio. For example, a 600x400
    			// panel (1.5) and a 150x150 rect (1.0) take the width branch: scale 0.25, scaled
    			// height 100, and the panel is centred vertically with (150 - 100) / 2 = 25 of
    			// slack.
    			s1 = (float)selfRect.width() / (float)selfRect.height();
    			s2 = (float)referenceRect.width() / (float)referenceRect.height();
    			
    			if (s1 > s2)
    			{
    				scale = (float)referenceRect.width() / (float)selfRect.width();
    				
    				xOffset = referenceRect.left - selfRect.left;
    				yOffset = referenceRect.top + (referenceRect.height() - scale * selfRect.height()) / 2 - selfRect.top; 
    			}
    			else 
    			{
    				// When the panel is relatively taller, height sets the scale and the scaled
    				// panel is centred horizontally within referenceRect.
    				scale = (float)referenceRect.height() / (float)selfRect.height();
    				
    				xOffset = referenceRect.left + (referenceRect.width() - scale * selfRect.width()) / 2 - selfRect.left;
    				yOffset = referenceRect.top  - selfRect.top; 
    			}
    		}
    		
    		// Scaling pivots on the top-left corner, which is why the translate offsets are
    		// measured between left and top edges.
    		Animation anim = new ScaleAnimation(scale, 1, scale, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
    		anim.setDuration(300);
    		anim.setInterpolator(animInterpolator);
    		as.addAnimation(anim);
    		
    		// Starts at the absolute offset and ends at zero, so the panel moves from the folder's
    		// rect to its centred position while it grows.
    		anim = new TranslateAnimation(Animation.ABSOLUTE, xOffset, Animation.RELATIVE_TO_SELF, 0,
    			Animation.ABSOLUTE, yOffset, Animation.RELATIVE_TO_SELF, 0);
    		anim.setDuration(300);
    		anim.setInterpolator(animInterpolator);
    		as.addAnimation(anim);
    		
    		anim = new AlphaAnimation(0 , 1);
    		anim.setDuration(300);
    		anim.setInterpolator(new DecelerateInterpolator());
    		as.addAnimation(anim);
    		// Keeps the end state applied until onAnimationEnd detaches the animation with
    		// setAnimation(null).
    		as.setFillAfter(true);
    		
    		openAnimation = as;
    		// With this listener, onAnimationStart sets isAnimating and onAnimationEnd clears it,
    		// so touches are ignored for the 300 ms run.
    		openAnimation.setAnimationListener(this);
    	}
    	else 
    	{
    		AnimationSet as = new AnimationSet(false);
    		if (referenceRect == null 
    				|| selfRect.width() <= 0 || selfRect.height() <= 0 || referenceRect.width() <= 0 || referenceRect.height() <= 0)
    		{
    		}
    		else
    		{
    			// Same fit as the open branch, so the close animation ends where the open one
    			// starts.
    			s1 = (float)selfRect.width() / (float)selfRect.height();
    			s2 = (float)referenceRect.width() / (float)referenceRect.height();
    			
    			if (s1 > s2)
    			{
    				scale = (float)referenceRect.width() / (float)selfRect.width();
    				
    				xOffset = referenceRect.left - selfRect.left;
    				yOffset = referenceRect.top + (referenceRect.height() - scale * selfRect.height()) / 2 - selfRect.top; 
    			}
    			else 
    			{
    				scale = (float)referenceRect.height() / (float)selfRect.height();
    				
    				xOffset = referenceRect.left + (referenceRect.width() - scale * selfRect.width()) / 2 - selfRect.left;
    				yOffset = referenceRect.top  - selfRect.top; 
    			}
    		}
    		
    		// Mirrors the open animation in reverse: scale from 1 to the fitted scale, translate
    		// from 0 to the offsets, and alpha from 1 to 0.
    		Animation anim = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
    		anim.setDuration(300);
    		anim.setInterpolator(animInterpolator);
    		as.addAnimation(anim);
    		
    		anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, xOffset,
    			Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, yOffset);
    		anim.setDuration(300);
    		anim.setInterpolator(animInterpolator);
    		as.addAnimation(anim);
    		
    		anim = new AlphaAnimation(1 , 0);
    		anim.setDuration(300);
    		as.setInterpolator(new DecelerateInterpolator());
    		as.addAnimation(anim);
    		as.setFillAfter(true);
    		
    		closeAnimation = as;
    		// onAnimationEnd recognises this set by identity and calls onHidden, so this field
    		// must stay set until the close animation ends.
    		closeAnimation.setAnimationListener(this);
    	}
    }
	
    /**
     * Marks the panel open, builds the open animation when both screen sizes are positive, makes
     * the panel visible, tells the controller to exit edit mode, then either animates or requests
     * focus directly. A null folderRect still animates, with scale and offsets left at 0.
     */
    public final void show(int screenWidth, int screenHeight, Rect folderRect)
    {
        isOpen = true;

        // Computed from the same condition as the check below, so startAnimation runs only when
        // openAnimation has just been prepared.
        boolean hasRect = screenWidth > 0 && screenHeight > 0;
        
        if (screenWidth > 0 && screenHeight > 0)
        {
        	prepareAnimation(true, screenWidth, screenHeight, folderRect);
        }
        
        setVisibility(View.VISIBLE);
        
    	if (controller != null){
    		controller.onExitEditMode();
    	}
        
        if (hasRect)
        {

        	com.uc.util.perf.ViewTracer.recordView(this, "f13");
        	
        	this.startAnimation(openAnimation);
        }
        else
        {
        	// Without an animation, onAnimationEnd never fires, so the focus request it would make
        	// is made here.
        	requestChildFocus(null, null);
        }
    }
    
    /**
     * Unlike show, it also needs a non-null folderRect to animate. Without one, onHidden runs at
     * once and any leftover animation is detached. controller.onShow is called in both cases,
     * before hiding starts.
     */
    public final void hide(boolean animate, int screenWidth, int screenHeight, Rect folderRect){
    	isOpen = false;
        boolean hasRect = screenWidth > 0 && screenHeight > 0 && folderRect != null;
        
        // A requested animation is dropped when the rect or screen size is missing, because
        // closeAnimation would not have been prepared for this call.
        animate = animate && hasRect;
        
        if (screenWidth > 0 && screenHeight > 0 && folderRect != null)
        {
        	prepareAnimation(false, screenWidth, screenHeight, folderRect);
        }
        
    	if (controller != null){
    		controller.onShow();
    	}
    	
    	// When animating, onHidden runs later from onAnimationEnd, once closeAnimation finishes.
    	if (animate)
    	{
        	this.startAnimation(closeAnimation);
    	}
    	else 
    	{
            onHidden();
            setAnimation(null);
    	}
    }
    
    /**
     * Hides the panel, calls folderInfo.getAnimators() only if the grid changed since the last
     * bind, then tells the controller it is hidden.
     */
    private void onHidden(){
    	setVisibility(View.GONE);
    	if (folderInfo != null && needsRefresh)
    	{
    		folderInfo.getAnimators();
    	}
    	
    	if (controller != null){
    		controller.onHide();
    	}
    }
    
    /**
     * Shows close buttons on widget views and hides badges on drag sources. It stores the
     * management background name so that applyTheme and endTitleEdit keep showing it.
     */
    public final void enterManageMode(){
        isManageMode = true;
        titleBackgroundName = "folder_management.9.png";
        setItemsEditable(true);
        setNavigationEditable(false);
        
        ThemeManager.getInstance().getTheme();
        titleEditor.setBackgroundDrawable(ThemeResources.getDrawable(titleBackgroundName));
        
        final int padding = (int)ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_padding_leftright);
        titleEditor.setPadding(padding, 0, padding, 0);
    }

    /**
     * Reverses enterManageMode: it hides close buttons, shows badges again and removes the title
     * background.
     */
    public final void exitManageMode(){
        isManageMode = false;
        titleBackgroundName = null;
        setItemsEditable(false);
        setNavigationEditable(true);
        
        titleEditor.setBackgroundDrawable(null);
        
        ThemeManager.getInstance().getTheme();
        final int padding = (int)ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_padding_leftright);
        titleEditor.setPadding(padding, 0, padding, 0);
    }
    
    /**
     * Visits every grid item. Widget views get loadCloseIcon(false) before their close button is
     * shown or hidden; other views are left unchanged.
     */
    private void setItemsEditable(boolean editable){
        final int count = gridView.getItemCount();
        View view;
        
        for (int i = 0; i < count; i++){
        	view = gridView.getItemAt(i);
        	if (view instanceof BaseLauncherWidget){
        		BaseLauncherWidget widgetView = (BaseLauncherWidget)view;
        		widgetView.loadCloseIcon(false);
        		if (editable){
        			widgetView.showCloseButton();
        		}else{
        			widgetView.hideCloseButton();
        		}
        	}
        }
    }
    
    /**
     * Set editable state for navigation items
     * @param editable True if want to change to edit state
     */
    private void setNavigationEditable(boolean editable){
        final int count = gridView.getItemCount();
        View view;
        
        for (int i = 0; i < count; i++){
        	view = gridView.getItemAt(i);
        	// Only views implementing DragSource have badges; all other children are left
        	// unchanged.
        	if (view instanceof DragSource){
        		if (editable){
        			((DragSource)view).showBadge();
        		}else{
        			((DragSource)view).hideBadge();
        		}
        	}
        }
    }
    
    /**
     * Switches the title to its input look, enables and focuses the editor (select-all applies
     * here), shows the clear button at once without animation, and notifies the controller. The
     * controller is called without a null check.
     */
    public final void beginTitleEdit(){
        isTitleEditing = true;
        
    	titleBackgroundName = "folder_input.9.png";
    	titleColorName = "homepage_folderpanel_title_input_text_color";
        
    	ThemeManager.getInstance().getTheme();
        final int padding = (int)ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_padding_leftright);
        
        titleEditor.setEnabled(true);
        titleEditor.setBackgroundDrawable(ThemeResources.getDrawable(titleBackgroundName));
        titleEditor.setTextColor(ThemeResources.getColor(titleColorName));
        // Removes any text shadow, so the input colour is drawn without one.
        titleEditor.setShadowLayer(0, 0, 0, 0);
        titleEditor.setPadding(padding, 0, padding, 0);
        
        titleEditor.setFocusableInTouchMode(true);
        titleEditor.requestFocus();
        clearButton.setVisibility(View.VISIBLE);
        // Marked shown up front, so the first text change with non-empty text does not replay the
        // show animation.
        clearButtonShown = true;
        
        controller.onFocusChanged();
    }
    
    /**
     * Disables the editor, then commits the title if it is non-blank and different from the
     * current name. It restores the background that matches manage mode, hides the clear button,
     * notifies the controller and records a stats event.
     */
    public final void endTitleEdit(){
        isTitleEditing = false;
        
        titleColorName = "homepage_folderpanel_title_text_color";
        
    	ThemeManager.getInstance().getTheme();
        final int padding = (int)ThemeResources.getDimension(R.dimen.homepage_folderpanel_titleview_padding_leftright);
        
        titleEditor.clearFocus();
        titleEditor.setFocusableInTouchMode(false);
        titleEditor.setEnabled(false);
        
        
        String newTitle = titleEditor.getText().toString();
        
        // Blank or unchanged text reverts the field to the model name; for example "   " trims to
        // length 0 and is replaced.
        if (newTitle.trim().length() == 0 || newTitle.equals(folderItems.packageName))
        {
            // Prevent empty string entered.
            titleEditor.setText(folderItems.packageName);
        }
        else
        {
            // The folder widget receives the new title before the model fields are changed below.
            folderInfo.setTitle(newTitle);
            
            LauncherItem data = folderItems;
            // The model is changed only when the name differs. It is marked modified, its subType
            // and layoutMode are reset, the same reset is applied to each child when type is 1,
            // and observers are then notified.
            if ((newTitle == null ? data.packageName != null : !newTitle.equals(data.packageName)))
            {
           
            	data.modified = 1;
            	data.packageName = newTitle;
            	data.subType = 0;
            	data.layoutMode = 3;
            	
            	if (data.type == 1)
            	{
            		// A null children list is treated as empty.
            		int count = data.children == null ? 0 : data.children.size();
            		LauncherItem child;
            		for (int i = 0; i < count; i++)
            		{
            			child = (LauncherItem) data.children.get(i);
            			child.subType = 0;
            			child.setLayoutMode(3);
            		}
            	}
                
            	data.notifyObservers();
            }
            
            // Asks the folder widget to redraw after its title changed.
            folderInfo.invalidate();

        }
    
        if (isManageMode){
            titleBackgroundName = "folder_management.9.png";
            titleEditor.setBackgroundDrawable(ThemeResources.getDrawable(titleBackgroundName));
        }else{
            titleBackgroundName = null;
        	titleEditor.setBackgroundDrawable(null);
        }
        
        titleEditor.setTextColor(ThemeResources.getColor(titleColorName));
        titleEditor.setPadding(padding, 0, padding, 0);
        
        clearButton.setVisibility(View.INVISIBLE);
        // Removes any show or hide animation left applied by fillAfter, so the next edit starts
        // from a plain button.
        clearButton.clearAnimation();
        clearButtonShown = false;

        controller.onLayoutReady();
        
        StatsModel.addCustomStats("sy_10");
    }
    
    public final ScrollView getScrollView(){
    	return scrollView;
    }

    /**
     * Copies contentLayout's frame, then shifts it by the panel's own left and top, giving the
     * grid area in the coordinates of the panel's parent. For example, content at (20, 0) in a
     * panel at (0, 300) gives a top-left of (20, 300).
     */
    public final void getFolderBounds(Rect bounds)
    {
    	if (bounds != null) 
    	{
    		bounds.left = contentLayout.getLeft();
    		bounds.top = contentLayout.getTop();
    		bounds.right = contentLayout.getRight();
    		bounds.bottom = contentLayout.getBottom();
    		bounds.offset(getLeft(), getTop());
    	}
    }

    public final View getTitleContainer(){
        return titleContainer;
    }
    
    public final View getTitleEditor(){
        return titleEditor;
    }
    
    //----------------------------------------------------------
    // TextWatcher implementation
    //----------------------------------------------------------
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after){
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count){
    }
    
    /**
     * Acts only while editing. The two clear-button animations are created once, on first use, and
     * kept in static fields of ClearButtonAnimations, so every panel shares them. Both scale
     * around the button's centre and last 300 ms, and the show scale uses an overshoot
     * interpolator.
     */
    @Override
    public final void afterTextChanged(Editable s){
        if (isTitleEditing){
            int length = s.length();
            
            // For example, clicking the clear button sets the text to "", which reaches this
            // branch and plays the hide animation.
            if (length == 0 && clearButtonShown){
                if (ClearButtonAnimations.hideAnimation == null){
                    ClearButtonAnimations.hideAnimation = new AnimationSet(false);
                    Animation anim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(300);
                    anim.setInterpolator(animInterpolator);
                    ClearButtonAnimations.hideAnimation.addAnimation(anim);
                    anim = new AlphaAnimation(1, 0);
                    anim.setDuration(300);
                    anim.setInterpolator(animInterpolator);
                    ClearButtonAnimations.hideAnimation.addAnimation(anim);
                    ClearButtonAnimations.hideAnimation.setFillAfter(true);
                }
                clearButton.startAnimation(ClearButtonAnimations.hideAnimation);
                clearButtonShown = false;
            }else if (length > 0 && !clearButtonShown){
                if (ClearButtonAnimations.showAnimation == null){
                    ClearButtonAnimations.showAnimation = new AnimationSet(false);
                    Animation anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(300);
                    anim.setInterpolator(new OvershootInterpolator());
                    ClearButtonAnimations.showAnimation.addAnimation(anim);
                    anim = new AlphaAnimation(0, 1);
                    anim.setDuration(300);
                    anim.setInterpolator(animInterpolator);
                    ClearButtonAnimations.showAnimation.addAnimation(anim);
                    ClearButtonAnimations.showAnimation.setFillAfter(true);
                }
                clearButton.startAnimation(ClearButtonAnimations.showAnimation);
                clearButtonShown = true;
            }
        }
    }
    //----------------------------------------------------------
    
    //----------------------------------------------------------
    // OnEditorActionListener implementation
    //----------------------------------------------------------
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the IME Done action ends editing and consumes the event; other actions return false
        // so the default handling applies.
        boolean result = false;
        
        switch (actionId)
        {
        case EditorInfo.IME_ACTION_DONE:
            endTitleEdit();
            result = true;
            break;
        }
        
        return result;
    }
    //----------------------------------------------------------
    
    //----------------------------------------------------------
    // OnClickListener implementation
    //----------------------------------------------------------
    @Override
    public final void onClick(View v){
        // This listener is set only on clearButton. Emptying the text triggers afterTextChanged,
        // which hides the button.
        titleEditor.setText("");
    }
    //----------------------------------------------------------
    
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev){
        // While an animation runs, every touch is dropped: children get nothing and false is
        // returned. Otherwise children receive the event first through super, and the title
        // tracking runs afterwards.
        boolean result = false;

        if (!isAnimating) 
        {
            final int action = ev.getAction();
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            
            result = super.dispatchTouchEvent(ev);
        	if (action == MotionEvent.ACTION_DOWN) 
        	{
        		touchOnTitle = false;
        		
        		// The hit rect is in this panel's coordinates, the same space as ev.getX() and
        		// ev.getY().
        		titleContainer.getHitRect(tempRect);
        		
        		if (tempRect.contains(x, y)) 
        		{
        			touchOnTitle = true;
        		}
        	}
        	else if (action == MotionEvent.ACTION_UP)
        	{
                // A tap on the title starts editing only outside manage mode and when editing is
                // not already active.
                if (!isManageMode && !isTitleEditing && touchOnTitle) 
                {
            		titleContainer.getHitRect(tempRect);
            		
            		if (tempRect.contains(x, y)) 
            		{
                        beginTitleEdit();
            		}
                }
        	}
        	
        	if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
        	{
        		touchOnTitle = false;
        	}
        }
        
        return result;
    }
    
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event){
    	// The controller gets the first chance at every key event; super handles the event only if
    	// the controller did not consume it.
    	boolean result = false;
    	
    	if (controller != null){
    		result = controller.handleKey(event);
    	}
    	
        return result ? result : super.dispatchKeyEvent(event);
    }
    
    //-----------------------------------------------------
    // AnimationListener implementation
    //-----------------------------------------------------
    @Override
    public final void onAnimationEnd(Animation animation){
        // Clears the flag set in onAnimationStart, so touch dispatch resumes after either
        // animation.
        isAnimating = false;
        
        if (animation == closeAnimation)
        {
        	onHidden();
        }
        else if (animation == openAnimation)
        {
            requestChildFocus(null, null);
        	
        	com.uc.util.perf.ViewTracer.endRecord("f13");
        }
        
        // Detaches the finished animation so its fillAfter transform stops being applied.
        setAnimation(null);
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation){
    }
    
    @Override
    public final void onAnimationStart(Animation animation){
        isAnimating = true;
    }
    //-----------------------------------------------------
    
    public final boolean isGridBusy(){
        // True while the grid still has animations pending; onDragOver and moveDraggedViewTo
        // ignore input in that state.
        return gridView.hasPendingAnimations();
    }

    /**
     * Return the grid layout contained.
     * @return The grid layout
     */
    public final CellGridLayout getGridView(){
        return gridView;
    }

    /**
     * Moves the dragged view into the cell of the hovered view and stores the new cell in its item.
     */
    static void moveDraggedViewTo(FolderPanel panel, CellGridLayout layout, View target, DragInfo dragInfo)
    {
        // Acts only when both views exist, differ, belong to the same layout and the layout is
        // idle.
        if (layout != null && target != null && dragInfo != null && dragInfo.view != null
                && target != dragInfo.view && !layout.hasPendingAnimations())
        {
            CellGridLayout source = dragInfo.sourceLayout;
            View dragged = dragInfo.view;
            if (source == layout && layout.getViewCell(target, panel.tmpLocation) && layout.getViewCell(dragged, panel.tmpLocation2))
            {
                // Shifts the cells from the dragged view's cell to the target's cell, then marks
                // the target cell occupied for the dragged view.
                layout.shiftCells(panel.tmpLocation2, panel.tmpLocation);
                layout.setOccupied(panel.tmpLocation[0], panel.tmpLocation[1], 1, 1, true);
                CellLayoutParams params = (CellLayoutParams) dragged.getLayoutParams();
                if (params != null)
                {
                    params.cellX = panel.tmpLocation[0];
                    params.cellY = panel.tmpLocation[1];
                    // forceLayout is turned on temporarily so layoutChild recomputes x and y, then
                    // set back to its previous value.
                    boolean oldForceLayout = params.forceLayout;
                    params.forceLayout = true;
                    layout.layoutChild(params);
                    params.forceLayout = oldForceLayout;
                    int x = params.x;
                    int y = params.y;
                    // Positions the view at its new cell immediately instead of waiting for the
                    // next layout pass.
                    dragged.layout(x, y, dragged.getWidth() + x, dragged.getHeight() + y);
                    int cellX = panel.tmpLocation[0];
                    int cellY = panel.tmpLocation[1];
                    if (dragged instanceof BaseLauncherWidget)
                    {
                        LauncherItem item = ((BaseLauncherWidget) dragged).launcherModel;
                        if (item != null)
                        {
                            // The model item is pinned to screen 0 at its new column and row.
                            item.setScreen(0);
                            item.setColumn(cellX);
                            item.setRow(cellY);
                        }
                    }
                }
            }
        }
    }

	//---------------------------------------------------------------
    // Implementation of GridListener
    //---------------------------------------------------------------
    @Override
    public final void onChildMoved(CellGridLayout layout, View child, int cellX, int cellY)
    {
        // Events from any other grid are ignored.
        if (layout != gridView) return;

        if (child instanceof BaseLauncherWidget){
            final LauncherItem item = ((BaseLauncherWidget)child).launcherModel;
            if (item != null)
            {
            	// Keeps the model in step with the grid: screen 0 at the reported cell.
            	item.setScreen(0);
        		item.setColumn(cellX);
        		item.setRow(cellY);
            }
        }
    }

    @Override
    public final void onGridUpdated(CellGridLayout layout)
    {
    }

    @Override
    public final void onGridChanged(CellGridLayout layout)
    {
        // Marks the model as changed so onHidden calls folderInfo.getAnimators() when the panel
        // hides.
        needsRefresh = true;
    }
    //---------------------------------------------------------------
    
    /**
     * Notify the host once the panel has shown
     */
    public final void notifyShown()
    {
    	// Counterpart of show, which calls onExitEditMode; this tells the controller to enter edit
    	// mode again.
    	if (controller != null)
    	{
    		controller.onEnterEditMode();
    	}
    }
    
    //---------------------------------------------------------------
    // Implementation of WidgetActionHandler
    //---------------------------------------------------------------
    @Override
    public final void onActionItem(final DragInfo cmd)
    {
    	// Takes the drag view's rect relative to the drag layer and chains two runnables, with
    	// dragStart holding shadowAnim. It then ends the drag, clears its state, and animates the
    	// drag view to the captured top-left, passing dragStart to animateTo.
    	if (cmd == null) return;
    	
        cmd.dragLayer.getRelativeRect(cmd.dragView, tempRect);
        int x = tempRect.left;
        int y = tempRect.top;
        

        ShowViewRunnable shadowAnim = new ShowViewRunnable(this, cmd);
        RunAfterRunnable dragStart = new RunAfterRunnable(this, cmd, shadowAnim);
        
        cmd.endDrag();
        cmd.clearDragState();
        
        cmd.animateTo(x, y, dragStart);
    }
    
    @Override
    public final void onDragExit()
    {
        // Forgets the hovered view and cancels the pending drag task scheduled by onDragEnter.
        focusedView = null;
        dragHelper.cancel();
    }
    
    public final void resetDragHelper()
    {
        dragHelper.cancel();
    }
    
    @Override
    public final void onDragOver(final DragInfo cmd)
    {
        // Drag-over events are ignored while the grid animates.
        if (cmd == null || gridView.hasPendingAnimations()) return;

        dragBounds.set(cmd.bounds);
        
        // An empty drag rect cannot overlap anything, so it is ignored.
        if (dragBounds.width() == 0 || dragBounds.height() == 0) return;
        
        int wsScrollX, wsScrollY;
    	wsScrollX = scrollView.getScrollX();
    	wsScrollY = scrollView.getScrollY();
        
    	// Shifts the bounds by the panel's left and top and adds the scroll offsets, which puts
    	// them in the grid's scrolled content space.
    	dragBounds.offset(-mLeft + wsScrollX, -mTop + wsScrollY);
        
    	View v = gridView.findChildOverlapping(dragBounds, cmd.dragView);
    	
    	if (v != null) {
    		ViewGroup.LayoutParams lp = v.getLayoutParams();
    		// A locked cell is never a hover target; the event is dropped without changing
    		// focusedView.
    		if ((lp instanceof CellLayoutParams) && ((CellLayoutParams)lp).locked) {
    			return;
    		}
    	}
        
        if (v != null)
        {
            // Moving onto a different view cancels the hover pending for the previous one.
            if (v != focusedView) hoverHelper.cancel();
            focusedView = v;
            
            dragRect.left = v.getLeft();
            dragRect.top = v.getTop();
            dragRect.right = v.getRight();
            dragRect.bottom = v.getBottom();
            
            // When the view reports icon bounds, they overwrite dragRect, and the result is
            // shifted by the view's offset within gridView when that offset can be found.
            if (v instanceof DragSource && ((DragSource)v).getIconBounds(dragRect))
            {
    			if (ViewHelper2.getOffsetWithinParent(gridView, v, locationBuf))
				{
    				dragRect.offset(locationBuf[0], locationBuf[1]);
				}
            }

            tempRect.set(dragRect);
            int width, height;
            if( tempRect.intersect(dragBounds)
                    && (width = tempRect.width()) != 0
                    && (height = tempRect.height()) != 0)
            {
                // Hover needs more than 40% of the target rect covered. For example, a 100x100
                // target with a 70x60 intersection gives 4200 / 10000 = 0.42, which schedules the
                // hover task after 100 ms; a smaller overlap cancels it.
                if ((float) (width * height) / (dragRect.width() * dragRect.height()) > 0.4f)
                {
                    BaseDragListener cb = this.hoverRunnable;
                    CellGridLayout w = gridView;
                    
                    // Schedules only when nothing is pending, so repeated drag-over events do not
                    // restart the 100 ms delay.
                    if (!hoverHelper.scheduled)
                    {
                    	cb.workspace = w;
                        cb.dragView = v;
                        cb.dragInfo = cmd;
                        hoverHelper.task = cb;
                        hoverHelper.schedule(100);
                    }
                }
                else
                {
                    hoverHelper.cancel();
                }
            }
        }
    }
    
    @Override
    public final void onDragEnter()
    {
        BaseDragListener cb;
        
        // Entering the panel resets hover state and schedules dragCallback after 300 ms;
        // onDragExit or resetDragHelper cancels it.
        focusedView = null;
        hoverHelper.cancel();
        
        cb = this.dragCallback;
        
        dragHelper.task = cb;
        dragHelper.schedule(300);
    }
    
    @Override
    public final boolean canHandleItem(DragInfo cmd)
    {
    	// Accepts every drag.
    	return true;
    }
    
    @Override
    public final void onActionRect(Rect outRect)
    {
        // Reports the panel's frame in its parent's coordinates as the drop area.
        outRect.left = getLeft();
        outRect.top = getTop();
        outRect.right = getRight();
        outRect.bottom = getBottom();
    }
    //---------------------------------------------------------------
    
    public final void getRelativeRect(View v, Rect outRect)
    {
    	// Subtracts this panel's window location from the view's window location, so the rect is
    	// relative to the panel. It uses measured sizes; for example, a panel at (0, 200) and a
    	// view at (40, 260) give a top-left of (40, 60).
    	getLocationInWindow(locationBuf);
    	int x0 = locationBuf[0], y0 = locationBuf[1];
    	v.getLocationInWindow(locationBuf);
    	int x1 = locationBuf[0], y1 = locationBuf[1];
    	
    	int dx = x1 - x0, dy = y1 - y0;
    	
    	outRect.set(dx, dy, dx + v.getMeasuredWidth(), dy + v.getMeasuredHeight());
    }
    
    public final View findViewAt(int x, int y)
    {

    	// Adds the scroll offsets. getDrawingRect also includes them, so the test checks that the
    	// point lies inside the visible part of the scroll view before hit-testing the grid.
    	x += scrollView.getScrollX();
    	y += scrollView.getScrollY();
    	
    	scrollView.getDrawingRect(tempRect);
    	
    	if (tempRect.contains(x, y)) 
    	{
    		return gridView.getChildAtPoint(x, y);
    	}
    	
    	return null;
    }
    
    public final void attachItem(View child)
    {
    	// Passes the view to gridView.removeViewAnimated with both flags set to true.
    	gridView.removeViewAnimated(child, true, true);
    }
    
    public final int getItemCount()
    {
        return gridView.getItemCount();
    }
    
    @Override
    public final void setVisibility(int visibility)
    {
    	// Calls super only on a real change, so repeated VISIBLE or GONE calls from show, hide and
    	// onHidden do nothing.
    	if (getVisibility() != visibility)
    	{
    		super.setVisibility(visibility);
    	}
    }
}
