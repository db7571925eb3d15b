/*
 * A row in the settings list whose child views depend on a numeric item type. applyType turns the
 * type into flags (left icon, right icon, value text) and icon names; the full constructor then
 * builds a RelativeLayout with an optional left icon, a vertical column with the title and
 * optional summary, and an optional right icon and value text, linked by fixed view ids in LEFT_OF
 * and RIGHT_OF rules. setValue shows the value as a checkbox state for type 1, as raw text, or as
 * an options label picked by its integer; setTitle adds "new" markers; setEnabled recolors. Other
 * constructors wrap a SettingItemContainer or build a title-only type-4 row.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.IField;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

/**
 * <p>View class for item in setting menu
 */
public final class SettingItem extends LinearLayout {

    /**
     * Set only by the container constructor, which creates none of the standard views.
     */
    public SettingItemContainer customView = null;
    
    /**
     * Identifies the setting; onTouchEvent puts it in the view tag for bubble taps, and the
     * divider constructor sets "ITEM_TYPE_DIVIDER".
     */
    public String key;
    /**
     * For type 1, "1" means checked; for other types it is shown as text or parsed as an index
     * into options.
     */
    public String value;
    @IField("mTitle")
    public String title;
    public String description;
    /**
     * Types 4, 6 and 8 never show a pressed state; type 8 keeps its title color when enabled state
     * changes; type 1 drives the right icon's selected state.
     */
    public byte itemType;
    
    public String iconName;
    public String summary;
    public String extraInfo;
    public String checkboxName;
    
    
    /**
     * Labels shown in valueView, indexed by the integer value.
     */
    public String[] options;
    public boolean active = true;
    /**
     * 标题居中显示
     */
    public boolean centerText = false;
    
    /**
     * The four has* flags are set only by applyType and decide which child views the full
     * constructor creates.
     */
    private boolean hasLeftIcon = false;
    private boolean hasSummary = false;
    private boolean hasRightIcon = false;
    private boolean hasValueView = false;
    
    /**
     * When true, no summary view is built; a non-empty summary becomes a bubble icon after the
     * title, and taps on that area are tagged with key.
     */
    public boolean isCompact;
    /**
     * When true, hasSummary is true even with an empty summary or a non-Chinese language setting.
     */
    private boolean hideSummary;
    /**
     * When true, setTitle adds a "new" marker to the value view or the title.
     */
    private boolean valueNewFlag = false;
    public boolean titleNewFlag = false;
    
    /**
     * 左侧图标
     */
    public ImageView leftIconView;
    
    /**
     *标题
     */
    @IField("mTitleView")
    public TextView titleView;

    /**
     *摘要，用于小文本说明
     */
    @IField("mSummaryView")
    public TextView summaryView;
    
    /**
     *值
     */
    @IField("mValueView")
    public TextView valueView;
    
    /**
     *右侧图片用于表达选择状态
     */
    @IField("mIconView")
    public ImageView rightIconView;
    
    /**
     * Wraps a caller-built container at full width. No title or value views are made, so applyType
     * here only records the type and flags.
     */
    public SettingItem(Context context, byte itemType, SettingItemContainer container) {
        super(context);

        applyType(itemType);

        LinearLayout.LayoutParams lp = 
            new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                          LayoutParams.WRAP_CONTENT);
        customView = container;
        addView(customView, lp);
        setClickable(false);
        
    }
    
    /**
     * Order matters: centerText must be set before applyType because type 3 reads it, the views
     * must exist before setValue and setTitle, and setValue runs before setTitle because the "new"
     * marker checks whether value is empty.
     */
    public SettingItem(Context context, byte itemType,
                       String key, String value, String title,
                       String summary, String[] valueDescriptions,
                       boolean hideSummary, String extraInfo,
                       boolean valueNewFlag, boolean titleNewFlag,
                       boolean isCompact, boolean centerText) {
        super(context);
        
        this.hideSummary = hideSummary;
        this.isCompact = isCompact;
        this.valueNewFlag = valueNewFlag;
        this.titleNewFlag = titleNewFlag;
        this.centerText = centerText;
        this.extraInfo = extraInfo;
        
        // Example: summary "x" in Chinese gives true; summary "x" in another language gives false
        // unless hideSummary is true.
        this.hasSummary = (!StringUtils2.isEmpty(summary) && SettingModel.isZhLanguage() || this.hideSummary);
        
        applyType(itemType);
        
        /// LinearLayout allItemViewContainer
        ThemeManager.getInstance().getTheme();
        
        int allItemViewContainerHeight = (int)ThemeResources.getDimension(R.dimen.setting_item_default_height);
        int paddingLeft = (int)ThemeResources.getDimension(R.dimen.setting_item_padding_left);
        
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                allItemViewContainerHeight);
        
        RelativeLayout allItemViewContainer 
            = new RelativeLayout(mContext);
        allItemViewContainer.setLayoutParams(containerLp);
        allItemViewContainer.setGravity(Gravity.CENTER_VERTICAL);
        allItemViewContainer.setPadding(paddingLeft, 0, 0, 0);
        
        /// left icon
        if(hasLeftIcon) {
            int leftIconViewWidth = (int)ThemeResources.getDimension(R.dimen.setting_item_left_icon_width);
            int leftIconViewHeight = (int)ThemeResources.getDimension(R.dimen.setting_item_left_icon_height);
            
            RelativeLayout.LayoutParams viewLayoutLeftIcon = new RelativeLayout.LayoutParams(
                    leftIconViewWidth, leftIconViewHeight);
            viewLayoutLeftIcon.addRule(RelativeLayout.CENTER_VERTICAL);

            int leftMargin = (int)ThemeResources.getDimension(R.dimen.cloudsync_setting_imagemarginleft);
            int rightMargin = (int)ThemeResources.getDimension(R.dimen.cloudsync_setting_imagemarginright);

            viewLayoutLeftIcon.setMargins(leftMargin, 0, rightMargin, 0);
            leftIconView = new ImageView(mContext, null, 0);
            leftIconView.setId(0xff1);

            leftIconView.setLayoutParams(viewLayoutLeftIcon);
            allItemViewContainer.addView(leftIconView);
        }
        
        RelativeLayout.LayoutParams mTextContainerLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        mTextContainerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The text column ends left of the value view if there is one, else left of the right
        // icon, else at the parent's right edge; RelativeLayout resolves these ids at layout time,
        // after all children are added.
        if (hasValueView) {
            mTextContainerLayoutParams.addRule(RelativeLayout.LEFT_OF, 0xff2);
        }
        else {
            if(hasRightIcon) {
                mTextContainerLayoutParams.addRule(RelativeLayout.LEFT_OF, 0xff3);
            }
            else{
                mTextContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
        
        if(leftIconView == null){
            mTextContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else{
            mTextContainerLayoutParams.addRule(RelativeLayout.RIGHT_OF,0xff1);
        }
      
        mTextContainerLayoutParams.setMargins(0, 0,(int) ThemeResources.getDimen(R.dimen.setting_item_text_container_margin_right), 0);
        
        /// TextContainer
        LinearLayout textContainer = new LinearLayout(mContext);
        textContainer.setLayoutParams(mTextContainerLayoutParams);
        textContainer.setGravity(Gravity.CENTER_VERTICAL);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        allItemViewContainer.addView(textContainer);
        
        /// Title
        float titleTextSize = ThemeResources.getDimen(R.dimen.setting_item_title_text_size);
        titleView = new TextView(mContext,null, 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        makeSingleLine(titleView);
        if(this.centerText){
            // This is the same params object already set on textContainer, so the column itself
            // spans the row while the title centers inside it.
            mTextContainerLayoutParams.width = LayoutParams.FILL_PARENT;
            titleView.setGravity(Gravity.CENTER);
            allItemViewContainer.setPadding(0, 0, 0, 0);
        }

        textContainer.addView(titleView, mTextContainerLayoutParams);
        
        /// Summary
        if (hasSummary && !this.isCompact) {
            float summaryTextSize = ThemeResources.getDimension(R.dimen.setting_item_summary_text_size);
            int summaryMarginTop = (int)ThemeResources.getDimension(R.dimen.setting_item_summary_margin_top);
            
            LinearLayout.LayoutParams summaryLayoutLinearParams = 
                new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
            summaryLayoutLinearParams.setMargins(0, summaryMarginTop, 0, 0);

            summaryView = new TextView(mContext, null, 0);
            summaryView.setSingleLine();
            summaryView.setEllipsize(TextUtils.TruncateAt.END);
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, summaryTextSize);
            summaryView.setLayoutParams(summaryLayoutLinearParams);
            textContainer.addView(summaryView);
        }

        // The right icon gets the id that the text column and value view refer to.
        if (hasRightIcon) {
            
            int mIconMarginRight = (int)ThemeResources.getDimension(R.dimen.setting_item_icon_margin_right);
            
            RelativeLayout.LayoutParams mIconLayoutRelativeParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mIconLayoutRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mIconLayoutRelativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mIconLayoutRelativeParams.setMargins(0, 0, mIconMarginRight, 0);
            rightIconView = new ImageView(mContext, null, 0);
            rightIconView.setId(0xff3);
            rightIconView.setLayoutParams(mIconLayoutRelativeParams);
            allItemViewContainer.addView(rightIconView);
        }
        
        /// Value
        if (hasValueView) {
            
            int mValueViewMarginRight = (int)ThemeResources.getDimension(R.dimen.setting_item_value_view_margin_right);
            float mValueViewTextSize = ThemeResources.getDimen(R.dimen.setting_item_value_view_text_size);
            
            RelativeLayout.LayoutParams mValueViewLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mValueViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The value sits left of the right icon when both exist, otherwise at the right edge.
            if (hasRightIcon) {
                mValueViewLayoutParams.addRule(RelativeLayout.LEFT_OF, 0xff3);
            } else {
                mValueViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            mValueViewLayoutParams.setMargins(0, 0, mValueViewMarginRight, 0);
            valueView = new TextView(mContext, null, 0);
            valueView.setId(0xff2);
            valueView.setLayoutParams(mValueViewLayoutParams);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueViewTextSize);
            allItemViewContainer.addView(valueView);
        }
        this.addView(allItemViewContainer);

        this.key = key;
        this.options = valueDescriptions;

        setValue(value);
        setTitle(title);
        this.summary = summary;
        
        // This runs after setTitle, so in compact mode the bubble replaces any "new" drawable that
        // setTitle put to the right of the title.
        if (StringUtils2.isEmpty(this.summary) == false) {
            if(summaryView != null)
                summaryView.setText(this.summary);
            else if(this.isCompact){
                ThemeManager.getInstance().getTheme();
                Drawable 底纹_ = ThemeResources.getDrawable("bubble_instruction.png");
                Context context_ = mContext;
                titleView.setCompoundDrawablePadding(context_.getResources().getDimensionPixelSize(R.dimen.setting_item_newflag_padding));
                titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,底纹_,null);
            }
        }

        // setEnabled(true) applies the title and value colors; setClickable(true) then leaves the
        // row clickable.
        this.setEnabled(true);
        this.setClickable(true);
    }
    
    /**
     * Builds a divider-style row of type 4 that holds only a title view.
     */
    public SettingItem(Context context, String mTitle, boolean centerText) {
        super(context);
        
        titleView = new TextView(context, null, 0);
        if(centerText)
            titleView.setGravity(Gravity.CENTER);
        this.centerText = centerText;
        makeSingleLine(titleView);

        applyType((byte) 4);
        
        this.key = "ITEM_TYPE_DIVIDER";
        setTitle(mTitle);

        this.setEnabled(true);
        // setClickable(false) must follow setEnabled(true), which would otherwise leave the row
        // clickable.
        this.setClickable(false);

        this.addView(titleView);
    }
    
    private static void makeSingleLine(TextView textView) {
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
    
    /**
     * super.onTouchEvent runs first, and its result is returned unchanged. On DOWN, if a summary
     * view exists or there is no summary, the row is pressed and the tag cleared. Otherwise, in
     * compact mode, a tap left of the title's right edge plus paddingLeft, a padding dimension and
     * a calibration offset sets the tag to key without pressing. Example: right 200, padding 20,
     * dimension 30, calibration 10 makes any x below 260 a bubble tap.
     */
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        boolean bool =  super.onTouchEvent(event);

        switch(action){
            case MotionEvent.ACTION_DOWN:
                if ((summaryView != null) || StringUtils2.isEmpty(summary)) {
                    if(isInteractive()) {
                        setPressed(true);
                    }
                    setTag(null);
                    break;
                }
                int x = (int)event.getX();
                float left = titleView.getRight() + getPaddingLeft();
                ThemeManager.getInstance().getTheme();
                float right = left + ThemeResources.getDimension(R.dimen.setting_item_padding_top_bottom);
                ThemeManager.getInstance().getTheme();
                // 点击落在标题后的气泡区域时，以key作为tag
                if(x < (int)(right + ThemeResources.getDimension(R.dimen.setting_item_bubble_calibration)) && this.isCompact) {
                    setTag(key);
                    break;
                }
                if(isInteractive()) {
                    setPressed(true);
                }
                setTag(null);
                break;
            // CANCEL and UP both release the pressed state so it does not stay stuck.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(isInteractive()) {
                    setPressed(false);
                }
                break;
        }
        return bool;
    }
    
    /**
     * Types 4, 6 and 8, and disabled rows, never show a pressed state.
     */
    private boolean isInteractive(){
        if(itemType == 4 || itemType == 6 || itemType == 8 
            || !isEnabled()) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Returns 0 when value is null or not an integer; the exception is caught here.
     */
    public final int getIntValue() {
        int intV = 0;

        try {
            intV = Integer.valueOf(value);
        } catch (Exception e) {
            new StringBuilder().append("Invalid String-To-Integer convertion,")
                .append(" Key: ").append(key)
                .append(" ValueString: ").append(value);
        }

        return intV;
    }

    public final void setIntValue(int intV) {
        setValue(String.valueOf(intV));
    }

    /**
     * Type 1 selects the right icon only for "1". Otherwise, with no options the raw text is
     * shown; a non-numeric value is also shown raw; an in-range index shows the label; an
     * out-of-range index leaves the old text. Example: options {"Off","On"} and "1" show "On",
     * while "5" keeps the previous text.
     */
    public final void setValue(String v) {
        value = v;

        if (itemType == 1) {
            if ("1".equals(value)) {
                rightIconView.setSelected(true);
            } else {
                rightIconView.setSelected(false);
            }
        } else if (valueView != null) {
            if (options == null) {
                valueView.setText(value);
            } else {
                int v_int = 0;
                try {
                    v_int = Integer.valueOf(value);
                } catch (Exception e) {
                    new StringBuilder().append("Invalid String-To-Integer convertion,")
                        .append(" Key: ").append(key)
                        .append(" ValueString: ").append(value);
                    valueView.setText(value);
                    return;
                }
                if ((v_int >= 0) && (v_int < options.length)) {
                    valueView.setText(options[v_int]);
                }
            }
        }
    }

    /**
     * Types not listed here, such as 8, set no flags, so such rows get only the title column.
     */
    private void applyType(byte itemType) {
        this.itemType = itemType;

        switch (this.itemType) {
            case 4:

                break;
            case 1:
                checkboxName = "settingitem_checkbox_selector.xml";
                hasRightIcon = true;

                break;
            case 2:
                hasRightIcon = true;
                hasValueView = true;
                iconName = "chevron_default.png";

                break;
            case 3:
                // A centered type-3 title gets no chevron, so the title can use the full width.
                if (!centerText) {
                    iconName = "chevron_default.png";
                    hasRightIcon = true;
                }

                break;
            case 5:
                hasValueView = true;
                hasRightIcon = true;

                break;
            case 6:
                hasLeftIcon = true;

                break;
            case 7:
            	hasRightIcon = true;
            	hasValueView = true;
                iconName = "arrow_second_level.png";
                
                break;
            default:
                break;
        }
    }

    /**
     * With valueNewFlag and a value view, an empty value turns the value view into the "new" badge
     * with its own right margin, while a non-empty value puts the badge after the title.
     * titleNewFlag then centers the title with its own badge, replacing any drawable that the
     * first branch set.
     */
    private void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
        if(this.valueNewFlag) {
        	this.valueNewFlag = true;
        	if(this.valueView != null){
        		if(this.valueNewFlag){
	        		if("".equals(value)){
	        			this.valueView.setVisibility(View.VISIBLE);
	        			ThemeManager.getInstance().getTheme();
		        		valueView.setBackgroundDrawable(ThemeResources.getDrawable("icon_navi_new.png"));
		        		Object obj;
		        		ThemeManager.getInstance().getTheme();
		        		int rightMargin=(int)ThemeResources.getDimension(R.dimen.setting_item_new_view_margin_right);
		        		if ((obj=valueView.getLayoutParams())!=null)
		        		{
		        			((RelativeLayout.LayoutParams)obj).rightMargin=rightMargin;
		        		}	        			
	        		}
	        		else{
	        			ThemeManager.getInstance().getTheme();
	        			Drawable 底纹_ = ThemeResources.getDrawable("icon_navi_new.png");
	        			Context context_ = mContext;
		        		titleView.setCompoundDrawablePadding(context_.getResources().getDimensionPixelSize(R.dimen.setting_item_newflag_padding));
		        		titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,底纹_,null);
	        		}
	        	}
	            else{
	            	titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
	            }
        	}
        }
        if(this.titleNewFlag) {
        	if (titleView!=null)
        	{
    			titleView.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        		if (titleView.getParent() instanceof LinearLayout)
        		{
        			((LinearLayout)titleView.getParent()).setGravity(Gravity.CENTER);
        		}
        	}
    		ThemeManager.getInstance().getTheme();
            Drawable 底纹_ = ThemeResources.getDrawable("setting_item_title_new.png");
            Context context_ = mContext;
            titleView.setCompoundDrawablePadding(context_.getResources().getDimensionPixelSize(R.dimen.setting_item_newflag_padding));
            titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,底纹_,null);
            invalidate();
        }
    }

    /**
     * Clickability always follows the enabled state, and colors switch between selector and
     * disable color for the title (except type 8), the value view and the type-1 icon.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        
        ThemeManager.getInstance().getTheme();
        setClickable(enabled);

        if(itemType != 8) {
            if (enabled) {
                titleView.setTextColor(ThemeResources.getColorStateList("settingitem_title_color_selector.xml"));
            } else {
                int disableColor = ThemeResources.getColor("setting_item_disable_color");  
                titleView.setTextColor(disableColor);
            }  
        }
        
        if (itemType == 1) {
            rightIconView.setEnabled(enabled);
        }

        if (valueView != null) {
            if (enabled) {
                int color = ThemeResources.getColor("setting_item_value_color");
                valueView.setTextColor(color);
            }
            else {
                int disableColor = ThemeResources.getColor("setting_item_disable_color");  
                valueView.setTextColor(disableColor);
            }
        }
    }
}
