/*
 * Tracks Facebook login state and the signed-in user's id, name and picture URL for the game's
 * script side. onCreate must run first: it creates the callback manager that onActivityResult
 * forwards into and registers the login callback, and if a valid token already exists it fetches
 * the profile at once. doLogin starts the login flow; on success the callback sets the login flags
 * and requests the profile, whose async completion stores name and photo and then queues a call
 * into JavaScript on the GL thread. The getters return whatever the last completed request stored,
 * empty strings before that.
 */
package org.cocos2dx.javascript.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class LoginWrapper {

    private String TAG = "LoginWrapper";

    private String userId = "";
    private String name = "";
    private String photo = "";

    private boolean isLogined;
    private CallbackManager callbackManager;

    /**
     * Set only by a successful login and never reset here, so once true every later profile fetch
     * also notifies the script side.
     */
    private  boolean needResult = false;

    private static LoginWrapper mInstance;

    /**
     * Returns the one shared instance, created on first call; all login state lives in it.
     */
    public static LoginWrapper getInstance() {
        if (mInstance == null)
            mInstance = new LoginWrapper();
        return mInstance;
    }


    public void onCreate() {
        Log.d(TAG, "onCreate: ");

        // Must exist before onActivityResult runs, since that method uses it without a check.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        isLogined = true;
                        Log.d(TAG, "onSuccess: " + loginResult.toString());
                        needResult = true;
                        getFacebookInfo(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d(TAG, "onError: " + exception.toString());
                    }
                });

        AccessToken token = AccessToken.getCurrentAccessToken();
        // A token counts only if present and not expired; a stale token leaves the user logged
        // out.
        isLogined = null != token && !token.isExpired();

        // At startup needResult is still false, so this fetch fills name and photo without
        // notifying JavaScript.
        if (isLogined) getFacebookInfo(token);

        Log.d(TAG, "onCreate: "+token);
    }

    public void getFacebookInfo(AccessToken token) {
        // Set synchronously, so getUserId is ready before the async request fills getName and
        // getPhoto.
        userId = token.getUserId();
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object,GraphResponse response) {
                        if (null != object) {
                            name = object.optString("name");
                            // The picture URL sits under picture.data.url in the Graph response.
                            JSONObject data = object.optJSONObject("picture").optJSONObject("data");
                            photo = data.optString("url");
                            Log.d(TAG, "onCompleted: ID:" +userId+", Name:"+name+", Photo"+ photo+",  object_data"+data.toString());

                        }
                        // Queued once the Graph response has filled name and photo.
                        if (needResult){
                            Cocos2dxHelper.runOnGLThread(new Runnable() {

                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.BridgeAndroid.loginResult()");
                                }
                            });
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name, picture");
        request.setParameters(parameters);
        // Returns immediately; onCompleted runs later, so name and photo stay at their old values
        // until then.
        request.executeAsync();

    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode + " " + data);

        // Lets the SDK turn the login activity's result into onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }


    public void doLogin() {
        Log.d(TAG, "doLogin: ");
        // Asks only for the public_profile permission, which covers the id, name and picture
        // fields requested above.
        LoginManager.getInstance().logInWithReadPermissions(AppActivity.appActivity, Arrays.asList("public_profile"));
    }


    public boolean checkLoginState() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Reads the SDK's current token on every call instead of trusting the cached flag.
        isLogined = null != token && !token.isExpired();
        Log.d(TAG, "checkLoginState: " + isLogined);
        return isLogined;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }


    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
    }

}
