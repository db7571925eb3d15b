/*
 * Holds a four-corner float quadrilateral for native code, with helpers to move it and to test
 * whether a point lies inside it.
 */
package com.MelvaLor.webkit;

import android.graphics.PointF;

import com.MelvaLor.Public.Annotation.Jni;

@Jni class QuadF {
    public PointF p1;
    public PointF p2;
    public PointF p3;
    public PointF p4;

    public QuadF() {
        p1 = new PointF();
        p2 = new PointF();
        p3 = new PointF();
        p4 = new PointF();
    }

    public void offset(float dx, float dy) {
        p1.offset(dx, dy);
        p2.offset(dx, dy);
        p3.offset(dx, dy);
        p4.offset(dx, dy);
    }

    /**
     * Splits the quad along the p1–p3 diagonal into two triangles. These cover the shape when the
     * corners run in order around a convex outline. Points on an edge count as inside.
     */
    public boolean containsPoint(float x, float y) {
        return isPointInTriangle(x, y, p1, p2, p3) || isPointInTriangle(x, y, p1, p3, p4);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QuadF(");
        sb.append(p1.x).append(",").append(p1.y);
        sb.append(" - ");
        sb.append(p2.x).append(",").append(p2.y);
        sb.append(" - ");
        sb.append(p3.x).append(",").append(p3.y);
        sb.append(" - ");
        sb.append(p4.x).append(",").append(p4.y);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Computes the barycentric weights s, t and u of the point for v1, v2 and v3; the point is
     * inside when all three are non-negative. Example: v1 (0,0), v2 (1,0), v3 (0,1) and point
     * (0.25,0.25) give det 1, s 0.5, t 0.25 and u 0.25, so it is inside.
     */
    private static boolean isPointInTriangle(float x, float y, PointF v1, PointF v2, PointF v3) {
        float v1x = v1.x - v3.x;
        float v2x = v2.x - v3.x;
        float v3x = x - v3.x;
        float v1y = v1.y - v3.y;
        float v2y = v2.y - v3.y;
        float v3y = y - v3.y;
        float det = v2y * v1x - v2x * v1y;
        float s = (v2y * v3x - v2x * v3y) / det;
        float t = (v1x * v3y - v1y * v3x) / det;
        float u = 1.0f - s - t;
        return s >= 0 && t >= 0 && u >= 0;
    }
}
