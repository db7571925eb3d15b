/*
 * Inflates the voice-input layout and redraws its prompt text, button label, centre image and
 * outer ring for the current state. The constructor looks up the four child views and styles the
 * button; updateState then picks one of five looks through StateOrdinalMap. The drawable fields
 * are package-private and only read here, so any left null show nothing.
 */
package com.uc.browser.voiceinput;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.Button;

public class VoiceInputView extends RelativeLayout {

    private Context mContext = null;

    private ImageView mCircleImg = null;

    /**
     * Also written by the controller's onVolume, which sets a SpeakingDrawable as its background.
     */
    ImageView centerImage = null;

    TextView textView = null;

    Button actionButton = null;

    /**
     * Images for the states: centerIconAlt replaces centerIcon in the fourth look, and
     * circleActive and circleIdle are the two ring images.
     */
    Drawable centerIcon = null;

    Drawable centerIconAlt = null;

    Drawable centerBackground = null;

    Drawable circleIdle = null;

    Drawable circleActive = null;

    PromptActionListener voiceStyle = null;

    /**
     * Attached to the action button in the constructor.
     */
    View.OnClickListener clickListener = new PromptClickListener(this);
    
    /**
     * VoiceState value read by updateState; it starts at IDLE and must be at least 1, since the
     * table is indexed at state-1.
     */
    int  state;

    /**
     * True when assertions are disabled, which skips the null check on the looked-up views below.
     */
    static final boolean $assertionsOff = !VoiceInputView.class.desiredAssertionStatus();

    VoiceInputView(Context context) {
        super(context);
        mContext = context;
        state = VoiceState.IDLE;
        
        LayoutInflater.from(mContext).inflate(R.layout.voice_input_view, this);
        
    	mCircleImg = (ImageView)findViewById(R.id.voiceInputImgCircle);
        centerImage = (ImageView)findViewById(R.id.voiceInputImgCenter);
        textView = (TextView)findViewById(R.id.voiceInputTextView);
        actionButton = (Button)findViewById(R.id.voiceInputBtn);
        
        // With assertions enabled, a layout missing any of the four ids fails here instead of
        // later in updateState.
        if(!$assertionsOff && (mCircleImg == null || centerImage == null || textView == null || actionButton == null)){
            throw new AssertionError();
        }
        
        actionButton.setOnClickListener(clickListener);
        actionButton.setTextColorName("siri_button_text_color_selector.xml");
        actionButton.setBackgroundName("siri_button_bg_selector.xml");
    }

    final void updateState() {
        // The VoiceState value is mapped through StateOrdinalMap to one of five cases; an
        // unmatched mapping leaves the view unchanged.
        switch(StateOrdinalMap.stateOrdinals[state-1]){
        case 1:
            ThemeManager.getInstance().getTheme();
            textView.setText(ThemeResources.getString(1085));
            ThemeManager.getInstance().getTheme();
            actionButton.setText(ThemeResources.getString(946));

            centerImage.setBackgroundDrawable(centerBackground);
            centerImage.setImageDrawable(centerIcon);

            mCircleImg.setImageDrawable(circleActive);
            // The ring turns a full 360 degrees about its own centre every 1500 ms at constant
            // speed, repeating without end until a later case clears it.
            RotateAnimation animtion = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            animtion.setInterpolator(new LinearInterpolator());
            animtion.setDuration(1500);
            animtion.setRepeatCount(-1);
            mCircleImg.setAnimation(animtion);
            break;
        case 2:
            ThemeManager.getInstance().getTheme();
            textView.setText(ThemeResources.getString(1089));
            ThemeManager.getInstance().getTheme();
            actionButton.setText(ThemeResources.getString(945));

            centerImage.setBackgroundDrawable(null);
            centerImage.setImageDrawable(null);

            mCircleImg.setImageDrawable(circleIdle);
            mCircleImg.clearAnimation();
            break;
        // Same images as case 1, but no animation is set or cleared, so any rotation from an
        // earlier state is left in place.
        case 3:
            ThemeManager.getInstance().getTheme();
            textView.setText(ThemeResources.getString(1086));
            ThemeManager.getInstance().getTheme();
            actionButton.setText(ThemeResources.getString(946));
            centerImage.setBackgroundDrawable(centerBackground);
            centerImage.setImageDrawable(centerIcon);
            mCircleImg.setImageDrawable(circleActive);
            break;
        case 4:
            ThemeManager.getInstance().getTheme();
            textView.setText(ThemeResources.getString(1087));
            ThemeManager.getInstance().getTheme();
            actionButton.setText(ThemeResources.getString(946));

            // The alternative icon replaces the normal one and the background is removed, while
            // the ring stays active and its animation untouched.
            centerImage.setImageDrawable(centerIconAlt);
            centerImage.setBackgroundDrawable(null);
            mCircleImg.setImageDrawable(circleActive);
            break;

        case 5:
            ThemeManager.getInstance().getTheme();
            textView.setText(ThemeResources.getString(1088));
            ThemeManager.getInstance().getTheme();
            actionButton.setText(ThemeResources.getString(945));

            // Same look as case 2, with a different prompt text.
            centerImage.setBackgroundDrawable(null);
            centerImage.setImageDrawable(null);
            mCircleImg.setImageDrawable(circleIdle);
            mCircleImg.clearAnimation();
            break;
        }
    }
}
