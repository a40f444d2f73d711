/*
 * Holds one choice as a display name paired with its underlying value. Both are strings and stay
 * null until set.
 */
package com.evrorex.zhongyou.bean;

public class Shaixuan {

    private String displayname;
    private String val;

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
