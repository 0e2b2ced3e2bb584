package net.p4p.purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the store describes it: its SKU, formatted local price and title.
 */
public class SkuDetails {
    private final String mSku;
    private final String mPrice;
    private final String mTitle;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
        mTitle = o.optString("title");
    }

    public String getSku() { return mSku; }
    public String getPrice() { return mPrice; }
    public String getTitle() { return mTitle; }
}
