/*
 * Holds an account summary: fund amounts, a level, and order counts split into general and
 * group-buy orders. Every figure is a string, so callers must parse numbers themselves, and a
 * field that was never set reads as null. The accessors only store and return the reference, with
 * no validation and no link enforced between related figures.
 */
package com.evrorex.zhongyou.bean;

public class ShangchengZhanghu {
    /**
     * Fund amounts are kept as text exactly as received. No field here is derived from another, so
     * keeping them consistent is up to whoever fills the bean.
     */
    private String leftfund;
    private String useablefund;
    private String usefund;
    private String tradefund;
    private String tradefunddeduct;
    private String tradefundavailability;
    /**
     * Level is text too, so ordering levels as strings goes wrong: "10" sorts before "9" unless
     * both are parsed first.
     */
    private String level;
    
    private String allordernum;//全部订单数
    /**
     * Nothing ties this count to allordernum, so allordernum "5" with succeedordernum "7" is
     * accepted as it stands.
     */
    private String succeedordernum;//成功订单数
    private String noordernum;//未成功订单数--待完成订单
    private String journeyordernum;//进行中的订单数
    /**
     * The group-buy counts are stored separately from the general counts above, and the class
     * checks no sum or relation between the two sets.
     */
    private String groupbuyordernum;//团购全部订单数
    private String groupbuysucceedordernum;//团购成功订单数
    private String groupbuynoordernum;//团购未成功订单数
    private String groupbuyjourneyordernum;//团购进行中订单数
    /**
     * Each getter returns null for a field never set, so display code should guard before calling
     * String methods on the result.
     */
    public String getLeftfund() {
        return leftfund;
    }
    public void setLeftfund(String leftfund) {
        this.leftfund = leftfund;
    }
    public String getUseablefund() {
        return useablefund;
    }
    public void setUseablefund(String useablefund) {
        this.useablefund = useablefund;
    }
    public String getUsefund() {
        return usefund;
    }
    public void setUsefund(String usefund) {
        this.usefund = usefund;
    }
    public String getTradefund() {
        return tradefund;
    }
    public void setTradefund(String tradefund) {
        this.tradefund = tradefund;
    }
    public String getTradefunddeduct() {
        return tradefunddeduct;
    }
    public void setTradefunddeduct(String tradefunddeduct) {
        this.tradefunddeduct = tradefunddeduct;
    }
    public String getTradefundavailability() {
        return tradefundavailability;
    }
    public void setTradefundavailability(String tradefundavailability) {
        this.tradefundavailability = tradefundavailability;
    }
    public String getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this.level = level;
    }
    public String getAllordernum() {
        return allordernum;
    }
    public void setAllordernum(String allordernum) {
        this.allordernum = allordernum;
    }
    public String getSucceedordernum() {
        return succeedordernum;
    }
    public void setSucceedordernum(String succeedordernum) {
        this.succeedordernum = succeedordernum;
    }
    public String getNoordernum() {
        return noordernum;
    }
    /**
     * Stores the pending-order count exactly as given, and an empty string or null is accepted the
     * same as a number.
     */
    public void setNoordernum(String noordernum) {
        this.noordernum = noordernum;
    }
    public String getJourneyordernum() {
        return journeyordernum;
    }
    public void setJourneyordernum(String journeyordernum) {
        this.journeyordernum = journeyordernum;
    }
    public String getGroupbuyordernum() {
        return groupbuyordernum;
    }
    public void setGroupbuyordernum(String groupbuyordernum) {
        this.groupbuyordernum = groupbuyordernum;
    }
    public String getGroupbuysucceedordernum() {
        return groupbuysucceedordernum;
    }
    public void setGroupbuysucceedordernum(String groupbuysucceedordernum) {
        this.groupbuysucceedordernum = groupbuysucceedordernum;
    }
    public String getGroupbuynoordernum() {
        return groupbuynoordernum;
    }
    public void setGroupbuynoordernum(String groupbuynoordernum) {
        this.groupbuynoordernum = groupbuynoordernum;
    }
    public String getGroupbuyjourneyordernum() {
        return groupbuyjourneyordernum;
    }
    public void setGroupbuyjourneyordernum(String groupbuyjourneyordernum) {
        this.groupbuyjourneyordernum = groupbuyjourneyordernum;
    }
    
}
