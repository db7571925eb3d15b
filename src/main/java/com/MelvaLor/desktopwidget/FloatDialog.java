/*
 * Shows a themed dialog with a banner image rounded at the top, a title, a description, a close
 * icon and an operate button whose text depends on whether the on-flag DF8618EE… is set. Clicks,
 * start and stop go to a FloatDialogCallback such as DesktopFloatController, and the dialog
 * registers with DialogManager while it is shown. Starting the dialog also sets the AC84C3E3…
 * flag, which makes WidgetUtils.recordUsage stop counting.
 */
package com.MelvaLor.desktopwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.dialog.DialogManager;
import com.uc.browser.dialog.ManagedDialog;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;

public final class FloatDialog extends Dialog 
implements View.OnClickListener, ManagedDialog{

    /**
     * May be null; every use checks for it first.
     */
    private FloatDialogCallback callback;
    private boolean isTabletMode = false;

    /**
     * Operate button
     */
    Button operateButton;

    /**
     * Set by DesktopFloatController.showDialog(true); while it is true, the operate button only
     * dismisses the dialog instead of calling onOperateClicked.
     */
    boolean clickHandled = false;

    public FloatDialog(Context context, FloatDialogCallback cb) {
        super(context, R.style.TransparentTheme);

        callback = cb;
        isTabletMode = SystemUtil.isTablet();

        // The content view must be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.desktop_float_built_addon);

        View frameLayout = findViewById(R.id.rootview);
        ThemeManager.getInstance().getTheme();
        frameLayout.setBackgroundDrawable(ThemeResources.getDrawable("desktop_float_dialog_box_bg.9.png"));

		ImageView bgImg = (ImageView) findViewById(R.id.imageview_desktop_float_bg);
		// The cast requires the theme to return a BitmapDrawable for this image.
		Bitmap bitmap = ((BitmapDrawable) ThemeResources.getDrawable("desktop_float_addon_bg.jpg")).getBitmap();
		float radius = ThemeResources.getDimension(R.dimen.desktop_float_bg_round_corner);
		// Truncated to whole pixels before the corners are cut; for example, 8.7 becomes 8.
		int radius_int = (int) radius;
		bitmap = cutRoundRectBitmap(bitmap, radius_int);
		bgImg.setBackgroundDrawable(new BitmapDrawable(bitmap));

		ImageView btnClose = (ImageView) findViewById(R.id.imageview_desktop_float_close);
        btnClose.setBackgroundDrawable(ThemeResources.getDrawable("desktop_float_addon_close_icon_selector.xml"));
        btnClose.setOnClickListener(this);

        TextView descriptionTv = (TextView) findViewById(R.id.textview_desktop_float_des);
        descriptionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.desktop_float_des_textsize));
        descriptionTv.setTextColor(ThemeResources.getColor("float_view_addon_des_text_color"));

        TextView titleTv = (TextView) findViewById(R.id.textview_desktop_float_name);
        titleTv.setText(ThemeResources.getString(1643));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.desktop_float_name_textsize));
        titleTv.setTextColor(ThemeResources.getColor("float_view_addon_name_text_color"));

        descriptionTv.setText(ThemeResources.getString(1644));

        operateButton = (Button) findViewById(R.id.btn_operate_floatview);
        operateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.common_button_text_size));
        Drawable d = ThemeResources.getDrawable("dialog_button_bg_selector.xml");
        operateButton.setBackgroundDrawable(d);
        ColorStateList csl = ThemeResources.getColorStateList("dialog_button_text_color_selector.xml");
        if (csl != null) {
            operateButton.setTextColor(csl);
        }

        ThemeManager.getInstance().getTheme();
        // The label reflects the current state: 1646 when the on-flag is set, 1645 otherwise.
        // showDialog(true) later replaces it with 2600.
        if (SettingFlags.getFlag("DF8618EE8012D978B2065C7A9B940CE1")){
            operateButton.setText(ThemeResources.getString(1646));
        } else {
            operateButton.setText(ThemeResources.getString(1645));
        }

        operateButton.setOnClickListener(this);
    }

    /**
     * Rounds the top corners of the bitmap; the bottom edge stays square.
     */
    private static Bitmap cutRoundRectBitmap(Bitmap bitmap, int radius) {
        // A new ARGB_8888 bitmap of the same size, cleared to transparent, serves as the mask
        // canvas.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = radius;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // An opaque round rect marks where the image will show.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // DST_OVER paints only beneath what is already drawn, filling the bottom band of height
        // 2*radius so the lower corners become square. For example, at height 100 and radius 8 the
        // band spans y 84 to 100.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawRect(new RectF(0.0F, bitmap.getHeight() - radius * 2, bitmap.getWidth(), bitmap.getHeight()), paint);
        // SRC_IN keeps the source bitmap only where the mask is opaque, so the rounded top corners
        // stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    @Override
    public final void onStart() {
        if(callback != null){
            callback.onDialogStart();
        }
        // Registered while visible and unregistered in onStop.
        DialogManager.register(this);
        // Once this flag is set, WidgetUtils.recordUsage stops counting uses; only message 1564 in
        // DesktopFloatController clears it again.
        SettingFlags.setFlag("AC84C3E31E9FA68847899F1D93AA775C", true);
    }

    @Override
    public final void onStop(){
        if(callback != null){
            callback.onDialogStop();
        }
        DialogManager.unregister(this);
    }

    @Override
    public final void onClick(View v) {
		// Only the operate button has an action; any other click, such as the close icon, just
		// dismisses the dialog.
		switch (v.getId()) {
		case R.id.btn_operate_floatview:
		    if(callback != null && !clickHandled) {
		        callback.onOperateClicked();
		    }
			break;
		default:
			break;
		}
		// Every click ends in dismissal, which runs onStop and its callback.
		dismiss();
    }

    @Override
    public final void dismiss2() {
        dismiss();
    }
}
