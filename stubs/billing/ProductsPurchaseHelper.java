// Stands in for the Play Billing wrapper: it connects, offers no product and answers every purchase
// as unpaid through the error callback.
package billing;

import android.app.Activity;

public final class ProductsPurchaseHelper {
    public interface Callback {
        void onResult(String message);
    }

    private static final ProductsPurchaseHelper INSTANCE = new ProductsPurchaseHelper();
    public Callback onPurchaseSuccess;
    public Callback onPurchaseError;
    public Callback purchaseListener;
    public Callback productListener;
    public boolean isBillingReady;
    public boolean isConnected;

    public static ProductsPurchaseHelper getInstance() {
        return INSTANCE;
    }

    public void startConnection() {
        isBillingReady = isConnected = true;
    }

    public void queryProductDetails() {
    }

    public void queryProducts() {
    }

    public void purchase(Activity activity, int planIndex) {
        if (onPurchaseError != null) {
            onPurchaseError.onResult("Billing unavailable: not purchased");
        }
    }
}
