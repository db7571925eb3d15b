package com.MelvaLor.Public.Interface;

public interface IPictureInfoListener {
}
