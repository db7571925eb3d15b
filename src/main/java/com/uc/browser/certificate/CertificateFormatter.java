/*
 * Turns one raw certificate entry into multi-line display text for a dialog. The single static
 * method scans the entry for fixed keys: first the subject fields, then the issuer fields, then
 * validity and state. For each key it finds, it appends a localized label and the value. Keys that
 * are missing are skipped, but the subject and issuer headings are always written.
 */
package com.uc.browser.certificate;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class CertificateFormatter {
    // Builds readable text from "key=value|" pairs of a certificate entry
    public static String formatCertificate(Context context, String str) {
        // Without a context the raw entry is returned unformatted; a null str with a non-null
        // context fails when the builder is created.
        if (context == null) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        // The trailing separator makes sure every value, the last one included, is followed by a
        // "|", so the indexOf calls below never return -1 for a key that was found.
        if (!str.endsWith("|")) {
            sb.append("|");
        }
        ThemeManager.getInstance().ensureInitialized();
        StringBuilder sb2 = new StringBuilder(ThemeResources.getString(1094) + "\n");
        // Each lookup takes only the first occurrence of its key. The value starts right after the
        // key, which is 15 characters for "subjectCountry=", and ends at the next "|". For
        // "subjectCountry=XX|certificateState=3" the value is "XX".
        int indexOf = sb.indexOf("subjectCountry=");
        if (indexOf != -1) {
            ThemeManager.getInstance().ensureInitialized();
            sb2.append(ThemeResources.getString(1095));
            sb2.append(sb.substring(indexOf + 15, sb.indexOf("|", indexOf))).append("\n");
        }
        int indexOf2 = sb.indexOf("subjectInstitution=");
        if (indexOf2 != -1) {
            ThemeManager.getInstance().ensureInitialized();
            sb2.append(ThemeResources.getString(1096));
            sb2.append(sb.substring(indexOf2 + 19, sb.indexOf("|", indexOf2))).append("\n");
        }
        int indexOf3 = sb.indexOf("subjectDepartment=");
        if (indexOf3 != -1) {
            ThemeManager.getInstance().ensureInitialized();
            sb2.append(ThemeResources.getString(1097));
            sb2.append(sb.substring(indexOf3 + 18, sb.indexOf("|", indexOf3))).append("\n");
        }
        ThemeManager.getInstance().ensureInitialized();
        sb2.append(ThemeResources.getString(1098)).append("\n");
        int indexOf4 = sb.indexOf("issuerCountry=");
        if (indexOf4 != -1) {
            ThemeManager.getInstance().ensureInitialized();
            // Issuer rows reuse the subject rows' country, institution and department labels, 1095
            // to 1097.
            sb2.append(ThemeResources.getString(1095));
            sb2.append(sb.substring(indexOf4 + 14, sb.indexOf("|", indexOf4))).append("\n");
        }
        int indexOf5 = sb.indexOf("issuerInstitution=");
        if (indexOf5 != -1) {
            ThemeManager.getInstance().ensureInitialized();
            sb2.append(ThemeResources.getString(1096));
            sb2.append(sb.substring(indexOf5 + 18, sb.indexOf("|", indexOf5))).append("\n");
        }
        int indexOf6 = sb.indexOf("issuerDepartment=");
        if (indexOf6 != -1) {
            ThemeManager.getInstance().ensureInitialized();
            sb2.append(ThemeResources.getString(1097));
            sb2.append(sb.substring(indexOf6 + 17, sb.indexOf("|", indexOf6))).append("\n");
        }
        int indexOf7 = sb.indexOf("validDate=");
        if (indexOf7 != -1) {
            ThemeManager.getInstance().ensureInitialized();
            sb2.append(ThemeResources.getString(1099));
            sb2.append(sb.substring(indexOf7 + 10, sb.indexOf("|", indexOf7))).append("\n");
        }
        int indexOf8 = sb.indexOf("certificateState=");
        if (indexOf8 != -1) {
            ThemeManager.getInstance().ensureInitialized();
            sb2.append(ThemeResources.getString(1100));
            // The state text must parse as an int or parseInt throws. In the example above a "|"
            // is appended, so the state value runs from offset 35 to 36, reads 3, and picks label
            // 1102.
            switch (Integer.parseInt(sb.substring(indexOf8 + 17, sb.indexOf("|", indexOf8)))) {
                case 2:
                    ThemeManager.getInstance().ensureInitialized();
                    sb2.append(ThemeResources.getString(1101));
                    break;
                case 3:
                    ThemeManager.getInstance().ensureInitialized();
                    sb2.append(ThemeResources.getString(1102));
                    break;
                case 4:
                    ThemeManager.getInstance().ensureInitialized();
                    sb2.append(ThemeResources.getString(1103));
                    break;
                case 5:
                    ThemeManager.getInstance().ensureInitialized();
                    sb2.append(ThemeResources.getString(1104));
                    break;
                // Any code other than 2 to 5, including 0, 1 or negatives, gets the fallback label
                // 1105.
                default:
                    ThemeManager.getInstance().ensureInitialized();
                    sb2.append(ThemeResources.getString(1105));
                    break;
            }
        }
        return sb2.toString();
    }
}
