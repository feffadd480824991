/*
 * Public fields named like the Intent extras the signed-order method reads: subject, body, rmb as
 * total fee, notify URL, trade number, partner, seller and the Base64 PKCS8 key.
 */
package com.oblelio.fusionsdk.fspyment.jyoupay.args;

public class AlipayPayArgs {
    public String subject, body, rmb, notifyUrl, outTradeNo, partner, sellerID, myPrivateKey;

    public AlipayPayArgs(String subject, String body, String rmb, String notifyUrl, String outTradeNo, String partner, String sellerID, String myPrivateKey) {
        this.subject = subject;
        this.body = body;
        this.rmb = rmb;
        this.notifyUrl = notifyUrl;
        this.outTradeNo = outTradeNo;
        this.partner = partner;
        this.sellerID = sellerID;
        this.myPrivateKey = myPrivateKey;
    }
}
