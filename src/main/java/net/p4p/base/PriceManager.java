/*
 * Keeps the workout catalogue in Utils.workoutsMap in step with the in-app billing inventory, as a
 * lazily created singleton. It queries which workout SKUs are owned, sets each Workout's comercial
 * flag and price, and sums the totals and the bundle price into a ProductsDiscountInfo. The
 * queries run on a worker thread started by ProposeSpecialOfferPackage, or through the restore
 * runnable. Results are posted back through uiHandler to show a dialog or start a purchase, and
 * cancelling the waiting dialog detaches it so nothing is posted. queryForPurchases mirrors the
 * inventory into a local SQLite table and rebuilds from that table when the billing query throws.
 * mContext and a set-up iabhelper must be supplied before any query.
 */
package net.p4p.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.p4p.purchase.IabHelper;
import net.p4p.purchase.IabResult;
import net.p4p.purchase.Inventory;
import net.p4p.purchase.Purchase;
import net.p4p.purchase.SkuDetails;

public final class PriceManager {

	/**
	 * Result of getPurchaseState, which reports FULL_PURCHASE whenever it cannot ask the store.
	 */
	public enum State {
		NO_PURCHASES, ANY_BUT_FULL_PURCHASE, FULL_PURCHASE
	}

	/**
	 * totalPrice sums the prices of all priced workouts, realPriceForUser sums only the ones not
	 * yet owned, and discountPrice is the bundle price, where -1 means it was never fetched.
	 */
	public static class ProductsDiscountInfo {
		float totalPrice, discountPrice, realPriceForUser;
		int procentage;
		String sku=null;
		/**
		 * Shows the offer only when a bundle price is known and is not more than the user would
		 * still pay; e.g. realPriceForUser 5.98 with discountPrice 4.99 gives true, and
		 * discountPrice 6.50 gives false.
		 */
		public boolean shouldShowOffer() {
			if (discountPrice == -1F) {
				return false;
			}
			if (discountPrice > realPriceForUser) {
				return false;
			}
			return true;
		}

		/**
		 * Saving relative to the full price, rounded by Utils.roundFloat; e.g. totalPrice 10 and
		 * discountPrice 7 give (3 / 10) * 100 = 30.
		 */
		public int getPercentage() {
			return Utils.roundFloat(((totalPrice - discountPrice) / totalPrice)
					* 100F);
		}

		/**
		 * Same formula as getPercentage, but the result is stored in procentage instead of
		 * returned.
		 */
		public void createProcentage() {
			procentage = Utils.roundFloat(((totalPrice - discountPrice) / totalPrice)
					* 100F);
		}
	}

	/**
	 * Runs queryForPurchases on a worker thread, then, if the dialog is still attached, posts to
	 * the UI thread: a null result shows the store error, any other result starts buying
	 * Utils.selectedWorkout, and the dialog is dismissed in both cases.
	 */
	private class RestorePurchasesRunable implements Runnable {
		ProductsDiscountInfo resullt;
		Dialog waitingDialog = null;
		/**
		 * Volatile because it is written on the worker thread and read by cancel() on the thread
		 * that cancels the dialog; it is true only while the query runs.
		 */
		private volatile boolean canBeCanceled;

		@Override
		public void run() {

			canBeCanceled = true;
			resullt = null;
			resullt = queryForPurchases();
			canBeCanceled = false;
			if (waitingDialog != null) {
				Runnable quitDialog = new Runnable() {

					@Override
					public void run() {
						ProductsDiscountInfo pdi = resullt;
						if (pdi == null) {
							showGoogle_Amazon_Error();
						} else {
							BuyFinishedListener bfl = new BuyFinishedListener();
							startSinglePurchaseFlow(bfl);
							}
						waitingDialog.dismiss();

					}

				};
				uiHandler.post(quitDialog);
			}
		}

		/**
		 * Detaching the dialog makes run() skip the UI post; a cancel that arrives after the query
		 * has finished changes nothing.
		 */
		public void cancel() {
			if (canBeCanceled) {
				waitingDialog = null;
			}

		}
	}
	/**
	 * Same pattern as RestorePurchasesRunable but uses querySpecialOfferDiscount; the offer dialog
	 * appears only for a non-null result when the user owns nothing, and hardBannerShow is passed
	 * through to CommerceHelper.
	 */
	private class SpecialOfferRestorePurchasesRunable implements Runnable {
		ProductsDiscountInfo resullt;
		Dialog waitingDialog = null;
		private volatile boolean canBeCanceled;
		boolean hardBannerShow=false;
		public void setHardBannerShow(boolean banner)
		{
			hardBannerShow=banner;
		}
		@Override
		public void run() {

			canBeCanceled = true;
			resullt = null;
			resullt = querySpecialOfferDiscount();
			canBeCanceled = false;
			if (waitingDialog != null) {
				Runnable quitDialog = new Runnable() {

					@Override
					public void run() {
						ProductsDiscountInfo pdi = resullt;
						if(pdi!=null){
						if (getPurchaseState() == State.NO_PURCHASES) {
							BuyFinishedListener bfl = new BuyFinishedListener();
							CommerceHelper.get((Activity)mContext).showDialog(iabhelper,pdi,bfl,hardBannerShow);
						}}
						// Dismissal is guarded by isShowing, and any exception from dismiss is
						// discarded.
						if ((waitingDialog != null)&&(waitingDialog.isShowing())) {
							try{
							waitingDialog.dismiss();
							}
							catch(Exception e)
							{
								
							}
						}

					}

				};
				uiHandler.post(quitDialog);
			}
		}

		public void cancel() {
			if (canBeCanceled) {
				waitingDialog = null;
			}

		}
	}

	/**
	 * Handed to the waiting dialog as its cancel hook; it forwards to the runnable's cancel and
	 * accepts a null runnable.
	 */
	private class WaitingDialogCancelation implements Runnable {
		private WaitingDialogCancelation(RestorePurchasesRunable runable) {
			runableToCancel = runable;
		}

		RestorePurchasesRunable runableToCancel;

		@Override
		public void run() {
			if (runableToCancel != null) {
				runableToCancel.cancel();
			}

		}

	}
	
	private class SpecialOfferWaitingDialogCancelation implements Runnable {
		private SpecialOfferWaitingDialogCancelation(SpecialOfferRestorePurchasesRunable runable) {
			runableToCancel = runable;
		}

		SpecialOfferRestorePurchasesRunable runableToCancel;

		@Override
		public void run() {
			if (runableToCancel != null) {
				runableToCancel.cancel();
			}

		}

	}

	/**
	 * A successful result with a Purchase unlocks every workout key the SKU covers and stores one
	 * purchased row per key, each with Utils.selectedWorkout.price. A success without a Purchase
	 * throws an Error that carries the response details, and a failed result is only logged.
	 */
	private class BuyFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

		public void onIabPurchaseFinished(IabResult result, Purchase info) {

			if (result.isSuccess()) {
				if (info != null) {
					// Replaces the shared sqlHelper with a fresh helper, so queryForPurchases
					// later uses this instance.
					sqlHelper = new MySqlHelper();
					sqlHelper.prepareWritableDB();
					ArrayList<String> keys=setPurchasedItem(info.getSku());
					for(String key:keys)
					{
						Workout wrk = Utils.workoutsMap.get(key);
						String sku = createSingleSku(wrk);
						sqlHelper.insert(key, sku, Utils.selectedWorkout.price, true);
					}
					sqlHelper.close();
				} else {
					String erString=mContext.getResources().getString(R.string.er1);
					boolean activityInMemory=true;
					if(mContext==null)
					{
						activityInMemory=false;
					}
					// The message joins the er1 text, the response code, the result message and
					// whether mContext was set.
					Error er=new Error(erString+
							" response:"+result.getResponse()+
							"  mesage"+result.getMessage()+
							"  activityInMemory: "+activityInMemory
							);
					throw er;
				}
			} else {
				Log.w("atf", "Payment didn't go throug");
			}

		}

	}

	/**
	 * Table purchases in inventory.db holds one row per workout key plus a "dis" row for the
	 * bundle price. db holds the handle opened by prepareWritableDB or prepareReadableDB, which
	 * must run before insert, deleteAll or restorePurchases.
	 */
	private class MySqlHelper extends SQLiteOpenHelper {

		SQLiteDatabase db;

		public MySqlHelper() {
			super(mContext, "inventory.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE purchases (key c(3), payload c(150), price c(10));");
		}

		/**
		 * Schema version is fixed at 1, so this is never reached by the shown constructor.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

		public void prepareWritableDB() {
			db = getWritableDatabase();
		}

		public void prepareReadableDB() {
			db = getReadableDatabase();
		}

		/**
		 * Closes the helper and the held handle, and nulls db so the next prepare call opens a new
		 * one.
		 */
		public void close() {
			super.close();
			if (db != null) {
				db.close();
				db = null;
			}
		}

		/**
		 * Unpurchased rows store a single space as payload; purchased rows store
		 * Utils.createPayload(sku).
		 */
		public void insert(String key, String sku, String price, boolean purchased) {
			String payload = " ";
			if (purchased) {
				payload = Utils.createPayload(sku);
			}
			db.execSQL("INSERT INTO purchases (key, payload, price) VALUES (?, ?, ?);",
					new Object[] { key, payload, price });

		}

		public void deleteAll() {
			db.execSQL("DELETE FROM purchases;");

		}

		/**
		 * Rebuilds the result from the table: the "dis" row supplies the bundle price, and every
		 * other row clears the comercial flag of the workout with that key without reading its
		 * payload. Totals stay 0, so only discountPrice and sku carry data, and an empty table
		 * yields null.
		 */
		public ProductsDiscountInfo restorePurchases() {
			float priceSum = 0F;
			float discountedSum = -1F;
			Cursor c = db
					.query("purchases", null, null, null, null, null, null);
			int key_index = c.getColumnIndex("key");
			int price_index = c.getColumnIndex("price");
			ProductsDiscountInfo info;
			if (c.moveToFirst()) {
				while (!(c.isAfterLast())) {
					String key = c.getString(key_index);
					if (key.contentEquals("dis")) {
						String discountedSumSt = c.getString(price_index);
						discountedSum = Utils
								.extractFloatFromString(discountedSumSt);
					} else {
						Workout wrk = Utils.workoutsMap.get(key);
						wrk.comercial = false;
					}

					c.moveToNext();
				}
				c.close();

				info = new ProductsDiscountInfo();
				info.totalPrice = priceSum;
				info.realPriceForUser = priceSum;
				info.discountPrice = discountedSum;
				// Built after the flags are updated, so it lists the workouts still marked
				// comercial.
				info.sku=createSkuForAll();

			} else {
				info = null;
			}
			return info;
		}
	}

	private Context mContext;
	private static String TAG = PriceManager.class.getName();
	/**
	 * Single thread used only to re-enable interstitials after the delay in resetInterstitialTime.
	 */
	private ScheduledExecutorService worker = Executors
			.newSingleThreadScheduledExecutor();
	public IabHelper iabhelper = null;
	public static boolean backPressed = false;
	/**
	 * Suffix that hasFull looks for on purchased SKUs.
	 */
	private static final String FULL_PURCHASE_TITLE = "proversion";

	private MySqlHelper sqlHelper;

	private static PriceManager INSTANCE = null;

	/**
	 * Drops the singleton, so the next getInstance builds a new one with a Handler on the calling
	 * thread.
	 */
	public static void kill() {

		INSTANCE = null;

	}

	/**
	 * Lazily creates the instance; the thread of the first call decides which Looper uiHandler
	 * posts to.
	 */
	public static PriceManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new PriceManager();
		}
		return INSTANCE;
	}

	
	public void setContext(Context context) {
		mContext = context;

	}

	
	/**
	 * True as soon as one purchased SKU ends with FULL_PURCHASE_TITLE; an empty list gives false.
	 */
	private boolean hasFull(List<Purchase> list) {
		boolean found = false;
		Iterator<Purchase> itt = list.iterator();
		while (itt.hasNext()) {
			Purchase curr = itt.next();
			if (curr.getSku().endsWith(FULL_PURCHASE_TITLE)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Queries the store synchronously; an empty purchase list gives NO_PURCHASES, and a null or
	 * unready helper or any exception leaves the default FULL_PURCHASE.
	 */
	public State getPurchaseState() {
		State result = State.FULL_PURCHASE;
		try {
			if ((iabhelper != null) && (iabhelper.IsSetup())) {
				Inventory inv = iabhelper.queryInventory(true, null);
				List<Purchase> purchaseList = inv.getAllPurchases();

				if (purchaseList.size() == 0) {
					result = State.NO_PURCHASES;
				} else {
					if (hasFull(purchaseList)) {
						result = State.FULL_PURCHASE;
					} else {
						result = State.ANY_BUT_FULL_PURCHASE;
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * SKU is the prefix followed by the workout index; e.g. index 4 gives Utils.sku_prefix + "4".
	 */
	public String createSingleSku(Workout wrk) {
		StringBuilder sb = new StringBuilder(Utils.sku_prefix);
		sb.append(String.valueOf(wrk.index));
		String result = sb.toString();
		return result;

	}

	/**
	 * Maps SKUs to workout keys: ProVersionSKU expands to every key except "1", and any other SKU
	 * is cut after the prefix length and split on dots. E.g. prefix + "2.5.7" yields "2", "5",
	 * "7". Duplicates across SKUs are kept.
	 */
	public ArrayList<String> getWorkoutKeys(String[] skus) {
		ArrayList<String> result = new ArrayList<String>();
		for (String sku : skus) {
			if (sku.equals(Utils.ProVersionSKU)) {
				Set<String> keys = Utils.workoutsMap.keySet();
				Iterator<String> itt = keys.iterator();
				while (itt.hasNext()) {
					String curr = itt.next();
					if (!curr.equals("1")) {
						result.add(curr);
					}
				}
			} else {
				// the part after the prefix holds workout keys separated by dots
				String wrkSku = sku.substring(Utils.sku_prefix.length());
				int devider;
				do {
					devider = wrkSku.indexOf('.');
					if (devider != -1) {
						String itemString = wrkSku.substring(0, devider);
						result.add(itemString);
						wrkSku = wrkSku.substring(devider + 1);
					} else {
						result.add(wrkSku);
					}

				} while (devider != -1);

			}
		}
		return result;
	}

	private boolean timeForAd = true;

	/**
	 * Blocks interstitials now and re-enables them 30 seconds later on the worker thread; each
	 * call schedules its own reset, so the earliest pending one turns them back on.
	 */
	public void resetInterstitialTime() {
		timeForAd = false;
		Runnable task = new Runnable() {

			@Override
			public void run() {
				timeForAd = true;

			}
		};
		worker.schedule(task, 30, TimeUnit.SECONDS);

	}

	public boolean isTimeForInterstitial() {
		return timeForAd;
	}

	Handler uiHandler;

	/**
	 * new Handler() binds to the constructing thread's Looper, which is where the runnables post
	 * their UI work.
	 */
	private PriceManager() {
		uiHandler = new Handler();
	}

	/**
	 * Prices the catalogue without touching the database and always fetches the bundle price. Any
	 * exception, including missing bundle details, returns null.
	 */
	public ProductsDiscountInfo querySpecialOfferDiscount() {

		ProductsDiscountInfo result;
		try {

			 result = new ProductsDiscountInfo(); 
			 float priceSum = 0F; 
			 float realPriceForUser=0F;
			 
			 float discountedSum = -1F; 
			 Set<String> keySet = Utils.workoutsMap.keySet(); 
			 Iterator<String> keyIter = keySet.iterator(); 
			 ArrayList<String> skusList = new ArrayList<String>(); 
			 
			while (keyIter.hasNext()) { 
				 String key = keyIter.next(); 
				 Workout wrk = Utils.workoutsMap.get(key); 
				 // Workout index 1 is left out of the inventory query.
				 if (wrk.index!=1){ 
					 String sku=createSingleSku(Utils.workoutsMap.get(key)); 
				 skusList.add(sku);}
				 }
			 
			 Inventory inv = iabhelper.queryInventory(true, skusList); 
			 List<Purchase> purchaseList = inv .getAllPurchases(); 
			 String[] purchaseSkus = new String[purchaseList .size()]; 
			 
			 for (int i = 0; i < purchaseSkus.length; i++) { 
				 Purchase purchase = purchaseList.get(i); 
				 String sku = purchase.getSku(); 
				 purchaseSkus[i] = sku; }
			 
			 ArrayList<String> purchasedWorkoutKeys = getWorkoutKeys(purchaseSkus);
			 Iterator<String> keyIter1 = keySet.iterator(); 
			 boolean getMoneyType = true; 
			 int purchasedNr = 0; 
			 // This loop has no index check; a workout whose SKU has no details is skipped
			 // entirely. E.g. three priced workouts at 2.99 with one owned give totalPrice 8.97
			 // and realPriceForUser 5.98.
			 while (keyIter1.hasNext()) { 
				 String key = keyIter1.next(); 
				 Workout wrk = Utils.workoutsMap.get(key);
				 String sku = createSingleSku(wrk); 
				 SkuDetails skuDetails = inv.getSkuDetails(sku); if(skuDetails!=null){
				 String price = skuDetails.getPrice();
				 wrk.price = price;
				 Log.v("atf", "price for product " + skuDetails.getTitle()+ " is " + price); 
				 // The currency text comes from the first priced workout met in key-set order.
				 if (getMoneyType) {
					 String moneyType = Utils.extractOnlyStringFromString(price);
					 Utils.moneyType = moneyType; 
					 getMoneyType = false; 
					 } 
				 boolean hasPurchase = false; 
				 for (String purchasedKey : purchasedWorkoutKeys) { 
					 if (purchasedKey.contentEquals(key)) {
					 hasPurchase = true; 
					 break; } 
				 } 
				 if (hasPurchase) { 
					 wrk.comercial = false; 
					 purchasedNr = purchasedNr + 1; 
					 Log.d("atf", "Inventory has purchase for: " + wrk.title);
				 } else { 
					 wrk.comercial = true; 
					 realPriceForUser +=Utils.extractFloatFromString(price); } 
					 // Added for every priced workout, owned or not, so totalPrice is the full
					 // catalogue price.
					 float priceF = Utils .extractFloatFromString(price); 
					 priceSum += priceF; 
					 } 
				 } 
			 
			 Log.d("atf", "Total price is " + priceSum + "   discounted" +" price is: " + discountedSum);
			 result.totalPrice = priceSum; 
			 result.realPriceForUser=realPriceForUser;
			 
						 String discountSku = Utils.ProVersionSKU; 
						 
						 ArrayList<String> skusList1 = new ArrayList<String>(); 
						 skusList1.add(discountSku); 
						 // A separate inventory query for the bundle SKU; if its details are
						 // absent, the dereference throws and the catch returns null.
						 String discountedSumSt = iabhelper.queryInventory(true,skusList1).getSkuDetails(discountSku) .getPrice();
						 discountedSum = Utils .extractFloatFromString(discountedSumSt);
						
						 result.sku=discountSku;
						 result.discountPrice = discountedSum;
							
		} catch (Exception e) {
			Log.e("atf", "Quering purchases failed, restoring from db", e);
			result = null; 
		}
		return result;
	}

	/**
	 * Stores cntx as mContext, then does nothing unless the helper is set up. Off Amazon, it shows
	 * a waiting dialog whose cancel hook detaches the runnable and runs the query on a new thread.
	 * Exceptions here are only logged.
	 */
	public void ProposeSpecialOfferPackage(boolean fromReseldOfferDialog,Context cntx) {
		mContext=cntx;
		
		if ((iabhelper == null) || (!iabhelper.IsSetup())) {
			return;
		} else {
			Crashlytics.log(2, TAG, "Proposing Special Offer!");
			try {
				if (!Utils.isAmazon){
				WaitingDialog wd=new WaitingDialog(mContext);
				SpecialOfferRestorePurchasesRunable hrpr
					= new SpecialOfferRestorePurchasesRunable();
				hrpr.setHardBannerShow(fromReseldOfferDialog);
				hrpr.waitingDialog = wd;
				SpecialOfferWaitingDialogCancelation rprCancelation
					=new  SpecialOfferWaitingDialogCancelation(hrpr);
				wd.prepare(rprCancelation);
				wd.show();
				Thread thr = new Thread(hrpr);
				thr.start();
			}}
			catch(Exception e){
				Log.e(TAG,"Error: ",e);
			}
		}
	}
	/**
	 * Clears the comercial flag of each workout covered by the SKU and returns those keys for the
	 * database rows.
	 */
	private ArrayList<String> setPurchasedItem(String sku)
	{
		String[] skus=new String[1];
		skus[0]=sku;
		ArrayList<String> keys = getWorkoutKeys(skus);
		for (String key : keys) {
			Workout wrkt = Utils.workoutsMap.get(key);
			wrkt.comercial = false;
		}
		return keys;
	}
	/**
	 * The message depends on which store the build targets.
	 */
	private void showGoogle_Amazon_Error()
	{
		AlertDialog.Builder adb=new AlertDialog.Builder(mContext);
		if (Utils.isAmazon) {
		 adb.setMessage(R.string.amazon_purchase_error);
		}
		else{
			adb.setMessage(R.string.google_play_error);
		}
		AlertDialog ad=adb.create();
		ad.show();
		
	}
	/**
	 * Buys Utils.selectedWorkout. On Amazon, the request goes through PurchasingManager and its
	 * result does not reach bfl. On Google, it launches the flow with request code 1 and the
	 * generated payload. A failure shows the no-account alert when off Amazon without a Google
	 * account, and the store error otherwise.
	 */
	private void startSinglePurchaseFlow(BuyFinishedListener bfl)
	{
		try {
			String sku = createSingleSku(Utils.selectedWorkout);
			String payLoad = Utils.createPayload(sku);
			if (Utils.isAmazon) {
				
				PurchasingManager.initiatePurchaseRequest(sku);
			} 
			else { 
				iabhelper.launchPurchaseFlow((Activity) mContext, 
						sku, 1,	bfl, payLoad); 

			}

		} catch (Exception e) {
			
			if ((!Utils.hasGoogleAcount)&&(!Utils.isAmazon)) {
				Utils.showAlertMesage(R.string.no_google_account); 

			}
			else{
				showGoogle_Amazon_Error();
			}

		}
	}

	/**
	 * Joins the indexes of all comercial workouts in ascending order after the prefix, using
	 * insertion into lvls. E.g. comercial indexes 5, 2, 7 give prefix + "2.5.7"; deleteCharAt
	 * drops the dot after the last index.
	 */
	private String createSkuForAll() {
		StringBuilder sb = new StringBuilder();
		ArrayList<Integer> lvls = new ArrayList<Integer>();
		sb.append(Utils.sku_prefix);
		Set<String> keys = Utils.workoutsMap.keySet();
		Iterator<String> itt = keys.iterator();
		while (itt.hasNext()) {
			String key = itt.next();
			Workout wrk = Utils.workoutsMap.get(key);
			if (wrk.comercial) {
				// keep the indexes sorted ascending
				boolean putLast=true;
				for (int i = 0; i < lvls.size(); i++) {
					if (lvls.get(i) > wrk.index) {
						lvls.add(i, wrk.index);
						putLast=false;
						break;
					}
				}
				if (putLast)
					{lvls.add(wrk.index);}

			}
		}
		for (int k : lvls) {
			sb.append(String.valueOf(k)).append(".");
		}
		sb.deleteCharAt(sb.length() - 1);
		String result = sb.toString();
		return result;
	}

	/**
	 * Expects sqlHelper to exist already; it opens it for writing before anything else.
	 */
	private ProductsDiscountInfo queryForPurchases() {

		ProductsDiscountInfo result;

		sqlHelper.prepareWritableDB();
		float priceSum = 0F;

		try {

			float discountedSum = -1F;

			Set<String> keySet = Utils.workoutsMap.keySet();
			Iterator<String> keyIter = keySet.iterator();
			ArrayList<String> skusList = new ArrayList<String>();
			// create list of skus for all workouts except the first one
			while (keyIter.hasNext()) {
				String key = keyIter.next();
				Workout wrk = Utils.workoutsMap.get(key);
				if (wrk.index != 1) {
					String sku = createSingleSku(Utils.workoutsMap.get(key));
					skusList.add(sku);
				}
			}
			// Owned SKUs come back in purchaseList and prices in the SKU details of the same
			// Inventory.
			Inventory inv = iabhelper.queryInventory(true, skusList);
			List<Purchase> purchaseList = inv.getAllPurchases();
			String[] purchaseSkus = new String[purchaseList.size()];
			for (int i = 0; i < purchaseSkus.length; i++) {
				Purchase purchase = purchaseList.get(i);
				String sku = purchase.getSku();
				purchaseSkus[i] = sku;
			}
			ArrayList<String> purchasedWorkoutKeys = getWorkoutKeys(purchaseSkus);
			// Old rows are cleared only after the store query succeeded, so the table mirrors the
			// latest inventory.
			sqlHelper.deleteAll();
			keyIter = keySet.iterator();
			boolean getMoneyType = true;
			int purchasedNr = 0;
			while (keyIter.hasNext()) {
				String key = keyIter.next();
				Workout wrk = Utils.workoutsMap.get(key);
				if (wrk.index != 1) {
					String sku = createSingleSku(wrk);
					SkuDetails skuDetails = inv.getSkuDetails(sku);
					// Missing details throw here, which sends control to the database fallback.
					String price = skuDetails.getPrice();
					wrk.price = price;
					Log.d("atf", "price for product " + skuDetails.getTitle()
							+ " is " + price);
					if (getMoneyType) {
						String moneyType = Utils
								.extractOnlyStringFromString(price);
						Utils.moneyType = moneyType;
						getMoneyType = false;
					}
					boolean hasPurchase = false;
					for (String purchasedKey : purchasedWorkoutKeys) {
						if (purchasedKey.contentEquals(key)) {
							hasPurchase = true;
							break;
						}
					}
					if (hasPurchase) {
						wrk.comercial = false;
						sqlHelper.insert(key, sku, wrk.price, true);
						purchasedNr = purchasedNr + 1;
						Log.d("atf", "Inventory has purchase for: " + wrk.title);
					} else {
						wrk.comercial = true;
						sqlHelper.insert(key, sku, wrk.price, false);
						float priceF = Utils.extractFloatFromString(price);
						priceSum += priceF;
					}
				}
			}

			result = new ProductsDiscountInfo();
			// The bundle price is fetched only if more than two workouts remain beyond the owned
			// ones. E.g. 6 workouts with 3 owned gives 6 > 5, so it is fetched; with 4 owned, 6 >
			// 6 fails and discountPrice stays -1, so shouldShowOffer is false.
			if (Utils.workoutsMap.size() > purchasedNr + 2)
			{
				boolean skuExists=true;
				String discountSku = Utils.ProVersionSKU;
					if (skuExists){
					ArrayList<String> skusList1 = new ArrayList<String>();
					skusList1.add(discountSku);
					String discountedSumSt = iabhelper.queryInventory(true,
							skusList1).getSkuDetails(discountSku).getPrice();
					discountedSum = Utils
							.extractFloatFromString(discountedSumSt);
					// The "dis" row keeps the bundle price string for restorePurchases.
					sqlHelper.insert("dis", discountSku, discountedSumSt, false);
					result.sku=discountSku;
					}
			}
			Log.d("atf", "Total price is " + priceSum + "   discounted"
					+ " price is: " + discountedSum);

			result.totalPrice = priceSum;
			result.realPriceForUser=priceSum;
			result.discountPrice = discountedSum;
			sqlHelper.close();

		} catch (Exception e) {
			result = null;
			// Closes the writable handle, reopens the database for reading and rebuilds from
			// stored rows; an empty table makes the result null.
			Log.e("atf", "Quering purchases failed, restoring from db");
			sqlHelper.close();
			sqlHelper.prepareReadableDB();
			result = sqlHelper.restorePurchases();
			sqlHelper.close();
		}

		return result;

	}
}
