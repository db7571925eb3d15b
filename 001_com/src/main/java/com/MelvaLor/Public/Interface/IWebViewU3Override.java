package com.MelvaLor.Public.Interface;

public interface IWebViewU3Override {
}
