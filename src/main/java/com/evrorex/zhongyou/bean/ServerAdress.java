/*
 * Keeps the web-service endpoint and namespace as static strings, plus a constant toast duration
 * of 0, the value of Android's Toast.LENGTH_SHORT.
 */
package com.evrorex.zhongyou.bean;

/**
 * 请求地址需要更换的时候修改此类
 */
public class ServerAdress {

    /**
     * 服务器地址，ServiceNameSpace 名称空间，根据服务要求修改
     */
    public static String serviceURL = "http://webservice.service.example/houseapp/appxml.asmx";

    /**
     * Not final, so any code can reassign it, and every later reader sees the new value.
     */
    public static String serviceNameSpace = "http://tempuri.org/";

    /**
     * Toast提醒时间
     */
    public static final int toastTime = 0;

}
