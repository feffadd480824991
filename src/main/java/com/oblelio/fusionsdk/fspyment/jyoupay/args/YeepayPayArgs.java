/*
 * Page URL and success URL, named like the myYeePayUrl and myYeePaySuccessUrl cashier extras.
 */
package com.oblelio.fusionsdk.fspyment.jyoupay.args;

public class YeepayPayArgs {
    public String myYeePayUrl, myYeePaySuccessUrl;

    public YeepayPayArgs(String myYeePayUrl, String myYeePaySuccessUrl) {
        this.myYeePayUrl = myYeePayUrl;
        this.myYeePaySuccessUrl = myYeePaySuccessUrl;
    }
}
