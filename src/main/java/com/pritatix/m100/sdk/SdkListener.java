/*
 * Receives SDK initialisation, login-result and logout events from SdkManager.
 */
package com.pritatix.m100.sdk;

/**
 * SDK的初始化和登录事件监听
 */
public interface SdkListener
{
    void onInit();
    void onLogin(boolean success);
    void onLogout();
}
