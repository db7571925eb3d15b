package com.uc.business;

/** A request to the us server; its kinds build their own body. */
public abstract class UsRequest extends BusinessRequestBase {
}
