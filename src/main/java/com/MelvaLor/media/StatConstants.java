/*
 * Declares an empty final class with no fields or methods.
 */
package com.MelvaLor.media;

public final class StatConstants {
}
