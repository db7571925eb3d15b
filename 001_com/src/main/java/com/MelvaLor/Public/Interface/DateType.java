package com.MelvaLor.Public.Interface;

public enum DateType {
}
