// Stand-in for the TapTap login SDK's LoginSdkConfig; the stand-in login needs none of it.
package com.taptap.sdk;

public class LoginSdkConfig {

    public LoginSdkConfig(boolean roundCorner, boolean enableTapTapLogin, RegionType regionType) {
    }
}
