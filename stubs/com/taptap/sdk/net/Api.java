// Stand-in for the TapTap login SDK's Api callbacks.
package com.taptap.sdk.net;

public class Api {

    public interface ApiCallback<T> {
        void onSuccess(T data);

        void onError(Throwable error);
    }
}
