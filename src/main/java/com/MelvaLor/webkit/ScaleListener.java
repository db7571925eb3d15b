/*
 * Callback interface with a two-float scroll notice and a one-float zoom-limit update.
 */
package com.MelvaLor.webkit;

interface ScaleListener
{
    void onScroll(float p0, float p1);

    void updateZoomLimits(float p0);
}
