/*
 * Order data handed to IAdapter.pay: the constructor fills money, goods and bill fields, and
 * setters add the goods count, sandbox flag, gold rate and cp extra.
 */
package com.oblelio.fusionsdk.entity;

public class FsOrderInfo {
    private double payMoney;
    private String goodsName, goodsDesc, goodsId, fsBillNo, fsNotifyUrl, cpExt;
    private int isSandbox, exchangeGoldRate, goodsCount;

    public FsOrderInfo() {
    }

    public FsOrderInfo(double payMoney, String goodsName, String goodsDesc, String goodsId, String fsBillNo, String fsNotifyUrl) {
        this.payMoney = payMoney;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsId = goodsId;
        this.fsBillNo = fsBillNo;
        this.fsNotifyUrl = fsNotifyUrl;
    }

    public double getPayMoney() { return payMoney; }
    public String getGoodsId() { return goodsId; }
    public String getFsBillNo() { return fsBillNo; }
    /**
     * Puts the count before the name, so a count of 60 and the name 元宝 give 60元宝; if setGoodsCount
     * was never called the prefix is 0.
     */
    public String getGoodsFullName() { return goodsCount + goodsName; }
    public void setCpExt(String v) { cpExt = v; }
    public void setIsSandbox(int v) { isSandbox = v; }
    public void setExchangeGoldRate(int v) { exchangeGoldRate = v; }
    public void setGoodsCount(int v) { goodsCount = v; }
}
