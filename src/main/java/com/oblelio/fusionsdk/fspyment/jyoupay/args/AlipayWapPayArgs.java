/*
 * Page URL and success URL, named like the alipayWapUrl and alipaySuccessUrl extras the cashier
 * reads.
 */
package com.oblelio.fusionsdk.fspyment.jyoupay.args;

public class AlipayWapPayArgs {
    public String alipayWapUrl, alipaySuccessUrl;

    public AlipayWapPayArgs(String alipayWapUrl, String alipaySuccessUrl) {
        this.alipayWapUrl = alipayWapUrl;
        this.alipaySuccessUrl = alipaySuccessUrl;
    }
}
