/*
 * Builds a new User on each call, with id 0 and address, auction, email, shop, sjm and uname set
 * to empty strings, so those read as "" rather than null.
 */
package com.evrorex.zhongyou.bean;

public class Initialization {
    
    public User setUser(){
        User u = new User();
        u.setId(0);
        u.setAddress("");
        u.setAuction("");
        u.setEmail("");
        u.setShop("");
        u.setSjm("");
        u.setUname("");
        return u;
    }
}
