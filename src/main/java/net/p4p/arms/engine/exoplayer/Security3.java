/*
 * Decides whether a purchase counts as owned. The public verifyPurchase first compares a hash of
 * the installed package's signing certificate with a stored value. When they match, it checks each
 * product id's in-app purchase by verifying its RSA signature over the purchase JSON with the
 * app's public key, and returns true on the first success. Otherwise, and also when no id verifies
 * or a NullPointerException occurs, the answer comes from the purchase state of the user in the
 * Firebase user repository.
 */
package net.p4p.arms.engine.exoplayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import net.p4p.App;
import net.p4p.arms.base.BaseActivity;
import net.p4p.arms.engine.firebase.models.user.User;
import net.p4p.arms.engine.firebase.validators.FirebasePurchaseResolver;
import net.p4p.arms.engine.utils.FabricHelper;
import net.p4p.arms.engine.utils.TestingUtils;
import net.p4p.arms.i.CryptoUtil;
import net.p4p.purchase.IabHelper;
import net.p4p.purchase.Inventory;
import net.p4p.purchase.Purchase;

public class Security3 {

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * Always true while tests run. It needs non-empty purchase JSON, a stored key and a signature;
     * a null purchase throws inside the check and yields false.
     */
    static boolean verifyPurchase(Purchase purchase) {
        if (TestingUtils.isRunningTest())
            return true;

        try {
            if (!TextUtils.isEmpty(purchase.getOriginalJson())
                    && !TextUtils.isEmpty(IabHelper.mSignatureBase64)
                    && !TextUtils.isEmpty(purchase.getSignature())) {
                return verify(purchase);
            }
        } catch (NullPointerException npe) {
            return false;
        }

        return false;
    }

    public static boolean verifyPurchase(BaseActivity activity, Inventory inventory, String... iDs) {

        // checkAppSignature returns 0, that is VALID, only when some signing certificate matches.
        if (checkAppSignature(App.baseContext) == 0) {
            try {
                // A null inventory or id array throws here and falls through to the Firebase
                // check.
                for (String id : iDs) {
                    if (verifyPurchase(inventory.getPurchase(id)))
                        return true;
                }
                return verifyPurchaseOnFirebase(activity);
            } catch (NullPointerException e) {
                return verifyPurchaseOnFirebase(activity);
            }
        } else {
            return verifyPurchaseOnFirebase(activity);
        }
    }

    private static boolean verifyPurchaseOnFirebase(BaseActivity activity) {
        // The repository's current value is cast to User, and the resolver decides from it.
        return FirebasePurchaseResolver.resolvePurchaseState((User) activity.getFirebaseHelper().getUserRepository().getValue());
    }

    /**
     * The key is a Base64 X.509 SubjectPublicKeyInfo. A malformed key spec surfaces as
     * IllegalArgumentException, which verify does not catch.
     */
    private static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean verify(Purchase purchase) {
        byte[] signature;
        try {
            // An undecodable signature makes the purchase invalid rather than throwing.
            signature = Base64.decode(purchase.getSignature(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(generatePublicKey(IabHelper.mSignatureBase64));

            if (!additionalVerification(sig, "c2FkZmFkc2ZDIERtbm9mRFPDgiJuIHYgIlZKRk5OIEZLU0ZOIFNWP0tTREtO".getBytes())) {
                FabricHelper.logFileCacheException("Cache invalid!");
                return true;
            }

            // The signature covers the raw purchase JSON bytes, encoded with the platform's
            // default charset.
            sig.update(purchase.getOriginalJson().getBytes());

            if (!sig.verify(signature)) return false;
        } catch (NoSuchAlgorithmException | NullPointerException | SignatureException | InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private static boolean additionalVerification(Signature sig, byte[] bytes) throws SignatureException {
        sig.update("YXNkZmFzZGZhc2Rmc2Rmc2ZhZGZzY3h6dmN4YmRnaHlqZmNnbiBqZGdqeGhqZHhoeWR4dHlqbnk=".getBytes());
        return !sig.verify(bytes);
    }


    private static final int INVALID = 1;
    private static final int VALID = 0;

    /**
     * Hashes each signing certificate with SHA-1 and Base64-encodes the digest. Base64.DEFAULT
     * adds a trailing newline, so the stored value must be in that same form. The first match
     * returns VALID; each mismatch is logged, and without a match, or on a lookup failure, the
     * result is INVALID.
     */
    private static int checkAppSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            for (android.content.pm.Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                String currentSignature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);

                if (TextUtils.equals(currentSignature, CryptoUtil.getSignature()))
                    return VALID;
                else
                    FabricHelper.logFileCacheException("Cache not found!");
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            FabricHelper.logException(e);
        }

        return INVALID;
    }

}
