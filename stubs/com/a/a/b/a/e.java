/*
 * Stand-in for the scale types of the app's obfuscated copy of Universal Image Loader 1.8.x
 * (com.a.a.b.a.e = ImageScaleType); each name is the served 1.8.4 type of the same name.
 */
package com.a.a.b.a;

public enum e {
    IN_SAMPLE_POWER_OF_2
}
