/*
 * Frame around a video poster that can draw two offset L-shaped lines along its right and bottom
 * edges, so the poster looks like a stack in a folder. The lines are drawn after the children, and
 * only while the public showFolderLines flag is true. They use a lazily created 2-pixel paint
 * coloured from the theme. The one-argument constructor also registers for NOTIFY_ID_3 and
 * recolours the paint on that event.
 */
package com.uc.browser.myvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;

public class VideoPosterContainor extends FrameLayout implements NotifyListener {

	public boolean showFolderLines = false;
	
	private Paint linePaint;

	public VideoPosterContainor(Context context) {
		super(context);
		this.refreshLinePaint();
		
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}

	public VideoPosterContainor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VideoPosterContainor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
    //  在右下角画两层折线，表现海报叠放的文件夹效果
    @Override 
    protected void dispatchDraw(Canvas canvas) {
    	super.dispatchDraw(canvas);
    	
    	// For a 100x80 view, the first pair runs at x=94 from y=4 to 74 and then along y=74 back
    	// to x=4. The second pair sits 3 px further out: x=97 from y=8 to 77, then y=77 to x=8.
    	if (this.showFolderLines) {
    		float xx = this.getWidth();
    		float yy = this.getHeight();
    		
           	canvas.drawLines(new float[] { xx-6,  4,    xx-6, yy-6 }, this.getLinePaint());
            canvas.drawLines(new float[] { xx-6,  yy-6,  4,   yy-6 }, this.getLinePaint());
            
            canvas.drawLines(new float[] { xx-3,  8,    xx-3, yy-3 }, this.getLinePaint());
            canvas.drawLines(new float[] { xx-3,  yy-3,  8,   yy-3 }, this.getLinePaint());
        }
    }
    
    private Paint getLinePaint() {
    	if (this.linePaint == null) {
    		this.linePaint = new Paint();
    		this.linePaint.setStrokeWidth(2.0F);
    		this.linePaint.setColor(ThemeManager.getInstance().getTheme().getColor("my_video_list_item_view_folder_line_color"));
    	}
    	return this.linePaint;
    }
    
    @Override
    public void notify(NotifyEvent event) {
    	if (NotificationCenter.NOTIFY_ID_3 ==  event.type) {
    		this.refreshLinePaint();
        }
    }
    
    /**
     * getLinePaint colours the paint only when it first creates it, so the colour is set again
     * here to bring an existing paint in line with the new theme; invalidate then redraws the
     * lines.
     */
    private void refreshLinePaint() {
    	Paint p = this.getLinePaint();
    	p.setColor(ThemeManager.getInstance().getTheme().getColor("my_video_list_item_view_folder_line_color"));
    	this.invalidate();
    }
}
