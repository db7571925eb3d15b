package com.MelvaLor.Public.Util;

public class ContextProvider {
}
