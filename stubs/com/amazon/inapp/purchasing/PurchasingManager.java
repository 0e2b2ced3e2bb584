/*
 * Stand-in for Amazon's in-app purchasing (v1), which no registry serves. No store answers it:
 * a request is written to the device log and no purchase completes.
 */
package com.amazon.inapp.purchasing;

import android.util.Log;

import java.util.UUID;

public class PurchasingManager {

    public static String initiatePurchaseRequest(String sku) {
        String requestId = UUID.randomUUID().toString();
        Log.i("PurchasingManager", "purchase request " + requestId + " for " + sku);
        return requestId;
    }
}
