/*
 * Request body named like the swiftPassWXPayParams extra the cashier posts.
 */
package com.oblelio.fusionsdk.fspyment.jyoupay.args;

public class WftpayPayArgs {
    public String swiftPassWXPayParams;

    public WftpayPayArgs(String swiftPassWXPayParams) {
        this.swiftPassWXPayParams = swiftPassWXPayParams;
    }
}
