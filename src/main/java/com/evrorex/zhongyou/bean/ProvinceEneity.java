/*
 * Pairs a province id with its name, both as strings behind plain accessors. Each is null until
 * its setter is called.
 */
package com.evrorex.zhongyou.bean;

public class ProvinceEneity {

    private String id;
    private String provinaceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinaceName() {
        return provinaceName;
    }

    public void setProvinaceName(String provinaceName) {
        this.provinaceName = provinaceName;
    }
}
