package com.MelvaLor.camera;

/**
 * One picture handed to a page: a camera preview frame (format 17, NV21) or a video frame
 * (format 256, JPEG), with the camera it came from and how far it is turned.
 */
public final class Frame {
    public final int format;
    public final int facing;
    public final int orientation;
    public final int width;
    public final int height;
    public final byte[] data;

    public Frame(int format, int facing, int orientation, int width, int height, byte[] data) {
        this.format = format;
        this.facing = facing;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
