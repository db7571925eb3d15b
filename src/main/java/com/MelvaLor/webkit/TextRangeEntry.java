/*
 * Plain mutable record of text and url with start and end offsets.
 */
package com.MelvaLor.webkit;

final class TextRangeEntry {
	int end;
	int start;
	String text;
	String url;
}
