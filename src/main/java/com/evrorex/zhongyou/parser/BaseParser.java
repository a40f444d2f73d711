/*
 * Abstract base for parsers that turn a JSON string into a T; subclasses implement parseJSON and
 * can use checkResponse to reject replies whose "response" field reports an error.
 */
package com.evrorex.zhongyou.parser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T> {

    public abstract T parseJSON(String jsonStr) throws JSONException;

    /**
     * 返回 "response" 字段的值，为空或为 "error" 时返回 null
     */
    public String checkResponse(String jsonStr) throws JSONException {

        if (jsonStr == null) {

            return null;

        }

        JSONObject jsonObject = new JSONObject(jsonStr);

        // getString throws JSONException when "response" is absent, so a reply without it fails
        // here instead of returning null.
        String res = jsonObject.getString("response");

        if (res == null || res.equals("error")) {

            return null;

        }

        return res;

    }

}
