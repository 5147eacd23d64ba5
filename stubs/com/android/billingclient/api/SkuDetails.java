// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient.api.SkuDetails): the
// product's JSON ("productId", "type", "price"), as the Play Store sends it; c is the product id
// and b the price, under the minified names the app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    public String c() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String b() {
        return json.optString("price");
    }
}
