package com.uc.framework;

/**
 * The controllers' base under the name the bookmark window extends: a {@link ModelListener}, so
 * that the window factory hands it on as one.
 */
public abstract class BaseController extends ModelListener {
}
