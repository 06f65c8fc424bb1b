/*
 * Sells one in-app product and records ownership in preferences. Opening the screen logs a
 * "pro_screen" analytics event carrying the source stored in App. A tap on buy connects the
 * billing client if needed, queries the product and launches the purchase flow. The outcome
 * arrives in onPurchasesUpdated, which acknowledges new purchases before set_premium writes
 * "premium". Every outcome is reported through show_status, which switches to the UI thread
 * because billing callbacks are not tied to it.
 */
package com.rennerel.instagramfontt.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;

import java.util.Collections;
import java.util.List;

public class pro_activity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Used both to query the product and to check each returned purchase, so it must equal the
     * product id configured in the store.
     */
    private static final String SKU_PRO = "pro_version";
    private BillingClient billingClient;
    private TextView status_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        status_tv = findViewById(R.id.status_tv);

        Bundle params = new Bundle();
        // Callers set this before opening the screen, for example Unlock_font sets "service_pro".
        params.putString("from", ((App) getApplicationContext()).getProactivity());
        FirebaseAnalytics.getInstance(this).logEvent("pro_screen", params);

        // The billing library refuses to build without enablePendingPurchases. Pending purchases
        // then reach onPurchasesUpdated in a non-PURCHASED state and are reported as not
        // completed.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        findViewById(R.id.buy_bv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    /**
     * Reuses a ready connection. Otherwise it connects and continues in the setup callback. A
     * failed setup or a disconnect shows the not-completed message, and the user can tap again.
     */
    private void buy() {
        if (billingClient.isReady()) {
            query_sku();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    query_sku();
                } else {
                    not_completed();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                not_completed();
            }
        });
    }

    private void query_sku() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(SKU_PRO)).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // Only the first detail is used, since the query names a single product. An empty
                // list means the product was not found.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    BillingResult result = billingClient.launchBillingFlow(pro_activity.this, BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build());
                    // A non-OK launch result means no purchase screen opened.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        not_completed();
                    }
                } else {
                    not_completed();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            not_completed();
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !purchase.getSkus().contains(SKU_PRO)) {
                not_completed();
            } else if (purchase.isAcknowledged()) {
                set_premium();
            } else {
                // Google Play refunds purchases left unacknowledged for three days, so premium is
                // written only once acknowledgement succeeds.
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            set_premium();
                        } else {
                            not_completed();
                        }
                    }
                });
            }
        }
    }

    /**
     * The flag written here is the one utils.premium reads.
     */
    private void set_premium() {
        utils.sharedPreferences_editer(getApplicationContext()).putBoolean("premium", true).apply();
        show_status(R.string.pro_purchase_done);
    }

    private void not_completed() {
        show_status(R.string.pro_purchase_not_completed);
    }

    /**
     * The text parameter is final so the runnable can capture it. Posting to the UI thread lets
     * billing callbacks update views.
     */
    private void show_status(final int text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status_tv.setText(text);
                Toast.makeText(pro_activity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection that buy may have opened.
        billingClient.endConnection();
    }
}
