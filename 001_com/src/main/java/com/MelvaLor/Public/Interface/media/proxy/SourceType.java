package com.MelvaLor.Public.Interface.media.proxy;

public class SourceType {
}
