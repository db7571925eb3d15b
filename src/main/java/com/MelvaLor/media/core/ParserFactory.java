package com.MelvaLor.media.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Makes the reader of a list format. */
public final class ParserFactory {

    /** Splits list data into lines and hands them to the handler. */
    public interface Parser {
        void parse(byte[] data, M3u8Parser handler) throws IOException;
    }

    private ParserFactory() {
    }

    public static Parser create(ParserType type) {
        switch (type) {
            case M3U8:
                return new Parser() {
                    @Override
                    public void parse(byte[] data, M3u8Parser handler) throws IOException {
                        String text = new String(data, StandardCharsets.UTF_8);
                        if (text.startsWith("\uFEFF")) {
                            text = text.substring(1);
                        }
                        String[] lines = text.split("\r?\n|\r");
                        if (lines.length == 0 || !lines[0].trim().equals("#EXTM3U")) {
                            throw new IOException("not an m3u8 list");
                        }
                        for (int i = 1; i < lines.length; i++) {
                            handler.onLine(lines[i].trim());
                        }
                        handler.finish();
                    }
                };
            default:
                throw new IllegalArgumentException("unsupported list type " + type);
        }
    }
}
