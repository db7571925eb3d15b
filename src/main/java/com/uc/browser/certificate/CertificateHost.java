/*
 * Single host type joining the close listener and the certificate callback.
 */
package com.uc.browser.certificate;

public interface CertificateHost extends CloseListener, CertificateCallback {
}
