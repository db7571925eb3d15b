/*
 * Static checks that throw AssertionError with the given message when a condition fails.
 * assertEquals appends both values, as in "msg(3, 4)", while assertNull and assertFalse use fixed
 * messages.
 */
package com.MelvaLor.media.proxy;

public final class Assertions {

	public static void assertNotNull(Object obj, String s) {
		if (obj == null)
			throw new AssertionError(s);
	}

	public static void assertTrue(boolean f, String s) {
		if (!f)
			throw new AssertionError(s);
	}
	
	public static void fail(String s) {
		throw new AssertionError(s);
	}
	
	public static void assertEquals(long e, long a, String s) {
		if (e != a)
			throw new AssertionError(s + "(" + e + ", " + a + ")");
	}
	
	public static void assertNull(Object obj) {
		if (obj != null)
			throw new AssertionError("expr is not null");
	}
	
	public static void assertFalse(boolean boolFalse) {
		if (boolFalse)
			throw new AssertionError("expr is true");
	}
	
}
