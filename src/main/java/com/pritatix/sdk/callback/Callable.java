/*
 * A single-method interface: implementers get one value of type T through call.
 */
package com.pritatix.sdk.callback;

/**
 * 异步结果回调
 */
public interface Callable<T>
{
    void call(T result);
}
