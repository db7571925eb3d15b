/*
 * Builds a color picker dialog: a six-column grid of fixed colors above a bar with confirm and
 * cancel buttons, placed inside the wrapper's window. Its helper classes share state through
 * package-private fields. ColorItemClickListener writes currentColor and colorChanged, and
 * ColorAdapter reads currentColor and selectedFrame to draw the frame. The button listeners read
 * those fields to decide what to report. The EventListener gets event 0 with the chosen color on
 * confirm after a click, or event -1 with the starting color otherwise.
 */
package com.uc.browser.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.webwindow.EventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.DialogButton;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;

public final class ColorPickerView extends DialogWrapper {
    /**
     * Palette shown in the grid in this order; its 36 entries fill six rows of six columns.
     */
    static final int[] colors;
    /**
     * Set only by a grid click and never cleared, so confirm after clicking the starting color
     * still reports event 0.
     */
    boolean colorChanged;
    /**
     * The color passed in, reported back on cancel, on the window's 0x9114FD button, or on confirm
     * without a click.
     */
    int savedColor;
    /**
     * Color that carries the selection frame. It starts equal to savedColor, so the starting color
     * is framed if it is in the palette.
     */
    int currentColor;
    ShapeDrawable selectedFrame;
    ColorAdapter colorAdapter;
    EventListener colorListener;

    static {
        colors = new int[]{-1644826, -5000269, -8355712, -11711155, -15066598, -16777216, -2151, -3350120, -8466700, -477871, -877706, -5600835, -2703, -8338839, -16730130, -813056, -1283775, -7776351, -3840, -14504904, -16747095, -1351424, -1703918, -10479226, -4740608, -16155611, -16758394, -5750272, -6029312, -12320670, -7700480, -16755169, -16763545, -8442624, -8585216, -13565878};
    }

    public ColorPickerView(Context context, EventListener listener, int color) {
        super(context);
        this.savedColor = 0;
        this.currentColor = 0;
        this.selectedFrame = null;
        this.colorChanged = false;
        this.colorAdapter = null;
        this.colorListener = null;
        this.currentColor = color;
        this.savedColor = color;
        this.colorListener = listener;
        ThemeManager.getInstance().getTheme();
        float corner = ThemeResources.getDimension(R.dimen.color_picker_item_selected_frame_corner);
        float strokeWidth = ThemeResources.getDimension(R.dimen.color_picker_item_selected_frame_stroke_size);
        // Eight equal radii round all four corners. With no inset, the shape is a plain rounded
        // rectangle, which the STROKE style below draws as an outline.
        this.selectedFrame = new ShapeDrawable(new RoundRectShape(new float[]{corner, corner, corner, corner, corner, corner, corner, corner}, null, null));
        int frameColor = ThemeResources.getColor("color_picker_selected_frame_color");
        this.selectedFrame.getPaint().setColor(frameColor);
        this.selectedFrame.getPaint().setStrokeWidth(strokeWidth);
        this.selectedFrame.getPaint().setStyle(Paint.Style.STROKE);
        ThemeManager.getInstance().getTheme();
        LinearLayout linearLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        layoutParams.setMargins(0, 0, 0, 12);
        GridView gridView = new GridView(this.context);
        // The same padding serves as grid spacing here and as the swatch margin in ColorAdapter.
        int padding = (int)ThemeResources.getDimension(R.dimen.color_picker_item_padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);
        gridView.setNumColumns(6);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalFadingEdgeEnabled(false);
        ViewHelper2.setVerticalScrollThumb(gridView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(gridView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
        // Mode 2 is GridView.STRETCH_COLUMN_WIDTH, so the six columns widen to fill the available
        // width.
        gridView.setStretchMode(2);
        // A transparent selector keeps the default press highlight off the swatches; the chosen
        // color is shown only by the frame.
        gridView.setSelector(new ColorDrawable(0));
        this.colorAdapter = new ColorAdapter(this);
        gridView.setOnItemClickListener(new ColorItemClickListener(this));
        gridView.setAdapter(this.colorAdapter);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.weight = 1f;
        linearLayout.addView(gridView, gridParams);
        LinearLayout buttonBar = new LinearLayout(this.context);
        buttonBar.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Confirm uses closeButtonId and cancel uses confirmButtonId, the same pairing the other
        // dialogs here use. Each button gets its own click listener that dismisses the picker and
        // reports a result.
        DialogButton confirmButton = this.window.createButton(ThemeResources.getString(269), AbstractDialog.closeButtonId);
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmButton.setLayoutParams(this.window.buttonLayoutParams);
        confirmButton.setOnClickListener(new ColorConfirmListener(this));
        DialogButton cancelButton = this.window.createButton(ThemeResources.getString(261), AbstractDialog.confirmButtonId);
        cancelButton.setLayoutParams(this.window.buttonLayoutParams);
        cancelButton.setOnClickListener(new ColorCancelListener(this));
        // On API 11 and later, cancel sits left of confirm; on older versions confirm comes first.
        if (Build.VERSION.SDK_INT >= 11) {
            buttonBar.addView(cancelButton);
            buttonBar.addView(confirmButton);
        }
        else {
            buttonBar.addView(confirmButton);
            buttonBar.addView(cancelButton);
        }

        // Catches buttons the window itself dispatches; it reports the starting color for the one
        // id it checks.
        this.window.eventListener = new ColorDialogListener(this);

        this.window.setHint(((CharSequence)ThemeResources.getString(1767)));
        this.window.setNeutralButton().addContent(linearLayout);
        this.window.setNeutralButton();
    }
}
