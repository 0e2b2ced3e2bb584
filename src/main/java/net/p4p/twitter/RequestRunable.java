package net.p4p.twitter;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import twitter4j.auth.AccessToken;

/**
 * Runs off the UI thread. Without a verifier it fetches the request token; with one it fetches
 * the access token and keeps the login (token, secret and screen name). Then it posts onFinished
 * on the UI thread.
 */
public class RequestRunable implements Runnable {
    private final String oauthVerifier;
    private final Runnable onFinished;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public RequestRunable(String oauthVerifier, Runnable onFinished) {
        this.oauthVerifier = oauthVerifier;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        TwitterUtils utils = Shared.twitterUtils;
        try {
            if (oauthVerifier == null) {
                utils.reqToken = utils.twitter.getOAuthRequestToken(TwitterUtils.TWITTER_CALLBACK_URL);
            } else {
                AccessToken accessToken = utils.twitter.getOAuthAccessToken(utils.reqToken, oauthVerifier);
                PreferenceManager.getDefaultSharedPreferences(utils.context).edit()
                        .putString(TwitterUtils.prefKey_accesToken, accessToken.getToken())
                        .putString(TwitterUtils.prefKey_accesTokenSecret, accessToken.getTokenSecret())
                        .putString(TwitterUtils.prefKey_userName, accessToken.getScreenName())
                        .commit();
                utils.userName = accessToken.getScreenName();
                utils.isLogedIn = true;
            }
        } catch (Exception e) {
            Log.e(TwitterUtils.tag, "Twitter request failed", e);
        }
        uiHandler.post(onFinished);
    }
}
