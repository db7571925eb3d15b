/*
 * Plain mutable record of a name with checked and locked flags.
 */
package com.MelvaLor.webkit;

final class NamedFlagEntry {
	boolean checked;
	boolean locked;
	String name;
}
