/*
 * Holds one recent search entry as a public id and name.
 */
package com.evrorex.zhongyou.app.domain;

public class RecentlySearchEntity {
    public String id;
    public String name;
}
