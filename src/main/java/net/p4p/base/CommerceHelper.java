/*
 * Builds and shows the in-app purchase offer dialog and a promo dialog for a separate app, both
 * styled with fonts loaded from assets. get() keeps one helper per Activity and carries the last
 * product discount info (savedPDI) over when the Activity changes. showDialog() stores that info,
 * then picks a layout through getOfferType(), which compares today against the date range held by
 * each OfferType. Both layouts wire the buy button to IabHelper.launchPurchaseFlow and then
 * hideDialog(). Shown dialogs trigger playSound(), which plays a short sound on a shared
 * background scheduler after a delay.
 */
package net.p4p.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.p4p.purchase.IabHelper;

/**
 * Holds a single shared instance in sCommerceHelper; the dialog field is the only offer dialog
 * this helper will build until it is cleared by a hard show.
 */
public class CommerceHelper {
	private static CommerceHelper sCommerceHelper = null;
	Typeface regular, bold, light, thin, sbold;
	Dialog dialog = null;
	private PriceManager.ProductsDiscountInfo savedPDI = null;
	Resources resources;
	/**
	 * One thread for the whole process, so delayed sound tasks run one after another and never on
	 * the UI thread.
	 */
	private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
	private Activity mContext;
	public static final String SPECIAL_OFFER_HIDE = "offerShown";

	/**
	 * Must run after the constructor and before any dialog is built, because the construct methods
	 * read resources and the typefaces set here.
	 */
	private void init(){
		resources = mContext.getResources();
		bold = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ProximaNova-Bold.ttf");
		light = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ProximaNova-Light.ttf");
		regular = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ProximaNova-Reg.ttf");
		sbold = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ProximaNova-Sbold.ttf");
		thin = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ProximaNova-Thin.ttf");
	}
	
	private static final String TAG = CommerceHelper.class.getName();

	/**
	 * A new helper is made whenever the Activity differs from the cached one, so dialogs are
	 * always tied to the current Activity; only savedPDI is copied from the old helper, and the
	 * old dialog reference is dropped.
	 */
	public static CommerceHelper get(Activity context) {
		if (sCommerceHelper == null || context != sCommerceHelper.mContext) {
			CommerceHelper oldHelper = sCommerceHelper;
			sCommerceHelper = new CommerceHelper(context);
			sCommerceHelper.init();
			if(oldHelper != null)
				sCommerceHelper.savedPDI = oldHelper.savedPDI;
		}		
		return sCommerceHelper;
	}

	private CommerceHelper(Activity context) {
		mContext = context;
	}
	
	/**
	 * Values from 1 to 89 round to the nearest ten with halves going up: 34 gives 39 - 9 = 30 and
	 * 35 gives 40 - 0 = 40; zero or negative gives 0 and 90 or more is returned unchanged.
	 */
	private int decimalRound(int variable) {
		if (variable < 90) {
			if (variable <= 0){
				variable = 0; // no negative values
			} else {
				int temp = variable + 5;
				variable = temp - (temp % 10);
			}	
		}
		return variable;
	}
	
	/**
	 * Both bounds are exclusive because after() and before() are strict; a parse failure is logged
	 * and the offer counts as not active.
	 */
	private boolean timeFor(OfferType offerType){
		Boolean res = false;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			Date fromDate = sdf.parse(offerType.fromDate);
			Date toDate = sdf.parse(offerType.toDate);
			Date actualDate = new Date();
			if(actualDate.after(fromDate) && actualDate.before(toDate)){
				res = true;
			}
		} catch(ParseException ex){
			Log.e(TAG, "Wrong data format", ex);
		}
		return res;
	}
	
	/**
	 * Only BLACK_FRIDAY is tested against the clock; any other moment falls back to REGULAR.
	 */
	private OfferType getOfferType(){
		OfferType offerType;
		if(timeFor(OfferType.BLACK_FRIDAY)){
			offerType = OfferType.BLACK_FRIDAY;
		} else {
			offerType = OfferType.REGULAR;
		}
		
		return offerType;
	}
	
	/**
	 * Needs savedPDI to be non-null, which showDialog guarantees before calling this.
	 */
	private void constructRegular(Dialog dialog, final IabHelper finalIabHelper, final IabHelper.OnIabPurchaseFinishedListener finalPurchaseListener){
		dialog.setContentView(R.layout.dialog_banner_regular);
		TextView text = (TextView) dialog.findViewById(R.id.top_text);
		text.setTypeface(regular);
		text = (TextView) dialog.findViewById(R.id.top_text_2);
		text.setTypeface(bold);

		text = (TextView) dialog.findViewById(R.id.access_text);
		text.setText(resources.getString(R.string.feel_free));
		text = (TextView) dialog.findViewById(R.id.first_option_text);
		text.setText(resources.getString(R.string.live_ad).toUpperCase());
		
		Button buttonSkip = (Button) dialog.findViewById(R.id.buy_for_button);
		buttonSkip.setTypeface(bold);
		buttonSkip.setText(Html.fromHtml(String.format(resources.getString(R.string.buy_for), 
				savedPDI.discountPrice, Utils.moneyType).toUpperCase()));		
		buttonSkip.setTypeface(bold);
		
		// Captures the current discount info so the click buys the product shown even if savedPDI
		// is replaced later.
		final PriceManager.ProductsDiscountInfo finalPDI = savedPDI;
		buttonSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				// Requests one unit with request code 1 and a payload built from the sku, then
				// closes the dialog straight away without waiting for the purchase result.
				finalIabHelper.launchPurchaseFlow(mContext, finalPDI.sku, 1,
						finalPurchaseListener, Utils.createPayload(finalPDI.sku));
	
				hideDialog();
			}
		});
	}
	
	/**
	 * Same flow as constructRegular but with the black friday layout and access text; it also
	 * relies on savedPDI being non-null.
	 */
	private void constructBlackFriday(Dialog dialog, IabHelper iabhelper, IabHelper.OnIabPurchaseFinishedListener pListener){
		final IabHelper finalIabHelper = iabhelper;
		final IabHelper.OnIabPurchaseFinishedListener finalPurchaseListener = pListener;
		
		dialog.setContentView(R.layout.dialog_banner_black_friday);
		TextView text = (TextView) dialog.findViewById(R.id.top_text);
		text.setTypeface(regular);
		text = (TextView) dialog.findViewById(R.id.top_text_2);
		text.setTypeface(bold);


		text = (TextView) dialog.findViewById(R.id.access_text);
		text.setText(resources.getString(R.string.access_entire).toUpperCase());		
		
		Button buttonSkip = (Button) dialog.findViewById(R.id.buy_for_button);
		buttonSkip.setTypeface(bold);
		buttonSkip.setText(Html.fromHtml(String.format(resources.getString(R.string.buy_for), 
				savedPDI.discountPrice, Utils.moneyType).toUpperCase()));		
		buttonSkip.setTypeface(bold);
		
		final PriceManager.ProductsDiscountInfo finalPDI = savedPDI;
		buttonSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				finalIabHelper.launchPurchaseFlow(mContext, finalPDI.sku, 1,
						finalPurchaseListener, Utils.createPayload(finalPDI.sku));
	
				hideDialog();
			}
		});
	}

	/**
	 * Builds a fresh, untracked dialog each call, so hideDialog() cannot close it; the button
	 * opens a store page through an ACTION_VIEW intent.
	 */
	public void show7MinBanner() {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_banner_7min_free);

		ImageView logo = (ImageView) dialog.findViewById(R.id.seven_min_image);
		Glide.with(mContext).load(R.drawable.seven_min_logo).into(logo);
		ImageView trainers = (ImageView) dialog.findViewById(R.id.trainers_image);
		Glide.with(mContext).load(R.drawable.trainers_free).into(trainers);
		
		TextView text = (TextView) dialog.findViewById(R.id.new_app_text);
		text.setTypeface(bold);
		text = (TextView) dialog.findViewById(R.id.seven_min_text);
		text.setTypeface(bold);
		text = (TextView) dialog.findViewById(R.id.by_text);
		text.setTypeface(light);
		text = (TextView) dialog.findViewById(R.id.the_best_text);
		text.setTypeface(bold);
		text = (TextView) dialog.findViewById(R.id.burn_text);
		text.setTypeface(light);
		text = (TextView) dialog.findViewById(R.id.try_text);
		text.setTypeface(bold);
		
		LinearLayout button = (LinearLayout) dialog.findViewById(R.id.sevenmin_button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
			     intent.setData(Uri.parse("market://details?id=net.p4p.sevenmin.free"));
			     mContext.startActivity(intent);
			}
		});
		
		// Play a sound once the dialog is shown.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				playSound();
			}
		});
		
		dialog.show();
	}

	/**
	 * A null pdi keeps the previously saved one. Without hardShow an existing dialog is left as it
	 * is, even if hidden, since hideDialog() does not clear the field; with hardShow it is
	 * dismissed and rebuilt. Nothing is shown until some call has supplied non-null discount info.
	 */
	public void showDialog(IabHelper iabhelper,
			PriceManager.ProductsDiscountInfo pdi, IabHelper.OnIabPurchaseFinishedListener pListener, boolean hardShow) {	
		if(pdi != null)
			savedPDI = pdi;
		
		if (hardShow && dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (dialog == null && savedPDI != null) {
			dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			
			OfferType offerType = getOfferType();
			
			switch (offerType) {
			case REGULAR:
				constructRegular(dialog, iabhelper, pListener);
				break;
			case BLACK_FRIDAY:
				constructBlackFriday(dialog, iabhelper, pListener);
				break;
			}
			
			// Play a sound once the dialog is shown.
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					playSound();
				}
			});
			
			dialog.show();
		}			
	}

	/**
	 * Runs 250 ms later on the worker thread; each call creates a new MediaPlayer from the raw
	 * resource.
	 */
	void playSound() {
		// the sound is played with a short delay
		Runnable task = new Runnable()
		{
			public void run()
			{
				MediaPlayer mp = MediaPlayer.create(mContext, R.raw.toy);
				mp.start();
			}
		};
		worker.schedule(task, 250, TimeUnit.MILLISECONDS);
	}
	
	/**
	 * Only dismisses; the dialog reference stays set, so a later showDialog without hardShow will
	 * not rebuild it. Any exception from dismiss, for example if the window is already gone, is
	 * swallowed.
	 */
	public void hideDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Converts dips to pixels with the screen density and rounds: at density 1.5, 10 dips gives
	 * 15.
	 */
	private int px(int dips) {
		Resources r = mContext.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dips, r.getDisplayMetrics());
		return Math.round(px);
	}

	/**
	 * Each constant holds the day/month/year strings that timeFor() parses as the exclusive start
	 * and end of its offer window.
	 */
	enum OfferType {
		BLACK_FRIDAY("27/11/2015", "30/11/2015"), REGULAR("00/00/0000", "00/00/0000");
		
		String fromDate;
		String toDate;
		
		OfferType(String fromDate, String toDate) {
			this.fromDate = fromDate;
			this.toDate = toDate;
		}
	}
}
