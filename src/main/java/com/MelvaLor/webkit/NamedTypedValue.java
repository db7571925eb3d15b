/*
 * Plain mutable record of an index plus name, type and value strings.
 */
package com.MelvaLor.webkit;

final class NamedTypedValue {
	int index;
	String name;
	String type;
	String value;
}
