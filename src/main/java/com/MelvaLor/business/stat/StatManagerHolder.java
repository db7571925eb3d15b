/*
 * JVM class initialization runs once, so StatManager.getInstance returns the same object on every
 * call.
 */
package com.MelvaLor.business.stat;

final class StatManagerHolder {
	static final StatManager instance = new StatManager((byte) 0);
}
