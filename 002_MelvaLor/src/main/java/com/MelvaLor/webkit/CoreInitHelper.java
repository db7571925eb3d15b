package com.MelvaLor.webkit;

public class CoreInitHelper {
}
