package com.oblelio.fusionsdk.fspyment.jyoupay.args;

public class BlipayWapPayArgs {
    public String alipayWapUrl, alipaySuccessUrl;

    public BlipayWapPayArgs(String alipayWapUrl, String alipaySuccessUrl) {
        this.alipayWapUrl = alipayWapUrl;
        this.alipaySuccessUrl = alipaySuccessUrl;
    }
}
