package com.uc.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pressed layer of a block (the skin window's items, job 22) follows the block's pressed state. */
@RunWith(RobolectricTestRunner.class)
public class DialogBlockTest {
    @Test
    public void pressingTheBlockLightsItsPressedLayerAndReleasingItClearsIt() {
        DialogBlock block = new DialogBlock(RuntimeEnvironment.getApplication()) {
            @Override
            public FrameLayout.LayoutParams createLayoutParams() {
                return new FrameLayout.LayoutParams(-1, -1);
            }
        };
        block.setPressed(true);
        assertTrue(DialogBlock.getPressedView(block).pressed);
        block.setPressed(false);
        assertFalse(DialogBlock.getPressedView(block).pressed);
    }
}
