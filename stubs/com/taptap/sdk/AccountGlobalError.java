// Stand-in for the TapTap login SDK's AccountGlobalError: the reason a login failed.
package com.taptap.sdk;

public class AccountGlobalError extends Exception {

    public AccountGlobalError(String message) {
        super(message);
    }
}
