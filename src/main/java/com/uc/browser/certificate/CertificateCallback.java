/*
 * Lets the certificate panel fetch certificate text and request a report.
 */
package com.uc.browser.certificate;

public interface CertificateCallback extends TextChoiceListener
{
  public abstract String getCertificateText();

  public abstract void reportCertificate();
}
