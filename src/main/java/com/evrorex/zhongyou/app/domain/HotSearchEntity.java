/*
 * Holds one hot-search result as public string fields, with no behaviour of its own.
 */
package com.evrorex.zhongyou.app.domain;

public class HotSearchEntity {
    public String id;
    public String name;
    public String imageUrl;
    public String price;
    public String score;
    public String lid;
}
