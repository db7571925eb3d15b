/*
 * Collects candidate points reported during decoding into the viewfinder's list, locking the list
 * so that each add and trim is one step for any other code that locks it.
 */
package com.MelvaLor.barcode.client.android;

import com.MelvaLor.barcode.ResultPoint;
import com.MelvaLor.barcode.ResultPointCallback;

import java.util.List;

final class ResultCollector implements ResultPointCallback {
    private final ViewfinderView viewfinder;
	
    ResultCollector(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = viewfinder.possibleResultPoints;
		
        synchronized (points) {
            points.add(point);
            int size = points.size();

            // once more than 20 points are held, keep only the newest 10
            if (size > 20) {
                // Example: adding the 21st point clears the oldest 11, leaving 10.
                points.subList(0, size - 10).clear();
            }
        }
    }
}
