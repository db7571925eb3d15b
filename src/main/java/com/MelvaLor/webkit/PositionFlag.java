/*
 * Plain mutable record of an x, y integer pair and a flag.
 */
package com.MelvaLor.webkit;

final class PositionFlag {
	boolean flag;
	int x;
	int y;
}
