package com.MelvaLor.webkit.utils;

public class TaskHost {
}
