/*
 * Wraps one BillingProcessor for the "pro_version" product, created by init with the application
 * context. Billing calls back into this object: on initialization it restores a past purchase, on
 * a purchase it sets pro, and on an error it logs and shows a toast. Activities pass their results
 * to onActivityResult so the processor can finish a purchase flow. getInstance returns null until
 * init has run.
 */
package all.in.one.calculator.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.util.calculator.all.in.one.calculate.R;

import libs.common.debug.Logger;

/**
 * The pro upgrade, bought through billing. Pro is unlocked in Settings once billing reports the
 * product as bought, on purchase or when restored at start.
 */
public class ProVersionManager implements BillingProcessor.IBillingHandler {

    private static final String PRODUCT_ID = "pro_version";

    private static ProVersionManager instance;

    private final Context context;
    private final BillingProcessor billing;

    public static void init(Context context) {
        instance = new ProVersionManager(context.getApplicationContext());
    }

    public static ProVersionManager getInstance() {
        return instance;
    }

    private ProVersionManager(Context context) {
        this.context = context;
        billing = new BillingProcessor(context, null, this);
    }

    public void purchase(Activity activity) {
        billing.purchase(activity, PRODUCT_ID);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        billing.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBillingInitialized() {
        // Only sets pro and never clears it, so a stored true stays even when the product no
        // longer reads as bought.
        if (billing.isPurchased(PRODUCT_ID)) {
            Settings.AppSettings.setPro(true);
        }
    }

    @Override
    public void onProductPurchased(String productId) {
        Settings.AppSettings.setPro(true);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Logger.getInstance().warn("ProVersionManager", "Billing error " + errorCode);
        // The stored context is the application context, so the toast needs no activity.
        Toast.makeText(context, R.string.pro_purchase_unavailable, Toast.LENGTH_LONG).show();
    }
}
