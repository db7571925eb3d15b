/*
 * Draws a simulated page-load bar whose advance comes from elapsed time, not from reported
 * percentages. Each draw adds speed times the seconds since the last frame. Speed depends on state
 * and on flags recorded by onEvent. Draw then posts InvalidateTask 25 ms later, so the bar keeps
 * redrawing itself. Without flags progress stalls at 0.6, with any at 0.95. After finish it runs
 * past 1.0, fades, and hides at 1.5. setShown(true) resets all counters, and setPaused freezes
 * time.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.uc.framework.NamedHandler;
import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class WebProgressBar extends View implements ProgressIndicator {
    
    /**
     * Fraction of the measured width reached; while finishing it runs past 1.0 to about 1.5.
     */
    private float progress;
    private float speed;
    
    private long lastFrameTime;
    
    private Drawable highlightDrawable;
    private Drawable headDrawable;
    private Drawable tailDrawable;
    
    private int highlightX;
    
    private VisibilityListener visibilityListener ;
    
    private int state = ProgressState.RUNNING;
    private int savedState = ProgressState.RUNNING;
    
    /**
     * Bits set by onEvent: 1 from event 5, 2 from event 6, 8 from event 8; zero keeps the 0.6 cap.
     */
    private byte flags = 0;

    private boolean started = false;
    
    private final Handler handler = new NamedHandler(getClass().getName());
    private final Runnable invalidateTask = new InvalidateTask(this);
    
    public WebProgressBar(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    public final Bitmap getDrawingCache(boolean autoScale) {
        return null;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!started) {
            started = true;
        }
        
        long now = System.currentTimeMillis();
        // Paused bars get a zero delta, so progress and the highlight freeze; Math.abs makes a
        // clock stepped backwards still count forward.
        long delta = (state == ProgressState.PAUSED) ? 0 : (now - lastFrameTime);
        float dt = Math.abs(delta / 1000.0F);
        lastFrameTime = now;

        float speed = Math.max(this.speed, 0.2f);

        // Finishing runs at a fixed 2.5 per second, so 0.95 to 1.5 takes about 0.22 s. Any flag
        // adds 0.2 per second each second; with none, speed stays 0.2, reaching 0.6 from zero in 3
        // s. Example: speed 0.2, dt 0.025 gives 0.205 and about 0.0051 more progress.
        if (state == ProgressState.FINISHING) {
            speed = 2.5f;
        } else if (((flags & 2) != 0)) {
            speed += 0.2F * dt;
        } else if (((flags & 8) != 0)) {
            speed += 0.2F * dt;
        } else if (((flags & 1) != 0)) {
            speed += 0.2F * dt;
        } else {
            speed = 0.2F;
        }
        
        this.speed = speed;
        this.progress = (speed * dt + this.progress);

        // Outside finishing and pausing, progress stops at 0.6 with no flags, otherwise at 0.95.
        // Either cap marks the bar STALLED and resets speed.
        if (state != ProgressState.FINISHING && state != ProgressState.PAUSED) {
            if (this.progress >= 0.6F && flags == 0) {
                this.state = ProgressState.STALLED;
                this.progress = 0.6F;
                this.speed = 0.2F;
            } else if (this.progress > 0.95F) {
                this.state = ProgressState.STALLED;
                this.progress = 0.95F;
                this.speed = 0.2F;
            }
        }

        // Removing pending callbacks first keeps at most one queued redraw, 25 ms after the latest
        // draw.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(invalidateTask, 25L);

        super.draw(canvas);
        
        float progress = this.progress;
        
        int totalWidth = getMeasuredWidth();
        // Pixel x of the leading edge: width 1000 at progress 0.6 gives 600.
        int head = (int) (totalWidth * progress);
        
        if (state == ProgressState.FINISHING) {
            if ((double) progress > 1.5) {
                setShown(false);
            } 
            
            // Alpha falls from 205 at progress 1.0 toward 0 at 1.5, clamped to 50..255; at 1.25 it
            // is 102.
            int alpha = (int) ((1.0F - (progress - 1.0F) / 0.5F) * 205.0F);
            alpha = Math.max(50, alpha);
            alpha = Math.min(255, alpha);
            
            if (tailDrawable != null) {
                tailDrawable.setAlpha(alpha);
            }
            
            if (headDrawable != null) {
                headDrawable.setAlpha(alpha);
            }
        } 
        
        if (tailDrawable != null && headDrawable != null) {
            // The tail ends where the head drawable begins and starts a full width further left,
            // covering everything behind the head; the variable named right holds its left bound.
            int left = head - headDrawable.getIntrinsicWidth();
            int top = 0;
            int right = left - totalWidth;
            int bottom = headDrawable.getIntrinsicHeight();
            
            tailDrawable.setBounds(right, top, left, bottom);
            tailDrawable.draw(canvas);
        }

        if (headDrawable != null) {
            int left = head - headDrawable.getIntrinsicWidth();
            int top = 0;
            int right = head;
            int bottom = headDrawable.getIntrinsicHeight();
            
            headDrawable.setBounds(left, top, right, bottom);
            headDrawable.draw(canvas);
        }
        
        // 停滞时在进度头部绘制移动的高光
        if (state == ProgressState.STALLED && highlightDrawable != null) {
            // While stalled, a highlight sweeps the last quarter of the width before head at 0.32
            // widths per second, wrapping back on reaching head. It fades from 255 to 0 and is
            // clipped at head. Example: width 1000, head 950, highlightX 800 gives alpha 255 - 102
            // = 153.
            int width = getMeasuredWidth();
            int factor = (int) (width * 0.25F);
            int minWidth = head - factor;
            
            highlightX = Math.max(highlightX, minWidth);
            
            if (highlightX >= head) {
                highlightX = minWidth;
            }
            
            highlightX = (int) (highlightX + width * (0.32F * dt));
            highlightX = Math.min(highlightX, head);
            
            int alpha = 255 - (int) ((float) (highlightX - minWidth) / factor * 255);
            alpha = Math.max(0, alpha);
            alpha = Math.min(255, alpha);
            
            highlightDrawable.setAlpha(alpha);
            highlightDrawable.setBounds(highlightX, 0, highlightX + highlightDrawable.getIntrinsicWidth(), highlightDrawable.getIntrinsicHeight());
            
            canvas.save();
            canvas.clipRect(highlightX, 0, head, highlightDrawable.getIntrinsicHeight());
            
            highlightDrawable.draw(canvas);
            
            canvas.restore();
        }
    }

    @Override
    public final void restart() {
        // Reloads drawables by force only once the first draw has set started.
        if(started) {
            start(true);
        }
    }
    
    @Override
    public final void start(boolean force) {
        // Without force, drawables load only if none is set; alpha returns to opaque because
        // finishing fades it.
        if (force || (highlightDrawable == null && headDrawable == null && tailDrawable == null)) {
            final ThemeManager tm = ThemeManager.getInstance();
            tm.getTheme();
            
            highlightDrawable = ThemeResources.getDrawable("web_progress_highlight.png");
            headDrawable = ThemeResources.getDrawable("web_progress_head.png");
            tailDrawable = new SolidColorDrawable(ThemeResources.getColor("progressbar_tail_color"));
            
            if (tailDrawable != null) {
                tailDrawable.setAlpha(255);
            }
            if (headDrawable != null) {
                headDrawable.setAlpha(255);
            }
        }
    }

    @Override
    public final void finish() {
        // Only the state changes; speed, fading and hiding follow in later draws.
        if (this.state != ProgressState.FINISHING) {
            this.state = ProgressState.FINISHING;
        }
    }

    @Override
    public final void setProgress(float progress) {
        // Values below 1.0 are ignored, since progress follows time.
        if (progress >= 1.0F) {
            finish();
        }
    }

    @Override
    public final void setShown(boolean shown) {
        if (shown) {
            // Resets timing, progress, highlight, state and flags, then invalidates to restart the
            // draw loop.
            lastFrameTime = System.currentTimeMillis();
            speed = 0;
            highlightX = 0;
            progress = 0;
            state = ProgressState.RUNNING;
            flags = 0;
            
            if (tailDrawable != null) {
                tailDrawable.setAlpha(255);
            }
            
            if (headDrawable != null) {
                headDrawable.setAlpha(255);
            }
            
            setVisibility(View.VISIBLE);
            invalidate();
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final float getProgress() {
        return progress;
    }
    
    @Override
    public final void setVisibilityListener(VisibilityListener l) {
    	this.visibilityListener = l ;
    }
    
	@Override
	public final void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// The listener hears every call, even without a change; INVISIBLE and GONE both report
		// false.
		if (visibility == View.VISIBLE) {
	        if (visibilityListener != null)
	        	visibilityListener.onVisibilityChanged2(true);
		} else if (visibilityListener != null) {
        	visibilityListener.onVisibilityChanged2(false);
		}
    }

    @Override
    public final void onEvent(int event) {
        // Events 5, 6 and 8 each set their flag and end a stall. 6 and 8 finish the bar when the
        // second of them arrives, and 7 finishes at once; other values are ignored.
        switch (event) {
            case 5: {
                flags = (byte) (flags | 0x1);
                if (state == ProgressState.STALLED) {
                    state = ProgressState.RUNNING;
                }
                break;
            }
            case 6: {
                flags = (byte) (flags | 0x2);
                if (state == ProgressState.STALLED) {
                    state = ProgressState.RUNNING;
                }
                
                if ((flags & 8) != 0) {
                    finish();
                }
                break;
            }
            case 8: {
                flags = (byte) (flags | 0x8);
                if (state == ProgressState.STALLED) {
                    state = ProgressState.RUNNING;
                }
                
                if ((flags & 2) != 0) {
                    finish();
                }
                break;
            }
            case 7: {
                finish();
                break;
            }
        }
    }

    @Override
    public final void setPaused(boolean paused) {
        // Resuming resets lastFrameTime so the paused span is not counted as one large delta.
        if (paused) {
            savedState = state;
            state = ProgressState.PAUSED;
        } else {
            state = savedState;
            lastFrameTime = System.currentTimeMillis();
        }
    }
}
