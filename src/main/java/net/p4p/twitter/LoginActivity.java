/*
 * Runs the Twitter sign-in page in a WebView and catches the redirect to TWITTER_CALLBACK_URL. It
 * takes the oauth_verifier from that redirect and hands it, with a finisher, to a RequestRunable
 * on a new thread. The finisher clears the shared request token, runs the login listener passed in
 * the intent and closes the activity. A WaitingDialog covers each page load, and cancelling it
 * closes the activity. Static Utils state is saved in onSaveInstanceState and rebuilt in onCreate
 * when the process was killed while this screen was in the background.
 */
package net.p4p.twitter;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;

import net.p4p.App;
import net.p4p.base.R;
import net.p4p.base.Settings;
import net.p4p.base.Utils;
import net.p4p.base.WaitingDialog;

public class LoginActivity extends FragmentActivity {
	
	public static final String intentKey_url			= "browserUrl";
	/**
	 * The object under this key is read back as a Runnable, so it must be both Parcelable and
	 * Runnable; TwitterUtils passes a TwittPoster.
	 */
	public static final String intentKey_onCompleteParcelable	= "completionParcel";

	private WebView browser;
	private Runnable	loginListener;
	private static final	String TAG			=LoginActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_twitter);

		Utils.curentActivity = this;
		//execute the restoration part if the object are referently loosed
		// when driods don't have memory space for handled all program
		if( Utils.selectedWorkout == null ){
			// restore User Data
			Utils.selectedWorkout = Utils.workoutsMap.get( savedInstanceState.get("workoutKey") );
			// The keys read here are the ones onSaveInstanceState writes; workoutKey holds the
			// workout index as a String.
			Utils.laregeScreen	= savedInstanceState.getBoolean("screenSize");
			Settings.get_set_AppCurentLanguage( this);
			// restore File.lastAccessedFile;
			String filePath = savedInstanceState.getString("filePath");
			if(filePath != null)
				Utils.lastAccessedFile= new File(filePath);
			
		}
		// Large screens follow the sensor in landscape, and all others are fixed to portrait.
		if(Utils.laregeScreen)
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The language is set before the second setContentView, so that inflation picks up the
		// app's chosen language.
		Settings.setResourcesLanguage( getResources() ); // set default locale( language) for this activity
		setContentView(R.layout.activity_twitter);
        // Clearing and then refusing cookies keeps the WebView from reusing an earlier web
        // session, so the user signs in on the page each time.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(false);

		Bundle extras = getIntent().getExtras();
		// This may be null; the finisher checks before running it.
		loginListener= extras.getParcelable(intentKey_onCompleteParcelable);

		browser = (WebView) findViewById(R.id.browser);
		browser.setWebViewClient(new MyWebClient() );
		// The URL is the authorization URL taken from TwitterUtils.reqToken.
		browser.loadUrl(extras.getString(intentKey_url));

		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {

		Utils.startEasyTracker(this);

		super.onStart();
	}
	
	@Override
	protected void onPause() {
		// Only Amazon builds record this activity; onDestroy clears the field for every build.
		if(Utils.isAmazon)
			Utils.lastAccesedActivity= this;

		Crashlytics.log("Activity twitter paused");

		super.onPause();
	}
	
	@Override
	protected void onStop() {

        // Get tracker.
        Tracker t = (( App ) this.getApplication()).getDefaultTracker();
		// The screen name is the full class name between markers, e.g.
		// "Image~net.p4p.twitter.LoginActivity_stop".
		t.setScreenName("Image~" + TAG+ "_stop");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		super.onStop();
	}

	
	@Override
	protected void onDestroy() {
		Utils.lastAccesedActivity= null;
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Utils.selectedWorkout must be non-null here; its index is stored as text and looked up
		// again in onCreate.
		outState.putString("workoutKey", String.valueOf(Utils.selectedWorkout.index) );
		outState.putBoolean("screenSize", Utils.laregeScreen );
		if( Utils.lastAccessedFile != null )
			outState.putString("filePath", Utils.lastAccessedFile.getAbsolutePath() );

		super.onSaveInstanceState(outState);
	}
	
	private class MyWebClient extends WebViewClient {
		private WaitingDialog wd;
		
		private Runnable wdActionCancelation= 
				new Runnable() {
					@Override
					public void run() {
						browser.stopLoading();
						finish();
					}
				};
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// A new waiting dialog is made for every page start, in place of the one before.
			// Cancelling it stops loading and closes the activity.
			if (wd != null)
				wd.dismiss();
			wd= new WaitingDialog(LoginActivity.this);
			wd.prepare( wdActionCancelation);
			wd.show();
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onLoadResource(WebView view, String url) {
			if (url.startsWith(TwitterUtils.TWITTER_CALLBACK_URL)) {
				
				view.stopLoading();

				String verifire = Uri.parse(url).getQueryParameter(TwitterUtils.OAUTH_VERIFIER);
				// A missing or empty verifier closes the screen without asking for an access
				// token.
				if(verifire != null && !verifire.contentEquals("")){
					Runnable finisher =
							new Runnable(){
								@Override
								public void run() {
									wd.dismiss();
									// Clearing the request token makes the next logIn fetch a new
									// one.
									Shared.twitterUtils.reqToken= null;
									if(loginListener != null){
										Log.d(TwitterUtils.tag,"Login finished and ready to publish");
										loginListener.run();
									}
									wd.dismiss();
									LoginActivity.this.finish();
								}
							};

					// The token request runs on its own thread so the WebView callback returns at
					// once; the finisher goes along with it.
					RequestRunable accessTokenGater= new RequestRunable(verifire, finisher  );
					Thread thr= new Thread(accessTokenGater);
					thr.start();
				}
				else{
					Log.d(TwitterUtils.tag,"Finished Twitter log in becouse verifire is: "+ verifire );
					wd.dismiss();
					LoginActivity.this.finish();
				}
			} else {
				super.onLoadResource(view, url);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// This closes the dialog that onPageStarted opened for this page.
			wd.dismiss();
			super.onPageFinished(view, url);
		}

	}

}
