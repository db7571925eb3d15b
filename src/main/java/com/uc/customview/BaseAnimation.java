/*
 * Holds the transform state of a drawn item (scale, rotation, vertical offset and a progress
 * factor) and applies it to a Canvas in one call. As an Animator listener it tracks the last
 * registered animator, so callers can ask whether it is running or cancel it. Subclasses can
 * override onAnimationUpdate to copy animated values into the fields, and updatePivotPoint to
 * choose the pivot for scale and rotation.
 */
package com.uc.customview;

import android.graphics.Canvas;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class BaseAnimation extends AnimatorListenerAdapter
implements ValueAnimator.AnimatorUpdateListener {

    public static final String X = "x";
    public static final String Y = "y";

    //设置动画进度
    public static final String FACTOR = "factor";

    //设置缩放大小、旋转度数、移动指定Y轴距离
    public static final String SCALE = "scale";
    public static final String ROTATE = "rotateDegree";
    public static final String TRAN_Y = "tranY";

    protected float mScale = 1f;
    protected float mRotateDegree = 0f;
    protected int mTranY;


    protected float mFactor = 0f;

    protected Animator mAnimator = null;

    int mPivotPoint = PivotMode.DEFAULT;
    private int mPivotPointX;
    private int mPivotPointY;

    public float getScale() {
        return mScale;
    }

    public void setTranY(int y) {
        mTranY = y;
    }
    
    public int getTranY() {
        return mTranY;
    }


    public void setScale(float s) {
        mScale = s;
    }

    public float getRotateDegree() {
        return mRotateDegree;
    }


    public void setFactor(float p) {
        mFactor = p;
    }

    public float getFactor() {
        return mFactor;
    }

    public void setRotateDegree(float r) {
        mRotateDegree = r;
    }

    public void applyAnimationProperty(Canvas canvas) {
        // Order matters because each Canvas call acts on coordinates that are already transformed.
        // With scale 2 and tranY 10, the translate runs after scaling and moves drawing by 20
        // pixels, and its direction follows any rotation.
        setupScaleProperty(canvas, mScale);
        setupRotateProperty(canvas, mRotateDegree);
        setupTranYProperty(canvas, mTranY);
    }

    private void setupTranYProperty(Canvas canvas, int tranY) {
        canvas.translate(0, tranY);
    }
    

    protected void setupRotateProperty(Canvas canvas, float degree) {
        // Zero degrees skips both the pivot update and the rotate call.
        if (degree != 0) {
            updatePivotPoint(mPivotPoint);
            canvas.rotate(degree, mPivotPointX, mPivotPointY);
        }
    }

    protected void updatePivotPoint(int pivotPoint) {
        // The base ignores the mode and resets the pivot to the origin. Unless a subclass
        // overrides this, that overwrites any value from setPivotPointXY before each scale or
        // rotate.
        mPivotPointX = 0;
        mPivotPointY = 0;
    }

    protected void setupScaleProperty(Canvas canvas, float scale) {
        if (scale != 1f) {
            updatePivotPoint(mPivotPoint);
            canvas.scale(scale, scale, mPivotPointX, mPivotPointY);
        }
    }

    public void setPivotPoint(int pivotPoint) {
        mPivotPoint = pivotPoint;
    }

    protected void setPivotPointXY(int x, int y) {
        mPivotPointX = x;
        mPivotPointY = y;
    }
    
    public void onAnimationUpdate(ValueAnimator animation) {}
    
    protected void registerAnimationStateListener(Animator animator) {
        if (animator != null) {
            // The previous animator is not detached, but its end no longer clears the field,
            // because onAnimationEnd compares against the current animator.
            animator.addListener(this);
            mAnimator = animator;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == mAnimator) {
            mAnimator = null;
        }
    }

    public boolean isRunningAnimation() {
        return mAnimator != null ? mAnimator.isRunning() : false;
    }

    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
