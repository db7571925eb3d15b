package com.MelvaLor.Public.Interface.media.proxy;

public interface SourceFragmentFactory {
}
