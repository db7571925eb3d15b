/*
 * Fling spline physics: a static table of 101 curve positions built once when the class loads, a
 * deceleration curve function, and per-instance friction scaled by screen density.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

public final class SplineScroller 
{
	private static float DECELERATION_RATE = (float)(Math.log(0.75D) / Math.log(0.9D));
	private static float MAX_FLING_VELOCITY = 800F;
	private static float INFLEXION = 0.4F;
	private static float START_TENSION = 1.0F - INFLEXION;
	private static final float[] splinePositions = new float[101];
	private static float splineScale;
	private static float splineNormalize;
	private boolean flywheel;
	int startX;
	int startY;
	int finalX;
	int finalY;
	private float friction;
	boolean finished = true;
	private Interpolator interpolator = null;
	private final float physicalCoefficient;
	 
	public SplineScroller(Context context)
	{
        this(context, (byte)0);
	}
	
	private SplineScroller(Context context, byte byte0)	
	{
	    // Flywheel is on when the app targets API level 11 or higher.
	    this(context, context.getApplicationInfo().targetSdkVersion >= 11);
	}
	
	private SplineScroller(Context context, boolean flywheel)
	{
		// Density times 160, so density 2.0 gives 320.
		physicalCoefficient = context.getResources().getDisplayMetrics().density * 160F;
        // The system scroll friction is multiplied by 386.0878 times that coefficient; at density
        // 1.0 the factor is about 61774.
        friction = ViewConfiguration.getScrollFriction() * (386.0878F * physicalCoefficient);
        this.flywheel = flywheel;
	}
	   
	static float computeSplinePosition(float percentage)
	{
	    // With splineScale 8, input 0.1 gives d1 0.8 and the first branch: 0.8 - (1 - e^-0.8) is
	    // about 0.249. Input 1 gives d1 8 and the second branch. At d1 = 1 both branches give
	    // about 0.3679, so the curve is continuous.
	    float d1 = splineScale * percentage;
	    float result;
	    if (d1 < 1.0F)
	    {
	        result = d1 - (1.0F - (float)Math.exp(-d1));
	    }
	    else
	    {
	        float d3 = 1.0F - (float)Math.exp(1.0F - d1);
	        result = d3 * 0.63212055F + 0.36787945F;
	    }
	    return result * splineNormalize;
	}
	    
	static 
	{
		// xMin isn't reset between entries, so each search starts from the previous entry's final
		// lower bound.
		float xMin = 0.0F;
		for (int i = 0; i <= 100; i++)
		{
			float alpha = (float)i / 100F;
			float xMax = 1.0F;
			float x;
			float coef;
			// Bisect for the curve point whose value matches alpha.
			while (true)
			{
				x = (xMax - xMin) / 2.0F + xMin;
				coef = 3F * x * (1.0F - x);
				float tx = ((1.0F - x) * INFLEXION + START_TENSION * x) * coef + x * x * x;
				if (Math.abs(tx - alpha) < 1E-005D)
				    break;
				if (tx > alpha)
				    xMax = x;
				else
				    xMin = x;
			}

			splinePositions[i] = x * x * x + coef;
		}
		// The last entry is set to exactly 1 after the loop.
		splinePositions[100] = 1.0F;
		splineScale = 8F;
		splineNormalize = 1.0F;
		// splineNormalize must still be 1 while computeSplinePosition(1) runs; its reciprocal then
		// scales later results so input 1 maps to exactly 1.
		float f = 1.0F / computeSplinePosition(1.0F);
		splineNormalize = f;
	}
}
