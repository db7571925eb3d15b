package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CropHighlightTest {
    /** A touch grabs the crop box's edges within 20 px on screen, its inside, or nothing. */
    @Test
    public void touchPicksEdgesInsideOrOutsideOfTheShownBox() {
        CropHighlight box = new CropHighlight(new View(RuntimeEnvironment.getApplication()));
        box.cropRect = new RectF(50, 50, 150, 100);
        box.imageMatrix = new Matrix();
        box.imageMatrix.setScale(2, 2);
        // On screen the box is 100..300 by 100..200.
        assertEquals(32, box.computeHitMode(200, 150));
        assertEquals(1 | 2, box.computeHitMode(90, 150));
        assertEquals(1 | 4, box.computeHitMode(310, 150));
        assertEquals(1 | 2 | 8, box.computeHitMode(105, 95));
        assertEquals(1 | 4 | 16, box.computeHitMode(295, 210));
        assertEquals(1, box.computeHitMode(60, 150));
        // Beside the box but level with its bottom edge: no edge is grabbed.
        assertEquals(1, box.computeHitMode(400, 200));
    }
}
