/*
 * Stand-in for ThirtyInch, which no registry serves: an AppCompatActivity that makes its presenter
 * once, attaches itself as the view while started and destroys the presenter with itself.
 */
package net.grandcentrix.thirtyinch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class TiActivity<P extends TiPresenter<V>, V extends TiView> extends AppCompatActivity {
    private P mPresenter;

    public abstract P providePresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = providePresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onStop() {
        mPresenter.detachView();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Runs on every onDestroy, even a recreate; ThirtyInch by default keeps the presenter
        // across configuration changes.
        mPresenter.destroy();
        super.onDestroy();
    }
}
