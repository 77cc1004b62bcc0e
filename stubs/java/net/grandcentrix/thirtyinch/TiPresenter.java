/*
 * Stand-in for ThirtyInch, which no registry serves: a presenter that outlives its view's
 * attachments. Actions sent while no view is attached wait until the next one is.
 */
package net.grandcentrix.thirtyinch;

import java.util.ArrayList;
import java.util.List;

public abstract class TiPresenter<V extends TiView> {
    private V mView;
    private boolean mDestroyed;
    private final List<ViewAction<V>> mPending = new ArrayList<>();

    /**
     * Unchecked here; the real presenter throws if destroyed or if a view is already attached.
     */
    public void attachView(V view) {
        mView = view;
        for (ViewAction<V> action : mPending) {
            action.call(view);
        }
        mPending.clear();
    }

    public void detachView() {
        mView = null;
    }

    public void destroy() {
        detachView();
        mPending.clear();
        mDestroyed = true;
        onDestroy();
    }

    protected void onDestroy() {
    }

    protected void sendToView(ViewAction<V> action) {
        if (mView != null) {
            action.call(mView);
        } else if (!mDestroyed) {
            mPending.add(action);
        }
    }
}
