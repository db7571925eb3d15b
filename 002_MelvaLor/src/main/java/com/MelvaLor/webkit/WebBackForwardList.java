package com.MelvaLor.webkit;

public class WebBackForwardList {
}
