/*
 * Builds a Notification whose content view is a custom RemoteViews layout with an icon, title,
 * text, an optional button and a tip icon. Callers set the public fields under either of two
 * naming sets, may call setAutoCancel or setDefaults, then call build(). build() copies each alias
 * into its primary field where that field is unset, fills the layout, and then copies sound,
 * vibration, light and flag settings onto the Notification. The merged fields stay in the builder,
 * so a second build() sees them already filled.
 */
package com.uc.util.system;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.MelvaLor.internet.org.R;
import com.uc.util.device.DeviceInfo2;

/**
 * 通用的Notification Builder, 使用自定义的content view。
 */
public final class NotificationBuilder {
    /**
     * Timestamp taken when the builder is constructed, not when build() runs.
     */
    private long when;
    public int icon;
    public Bitmap largeIcon;
    public int largeIconResId;
    public CharSequence title;
    public CharSequence text;
    private RemoteViews remoteViews;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
    public CharSequence tickerText;

    /**
     * Drawable for the tip_icon view; 0 leaves that view as the layout defines it.
     */
    public int tipIconResId;

    private int number;
    private Uri sound;
    private int audioStreamType;
    private long[] vibrate;
    private int ledARGB;
    private int ledOnMS;
    private int ledOffMS;
    /**
     * Bit mask of Notification.DEFAULT_* values; setDefaults sets it to DEFAULT_ALL.
     */
    public int defaults;
    /**
     * Bit mask of Notification.FLAG_* values; build() copies it and may then add FLAG_SHOW_LIGHTS.
     */
    private int flags;
    public CharSequence buttonText;
    public PendingIntent buttonIntent;

    private int iconLevel;
    private Context context;

    /**
     * When true, the text view may wrap to two lines and uses the smaller text size.
     */
    public boolean compactMode = false;

    // The names some callers set the same parts under; build() takes each where the field above
    // is unset.
    public int smallIcon;
    public int tipIcon;
    public int contentIconResId;
    public CharSequence ticker;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence actionTitle;
    public PendingIntent actionIntent;

    /**
     * The context must be non-null, because build() reads its package name and resources.
     */
    public NotificationBuilder(Context context) {
        this.context = context;
        when = System.currentTimeMillis();
        audioStreamType = Notification.STREAM_DEFAULT;
    }

    public final NotificationBuilder setAutoCancel() {
        this.flags |= Notification.FLAG_AUTO_CANCEL;
        return this;
    }

    /** Auto-cancel, with the default sound, vibration and lights. */
    public final NotificationBuilder setDefaults() {
        setAutoCancel();
        this.defaults = Notification.DEFAULT_ALL;
        return this;
    }

    public final void applyDefaults() {
        setDefaults();
    }

    public final Notification build() {
        // An alias fills its primary field only when that field is 0 or null. For example, icon 0
        // with smallIcon set takes smallIcon, but a nonzero icon wins.
        if (icon == 0) icon = smallIcon;
        if (tipIconResId == 0) tipIconResId = tipIcon;
        if (largeIconResId == 0) largeIconResId = contentIconResId;
        if (tickerText == null) tickerText = ticker;
        if (title == null) title = contentTitle;
        if (text == null) text = contentText;
        if (buttonText == null) buttonText = actionTitle;
        if (buttonIntent == null) buttonIntent = actionIntent;
        Notification notification = new Notification();
        notification.when = when;
        notification.icon = icon;
        notification.iconLevel = iconLevel;
        notification.number = number;

        RemoteViews compatRemoteViews;
        if (this.remoteViews != null) {
            compatRemoteViews = this.remoteViews;
        } else {
            // Icon order: the bitmap, then largeIconResId, then the small icon; with none of them
            // the icon view is hidden.
            compatRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
            if (largeIcon != null) {
                compatRemoteViews.setImageViewBitmap(R.id.icon, largeIcon);
            } else if (largeIconResId != 0) {
                compatRemoteViews.setImageViewResource(R.id.icon, largeIconResId);
            } else if (icon != 0) {
                compatRemoteViews.setImageViewResource(R.id.icon, icon);
            } else {
                compatRemoteViews.setViewVisibility(R.id.icon, View.GONE);
            }
            if (title != null) {
                compatRemoteViews.setTextViewText(R.id.title, title);
            }
            if (compactMode) {
                // Multi-line mode is switched on first, and then the text is capped at two lines.
                compatRemoteViews.setBoolean(R.id.text, "setSingleLine", false);
                compatRemoteViews.setInt(R.id.text, "setMaxLines", 2);
                compatRemoteViews.setFloat(R.id.text, "setTextSize", context.getResources().getDimension(R.dimen.notification_content_text_size_small));
            }
            if (text != null) {
                compatRemoteViews.setTextViewText(R.id.text, text);
            }
            // The button is shown only when it has text and the device runs API 14 or later;
            // otherwise it keeps the layout's own visibility.
            if (buttonText != null && DeviceInfo2.isSdkAtLeast(14)) {
                compatRemoteViews.setViewVisibility(R.id.button, View.VISIBLE);
                compatRemoteViews.setTextViewText(R.id.button, buttonText);
                compatRemoteViews.setOnClickPendingIntent(R.id.button, buttonIntent);
            }
            if (tipIconResId != 0) {
                compatRemoteViews.setImageViewResource(R.id.tip_icon, tipIconResId);
                compatRemoteViews.setViewVisibility(R.id.tip_icon, View.VISIBLE);
            }
        }
        // A remoteViews set on the builder is used as it is, and none of the layout fields above
        // are applied to it.
        notification.contentView = compatRemoteViews;
        notification.contentIntent = contentIntent;
        notification.deleteIntent = deleteIntent;
        notification.tickerText = tickerText;

        notification.sound = sound;
        notification.audioStreamType = audioStreamType;
        notification.vibrate = vibrate;
        notification.ledARGB = ledARGB;
        notification.ledOnMS = ledOnMS;
        notification.ledOffMS = ledOffMS;
        notification.defaults = defaults;
        notification.flags = flags;
        // Lights are flagged when both the on and off durations are nonzero, or when the defaults
        // include DEFAULT_LIGHTS. For example, ledOnMS 500 with ledOffMS 0 and no light default
        // adds nothing.
        if (ledOnMS != 0 && ledOffMS != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        return notification;
    }

}
