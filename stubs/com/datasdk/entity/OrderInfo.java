// Stand-in for the channel SDK. Keeps what it is given.
package com.datasdk.entity;

public class OrderInfo {
    public double amount;
    public int count;
    public String cpOrderID, extrasParams, goodsID, goodsName;
    public void setAmount(double amount) { this.amount = amount; }
    public void setCount(int count) { this.count = count; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
}
