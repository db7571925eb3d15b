/*
 * One message-management row: an icon on the left, a title with an optional description in the
 * middle, and a switch image on the right, all inside a themed frame. The constructor builds the
 * view tree once through lazy getters, applies theme images and colors through updateBackground,
 * and registers for theme changes so that step runs again later. A tap on the content area goes
 * through ItemClickListener, which flips checked and calls the SwitchListener. On each bind the
 * adapter fills the title, description and icon and calls setChecked and updateBitmapBackground
 * itself.
 */
package com.uc.browser.msgcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

/**
 * 消息管理页面cell的view。
 */
public final class MessageItemView extends FrameLayout implements NotifyListener {
    /**
     * 该cell的位置类型，不同类型的cell具有不同的背景图片和上下item间隔线。
     * 该成员需要在构造中赋值。
     */
    private CellType cellType;
    /**
     * cell的外层容器，背景为上下item间隔线。
     */
    private FrameLayout frameContainer = null;
    /**
     * cell的内容布局，点击时切换switch状态。
     */
    private RelativeLayout contentLayout = null;
    /**
     * icon视图，背景为icon图片，变更时需要重新设置背景图片。
     */
    private View backgroundView = null;
    /**
     * icon的容器，背景为app_icon_bg.png。
     */
    private LinearLayout iconContainer = null;
    /**
     * icon图片，一般情况下是应用的icon，可能为null。
     */
    Bitmap iconBitmap;
    /**
     * 标题和描述的容器。
     */
    private RelativeLayout itemContainer = null;
    /**
     * 标题控件，类型为文本的消息的标题内容控件。
     */
    private TextView titleView = null;
    /**
     * 附加描述控件，类型为文本的消息的描述内容控件。
     */
    private TextView descriptionView = null;
    /**
     * cell的switch控件。
     */
    private ImageView switchButton = null;
    
    /**
     * cell的switch状态。
     */
    boolean checked;
    
    /**
     * 点击事件，即switch button的切换处理。
     */
    SwitchListener listener;
    
    
    /**
     * 构造拥有对应的切换监听器的cell，其背景由该cell是属于Header、Footer、Middle
     * 或OnlyOne类型决定。
     * @param aContext
     * @param aSwitchListener 该cell的状态改变
     * 通知的接口。
     * @param aCellType 该cell的位置类型。
     */
    public MessageItemView(final Context         aContext,
            SwitchListener aSwitchListener, final CellType aCellType) {
        super(aContext);
        
        // The cell type must be CellOnlyOne, CellHeader, CellMiddle or CellFooter;
        // updateBackground asserts on any other type.
        cellType = aCellType;
        // ItemClickListener reports switch changes to this listener; ManagementAdapter passes the
        // owning list here.
        listener = aSwitchListener;

        ThemeManager.getInstance().getTheme();
        // This horizontal padding uses the same dimension as the GroupTitleView side margins, so
        // rows line up with their headers.
        int tmpSpacingValue = (int) ThemeResources.getDimension(R.dimen.message_management_list_view_left_or_rigth_spacing);
        setPadding(tmpSpacingValue, 0, tmpSpacingValue, 0);
        // The tree runs from this row to frameContainer to a contentLayout that fills it; the
        // icon, text and switch are added to contentLayout below.
        addView(getFrameContainer());
        getFrameContainer().addView(getContentLayout(), new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 下面的主要是写死的布局，比如icon的位置等等
        ThemeManager.getInstance().getTheme();
        RelativeLayout.LayoutParams tmpIconContainerParam = new RelativeLayout.LayoutParams(
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_view_width),
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_view_height));
        tmpIconContainerParam.setMargins(
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_left_margin),
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_top_margin),
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_right_margin),
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_bottom_margin));
        // The icon container has a fixed size and themed margins and, with no position rules, sits
        // at the layout's top-left.
        getContentLayout().addView(getIconContainer(), tmpIconContainerParam);

        ThemeManager.getInstance().getTheme();
        RelativeLayout.LayoutParams tmpItemContainerParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) ThemeResources.getDimension(R.dimen.message_management_item_view_height));
        // Both getters create their views with fixed ids on first call, so these rules have ids to
        // point at even though the switch button is added after this container; RelativeLayout
        // resolves sibling rules at layout time, whatever the add order.
        tmpItemContainerParam.addRule(RelativeLayout.RIGHT_OF, getIconContainer().getId());
        tmpItemContainerParam.addRule(RelativeLayout.LEFT_OF, getSwitchButton().getId());
        tmpItemContainerParam.addRule(RelativeLayout.CENTER_VERTICAL);
        getContentLayout().addView(getItemContainer(), tmpItemContainerParam);

        ThemeManager.getInstance().getTheme();
        RelativeLayout.LayoutParams tmpSwitchButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tmpSwitchButtonParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.message_management_switch_button_right_margin);
        // The switch sits at the right edge with a themed right margin and is centered vertically.
        tmpSwitchButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tmpSwitchButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        getContentLayout().addView(getSwitchButton(), tmpSwitchButtonParams);
                
        // 更新cell的背景图片。
        updateBackground();
        
        // 注册皮肤更新处理。
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
    }
    
    /**
     * 获取cell的外层容器。
     * @return cell的外层容器。
     */
    private FrameLayout getFrameContainer() {
        if (null == frameContainer) {
            frameContainer = new FrameLayout(getContext());
        }
        return frameContainer;
    }
    
    private RelativeLayout getContentLayout() {
        if (contentLayout == null) {
            contentLayout = new RelativeLayout(getContext());
            // The listener sits on the content layout, which holds the icon, text and switch, so
            // the whole row acts as the toggle.
            contentLayout.setOnClickListener(new ItemClickListener(this));
        }
        return contentLayout;
    }
    
    private View getBackgroundView() {
        if (null == backgroundView) {
            // A plain view whose background is the icon bitmap; see updateBitmapBackground.
            backgroundView = new View(getContext());
        }
        return backgroundView;
    }
    
    private LinearLayout getIconContainer() {
        if (iconContainer == null) {
            iconContainer = new LinearLayout(getContext());
            ThemeManager.getInstance().getTheme();
            LinearLayout.LayoutParams tmpIconLayoutParam = new LinearLayout.LayoutParams(
                    (int) ThemeResources.getDimension(R.dimen.message_management_icon_view_width),
                    (int) ThemeResources.getDimension(R.dimen.message_management_icon_view_height));
            tmpIconLayoutParam.topMargin = (int) ThemeResources.getDimension(R.dimen.message_management_icon_view_top_margin);
            // The icon view has a fixed themed size and top margin, and the gravity below centers
            // it horizontally at the top of the container.
            iconContainer.addView(getBackgroundView(), tmpIconLayoutParam);
            iconContainer.setId(10001);
            iconContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        return iconContainer;
    }
    
    private ImageView getSwitchButton() {
        if (switchButton == null) {
            // The fixed id lets the item container be laid out LEFT_OF the switch.
            switchButton = new ImageView(getContext());
            switchButton.setId(10002);
        }
        return switchButton;
    }
    
    /**
     * 获取标题和描述所在的内容区域。
     * @return 显示内容的区域。never null.
     */
    final ViewGroup getItemContainer() {
        if (itemContainer == null) {
            itemContainer = new RelativeLayout(getContext());
            // ManagementAdapter adds the title and description later, not here.
            itemContainer.setGravity(Gravity.CENTER_VERTICAL);
        }
        return itemContainer;
    }
    
    /**
     * 获取标题控件。
     * @return 标题控件。never null.
     */
    final TextView getTitleView() {
        if (null == titleView) {
            titleView = new TextView(getContext());
            // The fixed id lets ManagementAdapter place the description BELOW the title.
            titleView.setId(10003);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            ThemeManager.getInstance().getTheme();
            // The size is set once on creation; colors come from updateBackground.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) ThemeResources.getDimension(R.dimen.message_management_detail_block_name_text_size));
        }
        return titleView;
    }
    
    /**
     * 获取描述控件。
     * @return 描述控件。never null.
     */
    final TextView getDescriptionView() {
        if (null == descriptionView) {
            descriptionView = new TextView(getContext());
            // A separate fixed id; ManagementAdapter adds or removes this view on each bind
            // depending on the item kind.
            descriptionView.setId(10004);
            descriptionView.setGravity(Gravity.CENTER_VERTICAL);
            ThemeManager.getInstance().getTheme();
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            		(int) ThemeResources.getDimension(R.dimen.message_management_detail_block_description_text_size));
        }
        return descriptionView;
    }
    
    /**
     * 设置switch button的状态。
     * @param aNeedFireListener true为开，false为关。
     */
    public final void setChecked(final boolean aNeedFireListener) {
        // Does nothing when the state is unchanged and never calls the listener, so the adapter
        // can use it during binds without raising a switch event.
        if (checked != aNeedFireListener) {
            checked = aNeedFireListener;
            this.updateSwitchImage();
        }
    }


    /**
     * 更新switch button的图片。
     */
    private void updateSwitchImage() {
    	ThemeManager.getInstance().getTheme();
	    // Picks one of two theme images according to checked.
	    final String imageName = checked ? "combox_choose.png" : "combox.png";
	    getSwitchButton().setImageDrawable(ThemeResources.getDrawable(imageName));
    }
    
    /**
     * 更新cell背景图片。
     */
    private void updateBackground() {
    	// Reapplies every theme-dependent look: the switch image, the icon frame and icon, the
    	// text colors, and then the two background drawables chosen by cellType.
    	ThemeManager.getInstance().getTheme();
        // 更新switch button的图片。
        updateSwitchImage();
        
        // 更新icon区域的背景图片。
        getIconContainer().setBackgroundDrawable(ThemeResources.getDrawable("app_icon_bg.png"));
        // Reapplies the current icon so its theme transform uses the new theme.
        updateBitmapBackground();
        
        // 更新标题的颜色。
        getTitleView().setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
        getDescriptionView().setTextColor(ThemeResources.getColor("setting_item_summary_color"));

        String contentLayoutBackgroundName = null, frameContainerBackgroundName = null;

        // Each of the four item types maps to its own pair of content and frame drawables; for
        // example, a group of three rows gets the CellHeader, CellMiddle and CellFooter pairs in
        // order.
        switch (cellType) {
            case CellOnlyOne:
                contentLayoutBackgroundName  = "item_single_background.xml";
                frameContainerBackgroundName = "item_single_line_frame_background.xml";
                break;
            case CellHeader:
                contentLayoutBackgroundName  = "item_top_background.xml";
                frameContainerBackgroundName = "item_top_line_frame_background.xml";
                break;
            case CellMiddle:
                contentLayoutBackgroundName  = "item_middle_background.xml";
                frameContainerBackgroundName = "item_middle_line_frame_background.xml";
                break;
            case CellFooter:
                contentLayoutBackgroundName  = "item_bottom_background.xml";
                frameContainerBackgroundName = "item_bottom_line_frame_background.xml";
                break;
            case GroupTitle:
            case GroupEmptyTitle:
            case TitleTips:
            // Header types are not valid for item rows; they leave both names null and fail the
            // assert.
            default:
                contentLayoutBackgroundName = null;
                UCAssert.fail();
                break;
        }

        ThemeManager.getInstance().getTheme();

        getContentLayout().setBackgroundDrawable(
            ThemeResources.getDrawable(contentLayoutBackgroundName));
        getFrameContainer().setBackgroundDrawable(
            ThemeResources.getDrawable(frameContainerBackgroundName));
    }
    
    /**
     * 皮肤切换处理。
     * {@inheritDoc}
     */
    @Override
    public final void notify(final NotifyEvent aEvent) {
    	if (NotificationCenter.NOTIFY_THEME_CHANGED == aEvent.type) {
    		// A theme switch also updates rows already on screen, including the icon wrapper.
    		updateBackground();
    	}
    }

    final void updateBitmapBackground() {
        // While iconBitmap is null the icon background is cleared. Each call wraps the bitmap in a
        // new BitmapDrawable and applies the theme transform to that wrapper before it becomes the
        // icon background.
        if (null != iconBitmap) {
            BitmapDrawable d = new BitmapDrawable(getResources(), iconBitmap);
            ThemeManager.getInstance().getTheme().transformDrawable(d);
            getBackgroundView().setBackgroundDrawable(d);
        } else {
            getBackgroundView().setBackgroundDrawable(null);
        }
    }
}
