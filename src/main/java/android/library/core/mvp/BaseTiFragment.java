/*
 * Gives fragments the same reused loading, alert, retry and error dialogs as the activity base,
 * built in onCreate from the host activity. It also routes the back key to onBackPressed by giving
 * the root view focus and a key listener once the view exists. Slide animations are set on every
 * transaction the helpers create, and each one targets android.R.id.content. addFragment and
 * replaceFragment push onto the back stack, while replaceFragmentNoBackstack does not.
 */
package android.library.core.mvp;

import android.app.ProgressDialog;
import android.library.core.R;
import android.library.core.utils.ApiUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import net.grandcentrix.thirtyinch.TiFragment;

import timber.log.Timber;

public abstract class BaseTiFragment<P extends BaseTiPresenter<V>, V extends BaseTiView> extends TiFragment<P, V> implements BaseTiView {

    private ProgressDialog mLoading;
    private AlertDialog mAlert;

    /**
     * getClass() is resolved at runtime, so this holds the concrete subclass name, not this base
     * class.
     */
    String TAG = getClass().getName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable in touch mode and hold focus, or the key listener never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Matching only ACTION_DOWN handles each back press once instead of again on
            // ACTION_UP; returning true consumes the event.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
            return false;
        });
    }

    private void initBase() {
        // The fragment is attached by onCreate, so getActivity() and getContext() give the host
        // activity here.
        mLoading = new ProgressDialog(getActivity(), R.style.ProgressDialogDim);
        mAlert = new AlertDialog.Builder(getContext())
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
        mAlert.setMessage(msg);
        mAlert.show();
    }


    @Override
    public void showAlert(String msg, View.OnClickListener callback, boolean isCancelable) {
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    // The listener gets null as its view, so callbacks must not use that argument.
                    callback.onClick(null);
                })
                .setCancelable(isCancelable)
                .create().show();
    }

    @Override
    public void showRetry(String msg, View.OnClickListener callback) {
        new AlertDialog.Builder(getActivity())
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
        hideLoading();
        showAlert(ApiUtils.getError(throwable, errorClass));
    }


    /**
     * Subclasses can override this to intercept back, and the default passes it on to the host
     * activity.
     */
    protected void onBackPressed() {
        Timber.e("onBackPressed");
        getActivity().onBackPressed();
    }


    public FragmentTransaction getFragmentTransaction() {
        // The arguments are enter, exit, pop-enter and pop-exit, so a new fragment slides in from
        // the right and popping reverses it.
        return getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                        R.anim.enter_left, R.anim.exit_right);
    }

    public void addFragment(Fragment f) {
        // The current fragment stays underneath in the container, and back removes the added one.
        getFragmentTransaction().add(android.R.id.content, f).addToBackStack(null).commit();
    }

    public void replaceFragment(Fragment f) {
        getFragmentTransaction().replace(android.R.id.content, f).addToBackStack(null).commit();
    }

    public void replaceFragmentNoBackstack(Fragment f) {
        // With no back-stack entry, back cannot return to the replaced fragment.
        getFragmentTransaction().replace(android.R.id.content, f).commit();
    }
}
