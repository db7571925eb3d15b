/*
 * Inflates the title bar layout and wires its pen, eraser and undo buttons to listeners that hold
 * this toolbar, so they can reach the buttons and the GraffitiCallback in listener. The pen button
 * starts selected, matching GraffitiView's initial pen mode.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * The title bar with the pen, eraser and undo buttons.
 */
public final class PrettifyToolbar {

    /** The root view **/
    RelativeLayout layout;

    /** Pen setting button **/
    View penButton;

    /** Undo button **/
    private View undoButton;

    /** Eraser setting button **/
    View eraserButton;

    private Context context;

    /**
     * Set by ScreenshotPage after construction; the pen click listener checks it for null before
     * calling it.
     */
    GraffitiCallback listener;

    public PrettifyToolbar(Context activityContext) {
        this.context = activityContext;
        // Inflated with a null parent, so whoever adds layout to a parent supplies its layout
        // params.
        layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.prettify_window_toolbar, null);
        // pen button
        penButton = layout.findViewById(R.id.prettify_tools_pen);
        penButton.setClickable(true);
        penButton.setSelected(true);
        penButton.setOnClickListener(new PenClickListener(this));
        // eraser button
        eraserButton = layout.findViewById(R.id.prettify_tools_eraser);
        eraserButton.setClickable(true);
        eraserButton.setOnClickListener(new ToggleClickListener(this));
        // undo button
        undoButton = layout.findViewById(R.id.prettify_tools_undo);
        undoButton.setClickable(true);
        undoButton.setOnClickListener(new ActionClickListener(this));

        TextView editPicTv = (TextView) layout.findViewById(R.id.tv_edit_picture);
        // The title text view may be absent from the layout; its text is set only when it is
        // found.
        if (null != editPicTv) {
            ThemeManager.getInstance().getTheme();
            editPicTv.setText(ThemeResources.getString(1046));
        }
    }
}
