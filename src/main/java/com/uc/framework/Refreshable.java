/*
 * Single-method package-private contract; each implementer defines what refresh does.
 */
package com.uc.framework;

interface Refreshable {

    void refresh();
}
