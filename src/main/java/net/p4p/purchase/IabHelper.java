/*
 * Talks to the store's in-app billing service (API version 3) through a bound
 * IInAppBillingService. startSetup must run first: it binds the service and, once connected,
 * checks billing support and sets mSetupDone, and every later call goes through the mService it
 * stored. queryInventory and querySubsInventoryAsync page through the owned items and keep only
 * those whose signature verifies against the static mSignatureBase64. queryInventory can also
 * fetch product details. A purchase starts in launchPurchaseFlow, which stores the request code
 * and listener, and ends when the activity passes its onActivityResult to handleActivityResult.
 * Results travel as IabResult codes: store codes from zero up, helper codes at -1001 and below.
 */
package net.p4p.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing (version 3) against the store's billing service: binds it, queries owned items
 * and product details, and runs the purchase flow. Owned items count only when their signature
 * verifies against the app's public key.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    /**
     * Codes the store puts under RESPONSE_CODE; getResponseDesc describes the store's codes 0 to
     * 8.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    /**
     * The helper's own codes sit at -1001 and below so they cannot clash with store codes;
     * getResponseDesc finds their text at index -1000 - code.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    /**
     * Setup, queryInventory, its details request and the purchase flow all pass inapp; only
     * querySubsInventoryAsync passes subs.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Keys of the Bundles exchanged with the service, in both directions.
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    public static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

    /** The app's public key (base64), against which purchase signatures are verified. */
    public static String mSignatureBase64;

    /**
     * Called once per startSetup: from onServiceConnected, or directly inside startSetup when the
     * bind is refused.
     */
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /**
     * Called by handleActivityResult, or directly by launchPurchaseFlow when the flow cannot
     * start. The Purchase is non-null only on success or on a failed signature check.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Called on the main thread with the inventory as far as the query got, even when the result
     * is an error.
     */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    /** An operation was asked for while an asynchronous one is still running. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * The application context, so the helper holds no activity; the service is bound and unbound
     * on it.
     */
    private final Context mContext;
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * True only after the service answered isBillingSupported with OK; dispose resets it.
     */
    private boolean mSetupDone = false;
    /**
     * Allows one asynchronous query at a time. flagStartAsync sets it, and the query clears it on
     * the main thread when it posts its result.
     */
    private boolean mAsyncInProgress = false;
    /**
     * The request code of the pending purchase flow; handleActivityResult matches it, and only
     * mPurchaseListener is cleared there.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        this(ctx);
        // The key is static, so building any helper with a key replaces the one that verify uses
        // for every helper.
        mSignatureBase64 = base64PublicKey;
    }

    public IabHelper(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup finishes asynchronously. The result reaches the listener only when the service
        // connects, unless the bind is refused outright.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                IabResult result;
                try {
                    if (mService == null) {
                        result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                                "Billing service unavailable on device.");
                    } else {
                        // Asks whether billing version 3 supports inapp items. Any non-OK code
                        // goes to the listener unchanged, and mSetupDone stays false.
                        int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                        mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
                        result = new IabResult(response, mSetupDone ? "Setup successful."
                                : "Error checking for billing v3 support.");
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                if (listener != null) {
                    listener.onIabSetupFinished(result);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only drops the binder; mSetupDone keeps its value.
                mService = null;
            }
        };
        // The explicit package limits the bind to the store app's billing service.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // When bindService returns false no connection will ever arrive, so the listener is told
        // now. When it returns true, the listener is told later from onServiceConnected.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE) && listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public boolean IsSetup() {
        return mSetupDone;
    }

    public void dispose() throws IabAsyncInProgressException {
        // Refused while a query thread is still running, since that thread goes on calling
        // mService.
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't dispose because an async operation is in progress.");
        }
        if (mServiceConn != null) {
            // Unbinds only if startSetup built a connection. Afterwards startSetup has to run
            // again before any other call.
            mContext.unbindService(mServiceConn);
        }
        mSetupDone = false;
        mService = null;
        mServiceConn = null;
        mPurchaseListener = null;
    }

    /**
     * The owned in-app items and, when asked, the details of those and of moreSkus.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        Inventory inv = new Inventory();
        try {
            // Owned items come first, so their SKUs are in inv before any details are asked for.
            // Each failing step throws an IabException carrying the service's code, and a
            // RemoteException becomes IABHELPER_REMOTE_EXCEPTION.
            int r = queryPurchases(inv, ITEM_TYPE_INAPP);
            if (r != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(r, "Error refreshing inventory (querying owned items).");
            }
            if (querySkuDetails) {
                // moreSkus may be null; the SKUs of owned items are asked for in any case.
                r = querySkuDetails(inv, moreSkus);
                if (r != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(r, "Error refreshing inventory (querying prices of items).");
                }
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        }
        return inv;
    }

    /**
     * Queries the owned subscriptions off the UI thread; the listener is called on the UI thread.
     */
    public void querySubsInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        // Throws before any thread starts if another query is running.
        flagStartAsync();
        // Bound to the main looper, so the listener runs on the UI thread whichever thread called
        // this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inv = new Inventory();
                IabResult result;
                try {
                    int r = queryPurchases(inv, ITEM_TYPE_SUBS);
                    // On a failure code the listener still gets inv, holding the pages read before
                    // the failure.
                    result = new IabResult(r, r == BILLING_RESPONSE_RESULT_OK ? "Inventory refresh successful."
                            : "Error refreshing inventory (querying owned subscriptions).");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                }
                final IabResult finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on the main thread just before the listener runs, so the
                        // listener may start another query.
                        mAsyncInProgress = false;
                        listener.onQueryInventoryFinished(finalResult, inv);
                    }
                });
            }
        }).start();
    }

    /**
     * Needs the mService of a connected startSetup. Asks the service for a buy intent; on a non-OK
     * code the listener is told at once, with no purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = getResponseCode(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Stored only after the buy intent succeeded and before launching, so that
            // handleActivityResult can recognise the result.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The store's purchase screen answers through act's onActivityResult, which has to
            // forward the result to handleActivityResult.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // The intent never started, so no result will come back; the pending listener is
            // dropped and told here instead.
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Refuses to start while an asynchronous query runs, then starts the flow with an empty
     * extraData.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, boolean consumable,
                                   OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start the purchase: another operation is in progress.");
        }
        launchPurchaseFlow(act, sku, requestCode, listener, "");
    }

    /**
     * Hands the store's answer to a purchase flow to its listener. False when the result is not
     * for the flow that this helper started.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A foreign request code, or no pending flow, leaves the result to the caller's own
        // handling.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before any callback, so each flow is answered once and a repeated result for the
        // same code returns false.
        mPurchaseListener = null;
        // The checks run in order: cancel first, then any other non-OK result or missing data,
        // then the store's code in the extras. A missing code there counts as OK, see
        // getResponseCode.
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                    "Unknown purchase response."), null);
        } else if (getResponseCode(data.getExtras()) != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(getResponseCode(data.getExtras()),
                    "Problem purchashing item."), null);
        } else {
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
            try {
                // The data is parsed before it is verified, so a failed check can name the SKU.
                // The listener then also receives the purchase, with
                // IABHELPER_VERIFICATION_FAILED.
                Purchase purchase = new Purchase(purchaseData, signature);
                if (verify(purchaseData, signature)) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
                } else {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                            "Signature verification failed for sku " + purchase.getSku()), purchase);
                }
            } catch (Exception e) {
                // Any exception, such as malformed JSON in the purchase data, ends as
                // IABHELPER_BAD_RESPONSE with no purchase.
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                        "Failed to parse purchase data."), null);
            }
        }
        // True for every matched result, whatever its outcome.
        return true;
    }

    public static String getResponseDesc(int code) {
        String[] iabMsgs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] iabHelperMsgs = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response").split("/");
        // Both tables are in code order, so a store code is its own index and a helper code's
        // index is -1000 - code. Examples: -1003 gives index 3, "-1003:Purchase signature
        // verification failed". -1007 gives 7, past the seven entries, so "-1007:Unknown IAB
        // Helper Error". 9 or -5 give "9:Unknown" or "-5:Unknown".
        if (code <= -1000) {
            int index = -1000 - code;
            if (index < iabHelperMsgs.length) {
                return iabHelperMsgs[index];
            }
            return code + ":Unknown IAB Helper Error";
        } else if (code < 0 || code >= iabMsgs.length) {
            return code + ":Unknown";
        }
        return iabMsgs[code];
    }

    /**
     * Runs on the caller's thread, before the query thread starts.
     */
    private void flagStartAsync() throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("An async operation is already in progress.");
        }
        mAsyncInProgress = true;
    }

    private static int getResponseCode(Bundle b) {
        Object o = b == null ? null : b.get(RESPONSE_CODE);
        // A null bundle or a missing key counts as OK. A Long is narrowed to int, and any other
        // type becomes IABHELPER_BAD_RESPONSE.
        if (o == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (o instanceof Integer) {
            return (Integer) o;
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        }
        return IABHELPER_BAD_RESPONSE;
    }

    /**
     * Reads one page per getPurchases call, passing back the previous page's continuation token;
     * the first call sends null. It stops at the first non-OK code and returns it, with the pages
     * already read left in inv.
     */
    private int queryPurchases(Inventory inv, String itemType) throws RemoteException {
        String continueToken = null;
        do {
            Bundle ownedItems = mService.getPurchases(3, mContext.getPackageName(), itemType, continueToken);
            int response = getResponseCode(ownedItems);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return response;
            }
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            // A page without a data list adds nothing. Entry i of the signature list belongs to
            // entry i of the data list.
            for (int i = 0; purchaseDataList != null && i < purchaseDataList.size(); i++) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                // An item that fails verification is logged and skipped, not treated as an error.
                // A verified item whose JSON does not parse ends the whole query with
                // IABHELPER_BAD_RESPONSE.
                if (verify(purchaseData, signature)) {
                    try {
                        inv.addPurchase(new Purchase(purchaseData, signature));
                    } catch (Exception e) {
                        return IABHELPER_BAD_RESPONSE;
                    }
                } else {
                    Log.w(TAG, "Purchase signature verification failed: not adding item.");
                }
            }
            continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continueToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    private int querySkuDetails(Inventory inv, List<String> moreSkus) throws RemoteException {
        ArrayList<String> skuList = new ArrayList<String>();
        for (Purchase p : inv.getAllPurchases()) {
            skuList.add(p.getSku());
        }
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                // Duplicates are dropped and order is kept. For example, owned [a] and moreSkus
                // [a, b] ask for [a, b].
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }
        // With nothing to ask about, the method succeeds without calling the service.
        if (skuList.isEmpty()) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, skuList);
        Bundle skuDetails = mService.getSkuDetails(3, mContext.getPackageName(), ITEM_TYPE_INAPP, querySkus);
        int response = getResponseCode(skuDetails);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return response;
        }
        ArrayList<String> responseList = skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
        try {
            // The first bad JSON entry returns IABHELPER_BAD_RESPONSE; details added before it
            // stay in inv.
            for (String json : responseList) {
                inv.addSkuDetails(new SkuDetails(json));
            }
        } catch (Exception e) {
            return IABHELPER_BAD_RESPONSE;
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * True when the purchase data is signed (SHA1withRSA) by the key of mSignatureBase64. With no
     * key, or a key or signature that does not parse, nothing verifies.
     */
    private static boolean verify(String purchaseData, String signature) {
        if (TextUtils.isEmpty(purchaseData) || TextUtils.isEmpty(mSignatureBase64) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded from base64 and rebuilt as an X.509 public key on every call.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes() uses the platform default charset, so those are the bytes checked against
            // the signature.
            sig.update(purchaseData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
