/*
 * Stand-in for ThirtyInch, which no registry serves: a support Fragment that makes its presenter
 * once, attaches itself as the view while started and destroys the presenter with itself.
 */
package net.grandcentrix.thirtyinch;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class TiFragment<P extends TiPresenter<V>, V extends TiView> extends Fragment {
    private P mPresenter;

    public abstract P providePresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = providePresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onStart() {
        super.onStart();
        mPresenter.attachView((V) this);
    }

    @Override
    public void onStop() {
        mPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Runs on every onDestroy, even a recreate; ThirtyInch by default keeps the presenter
        // across configuration changes.
        mPresenter.destroy();
        super.onDestroy();
    }
}
