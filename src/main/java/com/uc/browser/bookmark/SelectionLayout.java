package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.widget.ThreePieceDrawable;
import com.uc.framework.resources.ResTools;

final class SelectionLayout extends FrameLayout {
    final BookmarkSelectView selectView;
    
    SelectionLayout(BookmarkSelectView selectView, Context context) {
        super(context);
        this.selectView = selectView;
    }

    /**
     * The row is as high as its items' content, as in the add dialog's scroll view: each item's
     * pressed layer fills it, and measured against the height left it took all of it, so the edit
     * window's folder row below fell off the screen.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        BookmarkSelectView selectView = this.selectView;
        float scale = ResTools.getDimension(R.dimen.add_bookmark_select_dialog_selection_item_width) / 2.0F / (float)width;
        if (selectView.showPositionToggle) {
            PositionItemView positionView = selectView.getPositionView();
            // Stored for backgrounds built later, then pushed into the backgrounds that already
            // exist.
            positionView.scale = scale;
            if (positionView.stateBackground != null) {
                int stateCount = positionView.getStateBackground().getStateCount();

                for(int i = 0; i < stateCount; ++i) {
                    Drawable stateDrawable = positionView.getStateBackground().getStateDrawable(i);
                    if (stateDrawable != null && stateDrawable instanceof ThreePieceDrawable) {
                        ((ThreePieceDrawable)stateDrawable).setRatio(positionView.scale);
                    }
                }
            }
        }
    }

}
