/*
 * Perspective parameters set on each surface size change.
 */
package com.uc.browser.confetti;

final class Projection {
    public float fovy;
    public float aspect;
    public float zNear;
    public float zFar;

    Projection() {
    }
}
