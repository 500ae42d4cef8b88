// Stand-in for the Facebook SDK's Graph request (sign-in is a service that is not rebuilt here):
// the "me" request answers on the main thread, after REQUEST_MILLIS of network time, from the
// signed-in account of its token.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public static final long REQUEST_MILLIS = 300;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /** The answer always holds id, name and picture, the fields that the game asks for. */
    public void setParameters(Bundle parameters) {
    }

    /** An expired token gets no account (a null object). */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(token.isExpired() ? null : me(), new GraphResponse());
            }
        }, REQUEST_MILLIS);
    }

    private JSONObject me() {
        try {
            JSONObject data = new JSONObject().put("url", token.getPictureUrl());
            return new JSONObject()
                    .put("id", token.getUserId())
                    .put("name", token.getName())
                    .put("picture", new JSONObject().put("data", data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
