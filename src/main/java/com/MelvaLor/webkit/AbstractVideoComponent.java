/*
 * Empty abstract base type with only a public no-argument constructor; it holds no state.
 */
package com.MelvaLor.webkit;

public abstract class AbstractVideoComponent {

	public AbstractVideoComponent() {
	}
}
