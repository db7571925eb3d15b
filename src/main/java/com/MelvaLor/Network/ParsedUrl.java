package com.MelvaLor.Network;

import com.uc.net.util.UrlParser;

/** The parts of a url the network stack and its redirects read. */
public class ParsedUrl extends UrlParser {
    public ParsedUrl(String url) {
        super(url);
    }
}
