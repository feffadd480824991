/*
 * Page URL and success URL, named like the heePayUrl and heePaySuccessUrl cashier extras.
 */
package com.oblelio.fusionsdk.fspyment.jyoupay.args;

public class HeepayPayArgs {
    public String heePayUrl, heePaySuccessUrl;

    public HeepayPayArgs(String heePayUrl, String heePaySuccessUrl) {
        this.heePayUrl = heePayUrl;
        this.heePaySuccessUrl = heePaySuccessUrl;
    }
}
