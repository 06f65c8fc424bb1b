/*
 * Robolectric tests that premium is set only by an acknowledged purchase of pro_version. The buy
 * test clicks with no billing connection and expects the not-completed status. The update helper
 * feeds hand-built purchases straight into onPurchasesUpdated with an OK result, then idles so the
 * status text is applied.
 */
package com.rennerel.instagramfontt;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.rennerel.instagramfontt.Activity.pro_activity;
import com.rennerel.instagramfontt.Utils.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProTest {

    @Test
    public void buy_answersUnpaid_premiumStaysOff() {
        pro_activity a = Robolectric.buildActivity(pro_activity.class).setup().get();
        a.findViewById(R.id.buy_bv).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(a.getString(R.string.pro_purchase_not_completed), ((TextView) a.findViewById(R.id.status_tv)).getText().toString());
        assertFalse(utils.premium(a));
    }

    private static void update(pro_activity a, String sku, int state, boolean ack) throws Exception {
        // The purchase JSON carries only product id, purchase state, a dummy token and the
        // acknowledged flag.
        String json = "{\"productId\":\"" + sku + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"t\",\"acknowledged\":" + ack + "}";
        a.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(new Purchase(json, "sig")));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void onlyAcknowledgedProPurchaseSetsPremium() throws Exception {
        pro_activity a = Robolectric.buildActivity(pro_activity.class).setup().get();
        // A wrong product, a state other than 0, or an unacknowledged purchase each leave premium
        // off. Only state 0 with acknowledged true turns it on.
        update(a, "other", 0, true);
        update(a, "pro_version", 4, true);
        update(a, "pro_version", 0, false);
        assertFalse(utils.premium(a));
        update(a, "pro_version", 0, true);
        assertTrue(utils.premium(a));
        assertEquals(a.getString(R.string.pro_purchase_done), ((TextView) a.findViewById(R.id.status_tv)).getText().toString());
    }
}
