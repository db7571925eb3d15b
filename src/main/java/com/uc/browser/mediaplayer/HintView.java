/*
 * A relative layout that shows an icon centred horizontally with a text label below it. The
 * background and text colour are reapplied whenever a THEME_CHANGED notification arrives. The
 * constructor builds both children through lazy getters, anchors the text under the icon by the
 * icon's id, applies the theme once and then registers with NotificationCenter. Each getter
 * creates its child on the first call and returns that same instance afterwards, so other code can
 * fill the icon and text without adding them again.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;

final class HintView extends RelativeLayout
    implements NotifyListener
{
    
    private ImageView hintIcon;
    private TextView hintText;

    public HintView(Context context)
    {
        super(context);
        ImageView imageview = getHintIcon();
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int)ThemeResources.getDimension(R.dimen.media_controller_hint_area_icon_width), (int)ThemeResources.getDimension(R.dimen.media_controller_hint_area_icon_height));
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL.
        iconParams.addRule(14);
        iconParams.bottomMargin = (int)ThemeResources.getDimension(R.dimen.media_controller_hint_area_icon_margin_bottom);
        iconParams.topMargin = (int)ThemeResources.getDimension(R.dimen.media_controller_hint_area_icon_margin_top);
        addView(imageview, iconParams);
        TextView textview = getHintText();
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rule 3 is RelativeLayout.BELOW, anchored to the id that getHintIcon sets. Both places
        // must use the same value, or the text loses its position under the icon.
        textParams.addRule(3, 0x1f448a0f);
        textParams.addRule(14);
        addView(textview, textParams);
        applyTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    final TextView getHintText()
    {
        if(hintText == null)
        {
            hintText = new TextView(getContext());
            // COMPLEX_UNIT_PX uses the resource dimension as raw pixels, with no further scaling.
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.media_controller_hint_area_volumn_text_size));
        }
        return hintText;
    }

    final ImageView getHintIcon()
    {
        if(hintIcon == null)
        {
            hintIcon = new ImageView(getContext());
            // This id is the anchor for the text's BELOW rule in the constructor.
            hintIcon.setId(0x1f448a0f);
        }
        return hintIcon;
    }

    private void applyTheme()
    {
        // Called once at construction and again on each theme change. The text colour goes through
        // getHintText, so the child exists even if this runs first.
        setBackgroundDrawable(MediaUtils.getDrawableNoTint("media_center_block_bg.9.png"));
        getHintText().setTextColor(ThemeResources.getColor("video_player_center_block_text_color"));
    }

    @Override
    public final void notify(NotifyEvent notifyevent)
    {
        // Notifications of any other type are ignored.
        if(NotificationCenter.THEME_CHANGED == notifyevent.type)
            applyTheme();
    }
}
