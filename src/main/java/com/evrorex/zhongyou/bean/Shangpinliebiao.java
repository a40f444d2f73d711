/*
 * Declares an empty class with no fields or methods.
 */
package com.evrorex.zhongyou.bean;

public class Shangpinliebiao {
}
