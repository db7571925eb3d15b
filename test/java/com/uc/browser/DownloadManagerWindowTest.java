package com.uc.browser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The name a download is saved under, from the server's Content-Disposition header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadManagerWindowTest {
    private static String name(String header) {
        return DownloadManagerWindow.parseContentDispositionFilename(header);
    }

    /** A quoted plain name is taken as it is, with HTML entities turned back into their characters. */
    @Test
    public void plainNameIsUnquoted() {
        assertEquals("report.pdf", name("attachment; filename=\"report.pdf\""));
        assertEquals("a&b.txt", name("attachment; filename=\"a&amp;b.txt\""));
    }

    /** An apostrophe inside a quoted name doesn't keep the quote open over the next parameter. */
    @Test
    public void anApostropheInAQuotedNameEndsWithTheQuote() {
        assertEquals("it's.txt", name("attachment; filename=\"it's.txt\"; size=3"));
    }

    /** filename* names its charset; numbered filename*N* pieces are joined in their order. */
    @Test
    public void extendedNamesAreDecodedInTheirCharset() {
        assertEquals("\u62a5\u544a.pdf", name("attachment; filename*=UTF-8''%E6%8A%A5%E5%91%8A.pdf"));
        assertEquals("\u62a5\u544a.pdf", name("attachment; filename*1*=%E5%91%8A.pdf; filename*0*=UTF-8''%E6%8A%A5"));
    }

    /** An encoded word (=?charset?B?base64?=) is decoded; bytes with no charset that aren't UTF-8 are read as GBK. */
    @Test
    public void encodedWordsAndUnnamedCharsets() {
        assertEquals("\u62a5\u544a.pdf", name("attachment; filename=\"=?UTF-8?B?5oql5ZGKLnBkZg==?=\""));
        assertEquals("\u62a5\u544a.pdf", name("attachment; filename=%B1%A8%B8%E6.pdf"));
    }
}
