/*
 * Plain mutable record holding a name and one raw Vector.
 */
package com.MelvaLor.webkit;

import java.util.Vector;

final class NamedVectorHolder {
	String name;
	Vector items;
}
