package com.uc.browser.certificate;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Page info: a certificate entry of "key=value|" fields becomes the lines the page-info window shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CertificateFormatterTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ThemeManager.init(context);
    }

    @Test
    public void writesTheFieldsGivenUnderTheirHeadings() {
        String entry = "issuerCountry=US|issuerInstitution=Example CA|issuerDepartment=|issuerName=Root"
                + "|subjectCountry=DE|subjectInstitution=Example Shop|subjectName=shop.example"
                + "|serialNumber=01|validDate=2030-01-01|certificateState=3";
        assertEquals("Issued to\n"
                + "Country:DE\n"
                + "Organization:Example Shop\n"
                + "Issued by\n"
                + "Country:US\n"
                + "Organization:Example CA\n"
                + "Unit:\n"
                + "Validity:2030-01-01\n"
                + "State:Valid", CertificateFormatter.formatCertificate(context, entry));
    }

    @Test
    public void anUnknownStateCodeAndNoContext() {
        assertEquals("Issued to\nIssued by\nState:Unknown",
                CertificateFormatter.formatCertificate(context, "certificateState=9|"));
        assertEquals("certificateState=9", CertificateFormatter.formatCertificate(null, "certificateState=9"));
    }
}
