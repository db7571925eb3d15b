package com.uc.util.text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.regex.Pattern;

public class RegexMatcherTest {
    @Test
    public void aHostMatchesWhenAnyPatternIsFoundInIt() {
        RegexMatcher matcher = new RegexMatcher();
        assertFalse(matcher.matches("m.example.com"));

        matcher.patterns.add("a\\.com");
        matcher.compiledPatterns.add(Pattern.compile("a\\.com"));
        matcher.patterns.add("^b\\.");
        matcher.compiledPatterns.add(Pattern.compile("^b\\."));

        assertTrue(matcher.matches("www.a.com"));
        assertTrue(matcher.matches("b.example.org"));
        assertFalse(matcher.matches("ab.example.org"));
        assertFalse(matcher.matches(null));
    }
}
