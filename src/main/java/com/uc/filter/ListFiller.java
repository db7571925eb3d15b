/*
 * Contract for filling a container, passed as Object, from string parameters.
 */
package com.uc.filter;

interface ListFiller {
	void fill(Object obj, String... params);
}
