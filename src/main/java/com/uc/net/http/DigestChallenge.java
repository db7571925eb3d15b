package com.uc.net.http;

import java.util.Locale;

/**
 * An authentication challenge of a WWW-Authenticate or Proxy-Authenticate header: the scheme
 * (1 Basic, 2 Digest, 0 any other) and the Digest parameters. proxy is set by the caller for a
 * 407 answer.
 */
public final class DigestChallenge {
    public int scheme;
    public boolean proxy;
    public String realm;
    public String nonce;
    public String qop;
    public String algorithm;
    public String opaque;

    private DigestChallenge() {
    }

    /** Null for a missing or empty header. */
    public static DigestChallenge parse(String header) {
        if (header == null || header.trim().length() == 0) {
            return null;
        }
        String h = header.trim();
        int sp = h.indexOf(' ');
        String name = sp < 0 ? h : h.substring(0, sp);
        DigestChallenge c = new DigestChallenge();
        if (name.equalsIgnoreCase("Basic")) {
            c.scheme = 1;
        } else if (name.equalsIgnoreCase("Digest")) {
            c.scheme = 2;
            c.algorithm = "MD5";
        }
        if (sp < 0) {
            return c;
        }
        String params = h.substring(sp + 1);
        int i = 0;
        while (i < params.length()) {
            while (i < params.length() && (params.charAt(i) == ',' || params.charAt(i) == ' ')) {
                i++;
            }
            int eq = params.indexOf('=', i);
            if (eq < 0) {
                break;
            }
            String key = params.substring(i, eq).trim().toLowerCase(Locale.US);
            i = eq + 1;
            String value;
            if (i < params.length() && params.charAt(i) == '"') {
                int end = params.indexOf('"', i + 1);
                if (end < 0) {
                    end = params.length();
                }
                value = params.substring(i + 1, end);
                i = end + 1;
            } else {
                int end = params.indexOf(',', i);
                if (end < 0) {
                    end = params.length();
                }
                value = params.substring(i, end).trim();
                i = end;
            }
            c.set(key, value);
        }
        return c;
    }

    private void set(String key, String value) {
        if (key.equals("realm")) {
            this.realm = value;
        } else if (key.equals("nonce")) {
            this.nonce = value;
        } else if (key.equals("qop")) {
            this.qop = value;
        } else if (key.equals("algorithm")) {
            this.algorithm = value;
        } else if (key.equals("opaque")) {
            this.opaque = value;
        }
    }
}
