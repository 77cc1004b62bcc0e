/*
 * Declares the dialogs a presenter can ask its screen for: a loading indicator, alerts, a retry
 * prompt and an error display.
 */
package android.library.core.mvp;

import android.view.View;

import net.grandcentrix.thirtyinch.TiView;

/**
 * What every screen of BaseTiActivity and BaseTiFragment offers its presenter.
 */
public interface BaseTiView extends TiView {
    void showLoading(boolean cancelable);

    void hideLoading();

    void showAlert(String msg);

    void showAlert(String msg, View.OnClickListener callback, boolean isCancelable);

    void showRetry(String msg, View.OnClickListener callback);

    /**
     * errorClass is the type that an HTTP error body is read into for its message, as in
     * ApiUtils.getError.
     */
    void showError(Throwable throwable, Class errorClass);
}
