// Stand-in for the channel SDK. Pay keeps the order and answers nothing: it is never paid.
package com.datasdk;

import android.app.Activity;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();
    public OrderInfo order;
    public GameRoleInfo role;
    public static Payment getInstance() { return INSTANCE; }
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) { this.order = order; this.role = role; }
}
