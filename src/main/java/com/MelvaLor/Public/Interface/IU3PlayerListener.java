package com.MelvaLor.Public.Interface;

public interface IU3PlayerListener {
}
