/*
 * Builds the top row of a dialog: an optional themed icon, a title text that takes the remaining
 * width, and an optional close button. The constructor maps the icon type through TitleIconMap to
 * an icon name, and for some types to a title string, then adds the children left to right.
 * addCloseButton appends its button after them. onClose reloads the background, title colour, icon
 * and close-button drawable from the current theme.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.Button;

public final class DialogTitleView extends LinearLayout implements DialogCloseable {
   
    /**
     * These four are static, so every instance shares the values the latest constructor loaded.
     * addTitleText and addCloseButton read them.
     */
    private static int iconPaddingLeft;
    private static int iconPaddingRight;
    private static int titleTextSize;
    private static int closeButtonMargin;
    ImageView icon;
    TextView titleText;
    Button closeButton;
    /**
     * Icon drawable name picked by the constructor and kept for onClose; null when no icon is
     * shown.
     */
    String iconName = null;
    String closeButtonBackground = "dialog_close_btn_selector.xml";

    public DialogTitleView(Context context, int iconType, CharSequence titleTextStr) {
        super(context);
        Resources resources = context.getResources();
        iconPaddingLeft = (int) resources.getDimension(R.dimen.dialog_title_icon_left_padding);
        iconPaddingRight = (int) resources.getDimension(R.dimen.dialog_title_icon_right_padding);
        titleTextSize = (int) resources.getDimension(R.dimen.dialog_title_text_size);
        closeButtonMargin = (int) resources.getDimension(R.dimen.dialog_title_close_button_hor_margin);
        
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 0, 0, 0);
        
        ThemeManager.getInstance().getThemeResources();
        Drawable titleBg = ThemeResources.getDrawable("dialog_title_background.9.png");
        setBackgroundDrawable(titleBg);

      String iconForType = null;
      // The map is indexed by iconType - 1, so type 1 reads slot 0 and a type of 0 throws
      // ArrayIndexOutOfBoundsException. A slot still at 0 reaches default and gets the default
      // icon.
      switch (TitleIconMap.iconTypeOrdinal[iconType - 1]) {
          case 1:
            iconForType = "dialog_title_new_icon.png";
            break;
          case 2:
              iconForType = "dialog_title_select_icon.png";
              break;
          case 3:
              // Falls into the empty 7 and 8 cases, so DEFAULT keeps this icon while the two
              // no-icon types leave iconForType null.
              iconForType = "dialog_title_default_icon.png";
              // fallthrough
        case 7:
        case 8:
            break;
        case 4:
            iconForType = "dialog_title_confirm_icon.png";
            ThemeManager.getInstance().getThemeResources();
            // Confirm always replaces the passed title with theme string 272, even when the caller
            // gave one.
            titleTextStr = ThemeResources.getString(272);
            break;
        case 5:
            iconForType = "dialog_title_delete_icon.png";
            // Delete falls back to theme string 273 only when no title was passed.
            if (titleTextStr == null) {
                ThemeManager.getInstance().getThemeResources();
                titleTextStr = ThemeResources.getString(273);
            }
            break;
        case 6:
            iconForType = "dialog_title_setting_icon.png";
            break;
          default:
              iconForType = "dialog_title_default_icon.png";
              break;
        };
        iconName = iconForType;

        titleText = new TextView(mContext);
        titleText.setText(titleTextStr);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        ThemeManager.getInstance().getThemeResources();
        titleText.setTextColor(ThemeResources.getColor("dialog_title_color"));

        if (iconName != null) {
            icon = new ImageView(mContext);
            icon.setPadding(0, 0, 0, 0);

            ThemeManager.getInstance().getThemeResources();
            Drawable imageDrawable = ThemeResources.getDrawable(iconName);
            icon.setBackgroundDrawable(imageDrawable);

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                    );
            // Both side margins sit on the icon, so the title added after it needs none.
            params.setMargins(iconPaddingLeft, 0, iconPaddingRight, 0);
            
            addView(icon, params);
            addTitleText(false);
        } else if (iconType == TitleIconType.NO_ICON_NO_INDENT) {
            addTitleText(false);
        } else {
            addTitleText(true);
        }
    }

    public final void addCloseButton(int eventId
            , View.OnTouchListener listener, View.OnClickListener event) {
        // Only the first call adds a button; later calls change nothing, not even the id or the
        // listeners.
        if(closeButton == null) {
            closeButton = new Button(mContext);
            closeButton.setId(eventId);
            closeButton.setOnClickListener(event);
            closeButton.setOnTouchListener(listener);
            
            ThemeManager.getInstance().getThemeResources();
            final Drawable drawable = ThemeResources.getDrawable("dialog_close_btn_selector.xml");
            closeButton.setBackgroundDrawable(drawable);
            
            LayoutParams params;
            // The intrinsic size is used only when both sides are positive. A null drawable, or
            // one reporting -1, falls back to wrap_content.
            if(drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                params = new LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            params.gravity = (Gravity.CENTER);
            params.setMargins(closeButtonMargin, 0, closeButtonMargin, 0);
            
            addView(closeButton, params);
        }
    }
    
    private void addTitleText(boolean hasIcon) {
        // Width 0 with weight 1 lets the title take all the space left over, which pushes a later
        // close button to the right edge.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight=1;
        if (hasIcon) {
            params.setMargins(iconPaddingLeft, 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        addView(titleText, params);
    }

    /**
     * When called again later, this redraws from whichever theme is current. Children that were
     * never created are skipped.
     */
    @Override
    public final void onClose() {
        ThemeManager.getInstance().getThemeResources();
        setBackgroundDrawable(ThemeResources.getDrawable("dialog_title_background.9.png"));
        if (titleText != null) {
            titleText.setTextColor(ThemeResources.getColor("dialog_title_color"));
        }
        if(this.icon != null) {
            icon.setBackgroundDrawable(ThemeResources.getDrawable(iconName));
        }
        if(this.closeButton != null) {
            closeButton.setBackgroundDrawable(ThemeResources.getDrawable(closeButtonBackground));
        }
    }
}
