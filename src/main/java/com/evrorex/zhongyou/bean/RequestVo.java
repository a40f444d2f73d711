/*
 * Gathers what one network request needs: the target URL, a request type, the parameters, an
 * Android context and the parser that turns the JSON reply into objects.
 */
package com.evrorex.zhongyou.bean;

import android.content.Context;

import com.evrorex.zhongyou.parser.BaseParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求参数VO
 */
public class RequestVo {

    /**
     * Starts as an empty string rather than null, so text can be concatenated onto it without a
     * null check.
     */
    public String params = "";//参数拼装
    public int type;// 服务器请求类型
    /**
     * Null until a caller assigns a map, so reading it before then throws a NullPointerException.
     */
    public Map<String,Object> param = null;//参数集合
    public Context context;//上下文对象
    public BaseParser<?> jsonParser;//用于解析json数据
    public String requestUrl;//请求地址
    /**
     * Defaults to an empty string, so an unnamed request still has a non-null name.
     */
    public String name = "";// 方法名
    /**
     * RequestMap的key值为每次请求需要设置的ID（一般为请求方法名）针对特殊需求可能两个不同的内容使用相同的方法进行请求
     * RequestMap的value值为每次请求需要设置的值 请求头、请求参数（根据后台接口设置而定）
     */
    public HashMap<String, String> requestDataMap;
}
