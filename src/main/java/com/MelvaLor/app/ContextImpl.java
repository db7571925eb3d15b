package com.MelvaLor.app;

/**
 * 上下文实现。 <br>
 * <br>
 * 
 */
public interface ContextImpl {

}
