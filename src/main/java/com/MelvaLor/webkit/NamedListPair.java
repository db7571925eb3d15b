/*
 * Plain mutable record pairing a name and title with two raw Vectors.
 */
package com.MelvaLor.webkit;

import java.util.Vector;

final class NamedListPair {
	Vector children;
	Vector items;
	String name;
	String title;
}
