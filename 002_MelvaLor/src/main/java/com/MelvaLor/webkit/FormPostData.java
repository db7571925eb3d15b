package com.MelvaLor.webkit;

public class FormPostData {
}
