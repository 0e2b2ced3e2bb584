/*
 * Holds one twitter4j client for the app context: the constructor signs in again from an access
 * token saved in default shared preferences, or else builds a client without a token. postTweet
 * shows a TwitterDialog when signed in. Otherwise it wraps the tweet in a TwittPoster and goes
 * through logIn: getRequestToken shows a WaitingDialog and runs a RequestRunable on a new thread,
 * and its RequestTokenReceiveListener then starts LoginActivity with the authorization URL.
 * Shared.twitterUtils is set to this instance before each of these steps, so those classes can
 * reach reqToken and the client. The dialog posts on a worker thread and hands the result to the
 * main thread through a Handler. logOut clears the token, the saved preferences and the client.
 */
package net.p4p.twitter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Locale;

import net.p4p.base.R;
import net.p4p.base.Utils;
import net.p4p.base.WaitingDialog;
import net.p4p.base.Workout;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterUtils {
	

	/**
	 * Both keys come from the manifest meta-data entries twitter_consumer_key and
	 * twitter_consumer_secret, and must be set before instanciateTwitter runs.
	 */
	private		  String	TWITTER_CONSUMER_KEY	;
	private		  String	TWITTER_CONSUMER_SECRET	;
	public 	static final String 	TWITTER_CALLBACK_URL	= "oauth://t4jsample";
	public 	static final String 	OAUTH_VERIFIER			= "oauth_verifier";
	/**
	 * logOut removes all three of these preference keys.
	 */
	public  static final String 	prefKey_accesToken		= "accesToken";
	public  static final String 	prefKey_accesTokenSecret= "accesTokenSecret";
	public  static final String 	prefKey_userName		= "userName";
	public  static final String 	tag= "TwitterUtils";

    public	Context	context;
    /**
     * These are volatile because logOut can run on the posting thread while the main thread reads
     * them.
     */
    public	volatile boolean isLogedIn;
	public	volatile Twitter	twitter;
	public	volatile RequestToken reqToken= null;
	public	volatile String 		userName= null;

	public TwitterUtils(Context context){

		this.context	= context;
		isLogedIn= false;
		userName= null;
		ApplicationInfo ai= null;
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (Exception e) {	}
		TWITTER_CONSUMER_KEY= ai.metaData.getString("twitter_consumer_key");
		TWITTER_CONSUMER_SECRET=ai.metaData.getString("twitter_consumer_secret");

		SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
		String accesTokenSt= preferences.getString(prefKey_accesToken, null);
		String tokenSecretSt= preferences.getString(prefKey_accesTokenSecret, null);
		userName= preferences.getString(prefKey_userName, null);
		
		// A saved login is used only when both the token and the secret are present; if building
		// it throws, logOut clears the saved values and the code falls through to a client without
		// a token.
		if(accesTokenSt != null && tokenSecretSt != null){
			AccessToken accessToken;
			try {
				accessToken = new AccessToken(accesTokenSt, tokenSecretSt);
				instanciateTwitter(accessToken);
				isLogedIn= true;
				Log.d(tag,"Log in recovered");
				// Returning here skips the client without a token that is built below.
				return;
			} catch ( Throwable  e) { logOut(); }					
		}
		instanciateTwitter(null);
	}
	
	public String getUserName(){
		return new String(userName);
	}
	
	/**
	 * Dropping reqToken makes the next logIn fetch a new request token; commit writes the removals
	 * at once.
	 */
	public void logOut(){
        reqToken= null;
		instanciateTwitter(null);
		SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = preferences.edit();
		ed.remove(prefKey_accesToken);
		ed.remove(prefKey_accesTokenSecret);
		ed.remove(prefKey_userName);
		ed.commit();
        isLogedIn= false;
		Log.d(tag,"Twitter loged out");

	}
	/**
	 * Starts the request-token fetch behind a WaitingDialog. Cancelling the dialog only sets a
	 * flag, so the thread still finishes, but the listener then drops requestTokenListener.
	 * reqToken is set to null first, so the listener can tell whether this fetch produced a token.
	 */
	public  void getRequestToken(  Runnable requestTokenListener){
        WaitingDialog wd= new WaitingDialog(context);

        RequestTokenReceiveListener publishRunnable= new RequestTokenReceiveListener() ;
        publishRunnable.wd= wd;
        publishRunnable.onRecieveAction= requestTokenListener;

        Runnable dialogCancelation= new Runnable() {
                                        @Override
                                        public void run() {
                                            publishRunnable.isCanceled= true;
                                        }
                                    };
        reqToken= null;

        wd.prepare(dialogCancelation);
        wd.show();
        // Shared.twitterUtils must point here before the thread starts.
        Shared.twitterUtils= this;
		RequestRunable internetRnb= new RequestRunable( null, publishRunnable);
		Thread thr= new Thread(internetRnb);
		thr.start();
    }
	/**
	 * An existing request token is reused; without one, the login screen opens only after a new
	 * token arrives.
	 */
	public	  void logIn( final TwittPoster logInListener){
        if( reqToken == null){
            Runnable loginRnb= new Runnable() {
				@Override
				public void run() {
                    launchLoginActivity( logInListener);
				}
			};
            getRequestToken(loginRnb);
        }
        else
           launchLoginActivity( logInListener);
    }
	/**
	 * When signed out, the tweet waits in a TwittPoster that LoginActivity runs after a successful
	 * login.
	 */
	public	  void postTweet(String message, String linkUrl){
        if(isLogedIn){
            startPostingProcess(message, linkUrl);
        }
        else {
            TwittPoster twittPoster= new TwittPoster(message, linkUrl);
            logIn( twittPoster );
        }
    }

	/**
	 * reqToken must be non-null here, because its authorization URL is the page that LoginActivity
	 * loads.
	 */
	private	  void launchLoginActivity(TwittPoster loginListener){
		Shared.twitterUtils= this;
        Bundle extras= new Bundle();
        extras.putString(LoginActivity.intentKey_url, reqToken.getAuthorizationURL());
        extras.putParcelable( LoginActivity.intentKey_onCompleteParcelable, loginListener);
        Intent inte= new Intent(context, LoginActivity.class);
        inte.putExtras(extras);
        context.startActivity(inte);
    }
	
	/**
	 * A new factory is built on each call, so the client is replaced and not changed; with a null
	 * token it holds only the consumer keys.
	 */
	private void instanciateTwitter(AccessToken accesToken){
		ConfigurationBuilder builder= new ConfigurationBuilder();
		builder.setOAuthConsumerKey(TWITTER_CONSUMER_KEY);
		builder.setOAuthConsumerSecret(TWITTER_CONSUMER_SECRET);
		Configuration configuration= builder.build();
		TwitterFactory factory= new TwitterFactory( configuration);
		if( accesToken != null )
			twitter= factory.getInstance(accesToken);
		else	
			twitter= factory.getInstance();
	}
	private void startPostingProcess( String message, String linkUrl){
		TwitterDialog td= new TwitterDialog(message, linkUrl);
		td.show();
	}

    /**
     * A custom AlertDialog showing the signed-in user with a log-out link, the workout title and
     * image, a text field for the user's own words, and cancel and share buttons.
     */
    private class TwitterDialog {

		private String	title;
        private String  linkUrl;
        private AlertDialog twitterDialog;
        private TextView cancel_btn;
        private TextView share_btn;
        private ImageView imageView;
        private TextView title_tv;
        private TextView userInfo_tv;
        private EditText userMessage;
        private Resources res= context.getResources();

		public TwitterDialog(final String title
                           , final String linkUrl) {

            LayoutInflater li= (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View dialogUI= li.inflate(R.layout.twitter_dialog, null);

            userInfo_tv= (TextView)		   dialogUI.findViewById(R.id.logedUserTv);
            title_tv= (TextView)		   	dialogUI.findViewById(R.id.title);
            imageView= (ImageView)		   	dialogUI.findViewById(R.id.image);
            cancel_btn= (TextView)		   	dialogUI.findViewById(R.id.cancellButton);
            share_btn= (TextView)			dialogUI.findViewById(R.id.postButton);
            userMessage= (EditText)	dialogUI.findViewById(R.id.userMessage);
            int textColor= res.getColor(R.color.gray);
            int linkColor= res.getColor(R.color.lightBlue);

            String userInfoFormat= res.getString(R.string.com_facebook_loginview_logged_in_as);
            String userInfo= String.format(Locale.US, userInfoFormat , getUserName() );
            String logOut= res.getString(R.string.com_facebook_loginview_log_out_action);
            // If the formatted text were "Logged in as X" (14 chars), the full text "Logged in as
            // X Log out" has 22 chars: chars 15 to 22 become the blue clickable link, chars 0 to
            // 14 are gray, and the space at 14 gets neither span.
            SpannableString fullUserInfo= new SpannableString( userInfo + " " + logOut);
            fullUserInfo.setSpan(   new MyCKLSpan()
                    , userInfo.length()+1
                    , fullUserInfo.length()
                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            fullUserInfo.setSpan(   new  ForegroundColorSpan( linkColor )
                    , userInfo.length()+1
                    , fullUserInfo.length()
                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            fullUserInfo.setSpan(   new  ForegroundColorSpan( textColor )
                    , 0
                    , userInfo.length()
                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            userInfo_tv.setText(fullUserInfo);
            // Without LinkMovementMethod, the ClickableSpan would get no taps.
            userInfo_tv.setMovementMethod(LinkMovementMethod.getInstance());

            this.title= title;
            this.linkUrl= linkUrl;
            this.title_tv.setText(title);

            // Utils.selectedWorkout must be non-null, both here and when sharing.
            Bitmap bmp= Utils.selectedWorkout.getTitleBitmap();
            this.imageView.setImageBitmap( bmp );

            ClickListener ckl= new ClickListener();
            cancel_btn.setOnClickListener(ckl);
			share_btn.setOnClickListener(ckl);

			AlertDialog.Builder adb= new AlertDialog.Builder(context);
            adb.setView(dialogUI);
            twitterDialog= adb.create();
            // The title feature is turned off before the dialog is shown, where Android still
            // allows it.
            twitterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            twitterDialog.setCanceledOnTouchOutside(true);
            // The transparent window background lets only the inflated layout's own background
            // show.
            twitterDialog.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}

		public void show(){
			twitterDialog.show();
		}

        private class MyCKLSpan extends ClickableSpan{
            @Override
            public void onClick(View widget) {
                twitterDialog.dismiss();
                // After log-out, the next postTweet goes through the login flow again.
                logOut();
            }
        }
        private class ClickListener implements View.OnClickListener{
            @Override
            public void onClick(View v) {
                if( v == cancel_btn  )
                    twitterDialog.dismiss();
                else
                if( v == share_btn  ){
                    // The Handler is made in onClick on the main thread, so rnb2 runs there, while
                    // the network call runs on the new thread.
                    final WaitingDialog wd= new WaitingDialog(context);
                    final Handler handler= new Handler();
                    wd.show();
                    Runnable rnb=
                            new Runnable() {
                                boolean failed = false;

                                @Override
                                public void run() {
                                  try {
                                      // With title "Abs", message "Done!" and link "L", the text
                                      // is "Abs\n\nDone!\nL".
                                      String twittContent= title+"\n\n"+ userMessage.getText().toString()+"\n"+ linkUrl;

                                      StatusUpdate twitt= new StatusUpdate(twittContent);
                                      Workout wrk= Utils.selectedWorkout;
                                      // try-with-resources closes the image stream after the
                                      // upload, also when updateStatus throws.
                                      try (InputStream is= wrk.getTitleImageStream()) {
                                          twitt.setMedia( wrk.title, is);
                                          twitter.updateStatus(twitt);
                                      }
                                  }
                                  catch (Exception e) {
                                      String erMesage= e.getMessage();
                                      // A duplicate status counts as posted. Any other failure is
                                      // told to the user; a network failure keeps the stored
                                      // login, and any other one logs out.
                                      if(erMesage!= null && erMesage.contains("code - 187") ){ } // duplicate status exception detected
                                      else {
                                          failed = true;
                                          if (!(e instanceof TwitterException && ((TwitterException) e).isCausedByNetworkIssue()))
                                              logOut();
                                      }
                                  }
                                  // Dialogs may only be touched on the main thread, so the result
                                  // is handed back through the handler.
                                  Runnable rnb2= new Runnable() {
                                      @Override
                                      public void run() {
                                          wd.dismiss();
                                          if (failed)
                                              Utils.showAlertMesage(R.string.tweet_failed);
                                          // The dialog stays while the login does, so that the
                                          // tweet can be sent again.
                                          if (!failed || !isLogedIn)
                                              twitterDialog.dismiss();
                                      }
                                  };
                                  handler.post(rnb2);
                                }
                            };
                    Thread thr= new Thread(rnb);
                    thr.start();
                }
            }
        }
    }
/***************************************** Subclasses ******************************************/
    private class RequestTokenReceiveListener  implements Runnable{
		/**
		 * Runs as the follow-up given to RequestRunable by getRequestToken; it always dismisses
		 * the waiting dialog first.
		 */
		WaitingDialog wd;
		boolean isCanceled= false;
		Runnable onRecieveAction;

		@Override
		public void run() {
			wd.dismiss();
            // A cancelled dialog, a missing action or a missing request token each drop the
            // action; clearing it makes any further run do nothing.
            if(	isCanceled || onRecieveAction ==null || reqToken == null ) {
                onRecieveAction= null;
                return;
            }
			Log.d(tag,"Request token finished and ready to publish");
			onRecieveAction.run();
		}
	}
}
