/*
 * Four listener methods, one for each SDK outcome, and each receives a single String.
 */
package com.pritatix.sdk.callback;

/**
 * SDK的登录、登出、支付和退出回调，结果都是json格式字符串
 */
public interface IPritaTixCallback
{
    void loginCallBack(String login);

    void loginOutCallBack(String message);

    void payCallBack(String message);

    void quitCallBack(String message);
}
