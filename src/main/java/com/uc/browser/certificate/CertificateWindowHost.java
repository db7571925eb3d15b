/*
 * Certificate window host: closing plus issuer text lookup by key.
 */
package com.uc.browser.certificate;

public interface CertificateWindowHost extends CloseListener, IssuerProvider {
}
