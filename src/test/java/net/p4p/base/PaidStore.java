/*
 * A billing service that the tests bind in place of the store's, so that the app sees purchases as
 * made. It forwards price queries and buy requests to an unpaid InAppBillingService, answers the
 * billing-support check with 0, and reports as owned whatever a test adds to owned and signatures.
 * A test signs purchase data with sign and gives publicKey to the app, so that the app's signature
 * check passes for that data.
 */
package net.p4p.base;

import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

/** A store that test code alone sets to paid: it sells and owns what it signs with its key. */
public class PaidStore extends IInAppBillingService.Stub {
    final KeyPair key;
    /**
     * Parallel lists: signatures.get(i) must be the signature of owned.get(i), and getPurchases
     * hands out copies of both.
     */
    public final ArrayList<String> owned = new ArrayList<String>();
    public final ArrayList<String> signatures = new ArrayList<String>();
    /**
     * Made with Robolectric's setupService, so a PaidStore can be built only inside a Robolectric
     * test.
     */
    final IInAppBillingService unpaid = IInAppBillingService.Stub.asInterface(
            org.robolectric.Robolectric.setupService(com.android.vending.billing.InAppBillingService.class).onBind(null));

    public PaidStore() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        key = generator.generateKeyPair();
    }

    public String publicKey() {
        return Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    public String sign(String data) throws Exception {
        Signature sig = Signature.getInstance("SHA1withRSA");
        sig.initSign(key.getPrivate());
        sig.update(data.getBytes());
        return Base64.encodeToString(sig.sign(), Base64.NO_WRAP);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Gives 0 for every apiVersion, whereas the unpaid service gives 3 for any version other
        // than 3.
        return 0;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws android.os.RemoteException {
        return unpaid.getSkuDetails(apiVersion, packageName, type, skus);
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws android.os.RemoteException {
        return unpaid.getBuyIntent(apiVersion, packageName, sku, type, payload);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
        Bundle answer = new Bundle();
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
        return answer;
    }
}
