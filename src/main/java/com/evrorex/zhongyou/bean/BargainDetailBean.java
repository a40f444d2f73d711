/*
 * Carries one bargain item's details as private strings behind plain getters and setters. Nothing
 * is checked or converted, so each field is null until its setter runs and returns exactly what
 * was stored.
 */
package com.evrorex.zhongyou.bean;

public class BargainDetailBean {
    private String name;
    private String defaultpic;
    private String proimg;
    private String grade;
    /**
     * The price is kept as text, so any arithmetic on it means parsing it first, and an unset
     * price comes back as null.
     */
    private String proprice;
    private String validcode;
    private String prodes;
    /**
     * prodesimg is the one field this bean has beyond those in TejiaShangpin, which otherwise uses
     * the same names.
     */
    private String prodesimg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaultpic() {
        return defaultpic;
    }

    public void setDefaultpic(String defaultpic) {
        this.defaultpic = defaultpic;
    }

    public String getProimg() {
        return proimg;
    }

    public void setProimg(String proimg) {
        this.proimg = proimg;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getProprice() {
        return proprice;
    }

    public void setProprice(String proprice) {
        this.proprice = proprice;
    }

    public String getValidcode() {
        return validcode;
    }

    public void setValidcode(String validcode) {
        this.validcode = validcode;
    }

    public String getProdes() {
        return prodes;
    }

    public void setProdes(String prodes) {
        this.prodes = prodes;
    }

    public String getProdesimg() {
        return prodesimg;
    }

    public void setProdesimg(String prodesimg) {
        this.prodesimg = prodesimg;
    }
}
