package app.modules;

import androidx.fragment.app.FragmentActivity;

import app.billing.BillingDataSource;

import billing.BillingFlowDelegate;

/** The activity-scoped module: the purchase-flow launcher of one activity. */
public final class ActivityModule {
    public BillingFlowDelegate provideBillingFlowDelegate(FragmentActivity activity, BillingDataSource billing) {
        return new BillingFlowDelegate(activity, billing);
    }
}
