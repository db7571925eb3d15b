package com.uc.browser.certificate;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc.browser.AppStart;

import org.junit.Test;

/**
 * Job 47's details show a row for each bundled root certificate (assets/UCMobile/certificates).
 * Fails on this host: CertificateController reads them through javax.security.cert.X509Certificate,
 * whose JDK 17 version looks for a provider class the JDK no longer holds (Android's parses them
 * through CertificateFactory), so every file is skipped and the details are empty.
 */
public class CertificateDetailsCheck extends CertificateControllerTest {

    @Test
    @Override
    public void pageInfoShowsTheCertificatesAndARowShowsItsDetails() {
        super.pageInfoShowsTheCertificatesAndARowShowsItsDetails();
        StringBuilder texts = new StringBuilder();
        collectTexts(AppStart.top(), texts);
        assertTrue(texts.toString(), texts.indexOf("GlobalSign Root CA") >= 0);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView)
            texts.append(((TextView) view).getText()).append('|');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
