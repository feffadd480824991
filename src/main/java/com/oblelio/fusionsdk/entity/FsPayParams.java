/*
 * Purchase request the game fills in and JyApiManager turns into the pay request JSON; only id,
 * name, money and count have setters, so desc and cpExt stay null and the sandbox flag and rate
 * stay 0.
 */
package com.oblelio.fusionsdk.entity;

public class FsPayParams {
    private String goodsId, goodsName, goodsDesc, cpExt;
    private double payMoney;
    private int goodsCount, isSandbox, exchangeGoldRate;

    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String v) { goodsId = v; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String v) { goodsName = v; }
    public String getGoodsDesc() { return goodsDesc; }
    public String getCpExt() { return cpExt; }
    public double getPayMoney() { return payMoney; }
    public void setPayMoney(double v) { payMoney = v; }
    public int getGoodsCount() { return goodsCount; }
    public void setGoodsCount(int v) { goodsCount = v; }
    public int getIsSandbox() { return isSandbox; }
    public int getExchangeGoldRate() { return exchangeGoldRate; }
}
