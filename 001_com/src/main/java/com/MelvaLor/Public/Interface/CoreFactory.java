package com.MelvaLor.Public.Interface;

public class CoreFactory {
}
