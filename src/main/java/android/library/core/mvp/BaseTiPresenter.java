/*
 * Collects the presenter's Rx subscriptions in one CompositeSubscription and unsubscribes them all
 * when the presenter is destroyed.
 */
package android.library.core.mvp;

import net.grandcentrix.thirtyinch.TiPresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Subscriptions handed to manageSubscription are ended when the presenter is destroyed.
 */
public abstract class BaseTiPresenter<V extends BaseTiView> extends TiPresenter<V> {
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected void manageSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy. Once the composite is unsubscribed, it also
        // unsubscribes at once anything added to it later.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
