/*
 * Holds one recently viewed item as public string fields, with its price and score kept as text
 * rather than numbers.
 */
package com.evrorex.zhongyou.app.domain;

public class RecentlyViewedEntity  {
    public String id;
    public String name;
    public String imageUrl;
    public String price;
    public String score;
    public String siteid;
    public String cataloginnercode;
    public String cataId;
}
