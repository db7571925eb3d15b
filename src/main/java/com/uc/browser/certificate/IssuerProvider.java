/*
 * Supplies issuer text for the integer key of a clicked row.
 */
package com.uc.browser.certificate;

public interface IssuerProvider {
    String getIssuer(int i);
}
