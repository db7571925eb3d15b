/*
 * Plain mutable record of key and value strings with a count.
 */
package com.MelvaLor.webkit;

final class StringIntEntry {
	int count;
	String key;
	String value;
}
