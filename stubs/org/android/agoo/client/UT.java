/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.client;

/** Usage tracking versions an app reports itself under. */
public final class UT {
    public static final String UCWEB_UT = "ucweb";

    private UT() {
    }
}
