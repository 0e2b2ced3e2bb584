/*
 * Robolectric tests of sharing a workout: tweeting through TwitterUtils against a local
 * TwitterServer, and posting through an opened Facebook session. Each Twitter test opens a workout
 * screen and asks for a tweet while logged out. It then drives the login page's WebViewClient
 * through the server's authorization redirect, posts from the tweet dialog, and checks the
 * statuses the server kept or the login state. The server starts once for the class, on the port
 * of restBaseURL in twitter4j.properties. The offline test stops it and has to restart it even
 * when its clicks fail.
 */
package net.p4p;

import static net.p4p.base.TestSupport.idle;
import static net.p4p.base.TestSupport.idleUntil;
import static net.p4p.base.TestSupport.latestDialog;
import static net.p4p.base.TestSupport.openWorkout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.twitter.server.TwitterServer;

import net.p4p.base.ActivityTwo;
import net.p4p.base.R;
import net.p4p.base.TestSupport;
import net.p4p.base.Utils;
import net.p4p.twitter.LoginActivity;
import net.p4p.twitter.TwitterUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    private static TwitterServer twitter;

    /** Starts Twitter's stand-in where twitter4j.properties points. */
    @BeforeClass
    public static void startTwitter() throws Exception {
        java.util.Properties config = new java.util.Properties();
        config.load(SharingTest.class.getResourceAsStream("/twitter4j.properties"));
        // The port comes from restBaseURL, so twitter4j's requests reach this server; abs_fan is
        // the screen name later checked after login.
        twitter = new TwitterServer("abs_fan", new URL(config.getProperty("restBaseURL")).getPort());
    }

    @AfterClass
    public static void stopTwitter() {
        twitter.stop();
    }

    /** The user, in the login page, allows the app: the browser follows Twitter's redirect. */
    private static String authorize(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the Location header, the page Twitter redirects to, can
        // be read and handed to the login page.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /** The login page opens; the user allows the app there, and the login page closes. */
    private static void logInThroughThePage(ActivityTwo two) throws Exception {
        // Waits until postTweet has started the login activity, whose intent is then used to build
        // it.
        idleUntil(() -> shadowOf(two).peekNextStartedActivity() != null);
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(two).getNextStartedActivity()).setup().get();
        WebView browser = (WebView) loginActivity.findViewById(R.id.browser);
        String authorizationUrl = shadowOf(browser).getLastLoadedUrl();
        assertTrue(authorizationUrl, authorizationUrl.startsWith(twitter.baseUrl() + "oauth/authorize"));
        WebViewClient client = shadowOf(browser).getWebViewClient();
        // The client is fed the authorization page and then the redirect target, in the order the
        // WebView would report them; the login is done once the activity is finishing.
        client.onPageStarted(browser, authorizationUrl, null);
        client.onLoadResource(browser, authorize(authorizationUrl));
        idleUntil(loginActivity::isFinishing);
    }

    private static void post(Dialog tweetDialog, String message) throws Exception {
        ((EditText) tweetDialog.findViewById(R.id.userMessage)).setText(message);
        tweetDialog.findViewById(R.id.postButton).performClick();
        // Returns only once the dialog closes. A post lost on the network keeps the dialog open,
        // so the offline test clicks directly instead.
        idleUntil(() -> !tweetDialog.isShowing());
    }

    private static boolean toldTheTweetFailed() {
        AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
        // True only when the latest alert is showing and its message equals the tweet_failed
        // string.
        return told != null && told.isShowing() && Utils.curentActivity.getString(R.string.tweet_failed)
                .equals(String.valueOf(shadowOf(told).getMessage()));
    }

    @Test
    public void tweetingWhenLoggedOutLogsInThenPostsTheTweet() throws Exception {
        ActivityTwo two = openWorkout(0).get();
        TwitterUtils twitterUtils = new TwitterUtils(two);
        twitterUtils.postTweet("Beginner Abs", "http://localhost/abs");
        logInThroughThePage(two);

        assertTrue(twitterUtils.isLogedIn);
        assertEquals("abs_fan", twitterUtils.getUserName());
        Dialog tweetDialog = latestDialog();
        assertEquals("Beginner Abs", ((TextView) tweetDialog.findViewById(R.id.title)).getText().toString());
        post(tweetDialog, "Done for today!");

        // The expected text is the title, a blank line, the user's message, then the link on its
        // own line. mediaBytes above zero shows a picture was sent with it.
        TwitterServer.Status status = twitter.statuses().get(twitter.statuses().size() - 1);
        assertEquals("Beginner Abs\n\nDone for today!\nhttp://localhost/abs", status.text);
        assertTrue(status.mediaBytes > 0);
    }

    @Test
    public void whenLoggedInTheTweetDialogShowsAtOnceAndItsLinkLogsOut() throws Exception {
        ActivityTwo two = openWorkout(1).get();
        TwitterUtils first = new TwitterUtils(two);
        first.postTweet("Intermediate Abs", "http://localhost/abs");
        logInThroughThePage(two);
        latestDialog().dismiss();

        // the login is kept: a new TwitterUtils, as the next screen makes, is logged in
        TwitterUtils again = new TwitterUtils(two);
        assertTrue(again.isLogedIn);
        again.postTweet("Intermediate Abs", "http://localhost/abs");
        Dialog tweetDialog = latestDialog();
        assertTrue(tweetDialog.isShowing());
        // No login page was started; the dialog appeared directly because the login was kept.
        assertFalse(shadowOf(two).peekNextStartedActivity() != null);
        post(tweetDialog, "Second one");
        assertTrue(twitter.statuses().get(twitter.statuses().size() - 1).text.contains("Second one"));

        again.postTweet("Intermediate Abs", "http://localhost/abs");
        TextView user = (TextView) latestDialog().findViewById(R.id.logedUserTv);
        assertTrue(user.getText().toString().contains("abs_fan"));
        Spanned text = (Spanned) user.getText();
        // Clicking the first clickable span in the logged-user line logs out. A fresh TwitterUtils
        // then also reports logged out, so the stored login was cleared as well.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(user);
        assertFalse(again.isLogedIn);
        assertFalse(new TwitterUtils(two).isLogedIn);
    }

    @Test
    public void aDuplicateTweetKeepsTheLoginAndAnotherErrorLogsOut() throws Exception {
        ActivityTwo two = openWorkout(2).get();
        TwitterUtils twitterUtils = new TwitterUtils(two);
        twitterUtils.postTweet("Advanced Abs", "http://localhost/abs");
        logInThroughThePage(two);
        post(latestDialog(), "Same");

        twitterUtils.postTweet("Advanced Abs", "http://localhost/abs");
        // The same text twice makes the second post a duplicate; the login has to survive that
        // error.
        post(latestDialog(), "Same");
        assertTrue(twitterUtils.isLogedIn);

        twitterUtils.postTweet("Advanced Abs", "http://localhost/abs");
        // new char[300] is 300 '\0' characters, replaced into 300 'a'. The server rejects this
        // with a different error, which logs out and shows the tweet_failed alert.
        post(latestDialog(), new String(new char[300]).replace('\0', 'a'));
        assertFalse(twitterUtils.isLogedIn);
        assertTrue(toldTheTweetFailed());
    }

    @Test
    public void aTweetLostOnTheNetworkKeepsItsDialogAndTheLoginAndIsTold() throws Exception {
        ActivityTwo two = openWorkout(2).get();
        TwitterUtils twitterUtils = new TwitterUtils(two);
        twitterUtils.postTweet("Advanced Abs", "http://localhost/abs");
        logInThroughThePage(two);
        Dialog tweetDialog = latestDialog();
        ((EditText) tweetDialog.findViewById(R.id.userMessage)).setText("Offline");
        // Stopped before the click; the finally block restarts it so that later tests and
        // stopTwitter find a running server.
        twitter.stop();
        try {
            tweetDialog.findViewById(R.id.postButton).performClick();
            // Waits for the alert rather than the dialog closing, since here the dialog stays
            // open.
            idleUntil(SharingTest::toldTheTweetFailed);
        } finally {
            startTwitter();
        }
        assertTrue(tweetDialog.isShowing());
        assertTrue(twitterUtils.isLogedIn);
    }

    @Test
    public void anOpenedFacebookSessionSharesTheWorkout() {
        ActivityTwo two = openWorkout(0).get();
        // The token stays valid for one hour (3600000 ms), so the session opens from it directly.
        AccessToken token = AccessToken.createFromExistingAccessToken("token", new Date(System.currentTimeMillis() + 3600000),
                new Date(), AccessTokenSource.CLIENT_TOKEN, Arrays.asList("public_profile"));
        Session.openActiveSessionWithAccessToken(two, token, null);
        // Lets the screen react to the opened session. The test expects the web feed dialog, the
        // branch MyFacebookHelper.startSharing takes when the share dialog cannot be presented.
        idle();

        WebView share = TestSupport.find(latestDialog().getWindow().getDecorView(), WebView.class);
        assertNotNull(share);
        Uri shared = Uri.parse(shadowOf(share).getLastLoadedUrl());
        // The feed dialog's URL has to carry the selected workout's title, description and picture
        // as its name, description and picture parameters.
        assertTrue(shared.getPath(), shared.getPath().endsWith("dialog/feed"));
        assertEquals(Utils.selectedWorkout.title, shared.getQueryParameter("name"));
        assertEquals(Utils.selectedWorkout.description, shared.getQueryParameter("description"));
        assertEquals(Utils.selectedWorkout.picture_url, shared.getQueryParameter("picture"));
    }
}
