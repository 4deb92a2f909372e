// Stand-in for the TapTap login SDK's AccessToken: made by the stand-in login for the scope asked for.
package com.taptap.sdk;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AccessToken {

    private final String accessToken = UUID.randomUUID().toString();
    private final String scope;

    AccessToken(String scope) {
        this.scope = scope;
    }

    public String toJsonString() {
        return new JSONObject(Map.of("access_token", accessToken, "scope", scope)).toString();
    }
}
