/*
 * Gives activities a shared set of loading, alert, retry and error dialogs for their presenters to
 * call. A single progress dialog and a single one-button alert are built once in onCreate and
 * reused by showLoading, hideLoading and showAlert(String). The callback and retry variants build
 * a new dialog on every call. Until onCreate has run, the reused dialogs are null, so no view
 * method may be called before then. showError chains the others: it logs the throwable, hides the
 * loading dialog, then shows the reused alert.
 */
package android.library.core.mvp;

import android.app.ProgressDialog;
import android.library.core.R;
import android.library.core.utils.ApiUtils;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import net.grandcentrix.thirtyinch.TiActivity;

public abstract class BaseTiActivity<P extends BaseTiPresenter<V>, V extends BaseTiView> extends TiActivity<P, V> implements BaseTiView {
    private ProgressDialog mLoading;
    private AlertDialog mAlert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the dialogs exist before the presenter can reach the view
        // through these methods.
        initBase();
    }

    private void initBase() {
        mLoading = new ProgressDialog(this, R.style.ProgressDialogDim);
        mAlert = new AlertDialog.Builder(this)
                .setPositiveButton("OK", (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
    }

    @Override
    public void showLoading(boolean cancelable) {
        mLoading.setCancelable(cancelable);
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }


    @Override
    public void showAlert(String msg) {
        // Each call sets the message on the one shared dialog, so repeated errors reuse it rather
        // than stacking new dialogs.
        mAlert.setMessage(msg);
        mAlert.show();
    }

    @Override
    public void showAlert(String msg, View.OnClickListener callback, boolean isCancelable) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    // The listener is passed null as its view, so callbacks must not rely on that
                    // argument.
                    callback.onClick(null);
                })
                .setCancelable(isCancelable)
                .create().show();
    }

    @Override
    public void showRetry(String msg, View.OnClickListener callback) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onClick(null);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setMessage(msg)
                .create().show();
    }

    @Override
    public void showError(Throwable throwable, Class errorClass) {
        throwable.printStackTrace();
        // Dismisses any spinner first so it cannot stay on screen over the error message.
        hideLoading();
        showAlert(ApiUtils.getError(throwable, errorClass));
    }
}
