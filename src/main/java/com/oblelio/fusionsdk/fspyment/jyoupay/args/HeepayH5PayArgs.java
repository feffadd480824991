/*
 * Page URL and success URL, named like the heePayH5Url and heePayH5SuccessUrl cashier extras.
 */
package com.oblelio.fusionsdk.fspyment.jyoupay.args;

public class HeepayH5PayArgs {
    public String heePayH5Url, heePayH5SuccessUrl;

    public HeepayH5PayArgs(String heePayH5Url, String heePayH5SuccessUrl) {
        this.heePayH5Url = heePayH5Url;
        this.heePayH5SuccessUrl = heePayH5SuccessUrl;
    }
}
