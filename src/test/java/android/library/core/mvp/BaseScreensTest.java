/*
 * Exercises the dialog and navigation helpers of BaseTiActivity and BaseTiFragment under
 * Robolectric. Screen and Page are the smallest concrete subclasses, each with an empty anonymous
 * presenter. The static helpers idle the main looper before reading the latest dialog, because a
 * dialog appears only once posted work runs. The tests cover loading and alert dialogs, callbacks
 * per button, error text from an HTTP body or a throwable, and the animations and back stack of
 * fragment add and replace.
 */
package android.library.core.mvp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.library.core.R;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Jobs 13 and 14: the dialogs of BaseTiActivity and BaseTiFragment, and the fragment navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    public static class Screen extends BaseTiActivity<BaseTiPresenter<BaseTiView>, BaseTiView> {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the activity and its AppCompat dialogs
            // inflate with the library theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public BaseTiPresenter<BaseTiView> providePresenter() {
            // An anonymous subclass is needed because BaseTiPresenter is abstract; it adds no
            // behaviour.
            return new BaseTiPresenter<BaseTiView>() {
            };
        }
    }

    public static class Page extends BaseTiFragment<BaseTiPresenter<BaseTiView>, BaseTiView> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare FrameLayout is enough, since these tests need a fragment that is added, not
            // any content.
            return new FrameLayout(getContext());
        }

        @Override
        public BaseTiPresenter<BaseTiView> providePresenter() {
            return new BaseTiPresenter<BaseTiView>() {
            };
        }
    }

    /** An error body as a server sends it; its toString is the message to show. */
    public static class ApiError {
        /**
         * Gson fills this field from the JSON key message, as in {"message": "Bad token"}.
         */
        String message;

        @Override
        public String toString() {
            return message;
        }
    }

    static Screen screen() {
        // setup drives the activity through create, start and resume, so it can show dialogs.
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    static AlertDialog alert() {
        // Idling runs posted work, so a dialog that was just requested is shown before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog alert) {
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(int button) {
        AlertDialog alert = alert();
        // Clicking the button must both run any callback and dismiss the dialog, which the
        // assertion below checks.
        alert.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void loadingAndAlertsShowAndClose() {
        Screen screen = screen();
        screen.showLoading(false);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // showLoading(false) must give a dialog the user can't cancel.
        assertFalse(shadowOf(loading).isCancelable());
        screen.hideLoading();
        assertFalse(loading.isShowing());

        screen.showAlert("Saved");
        assertEquals("Saved", message(alert()));
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void alertAndRetryRunTheirCallbackOnlyOnTheirButton() {
        Screen screen = screen();
        // A one-element array lets the lambdas change the count, since captured locals must be
        // effectively final.
        int[] calls = { 0 };
        screen.showAlert("Sure?", v -> calls[0]++, false);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, calls[0]);

        screen.showRetry("Offline", v -> calls[0]++);
        // The negative button only dismisses, so the count stays at 1.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, calls[0]);
        screen.showRetry("Offline", v -> calls[0]++);
        // A fresh retry dialog replaces the closed one, and its positive button is labelled Retry.
        assertEquals("Retry", alert().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, calls[0]);
    }

    @Test
    public void showErrorHidesLoadingAndShowsTheServersOrTheThrowablesMessage() {
        Screen screen = screen();
        screen.showLoading(true);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A 401 whose JSON body parses into ApiError, so the alert shows its message field.
        screen.showError(new HttpException(Response.error(401, ResponseBody.create(
                MediaType.parse("application/json"), "{\"message\": \"Bad token\"}"))), ApiError.class);
        assertFalse(loading.isShowing());
        assertEquals("Bad token", message(alert()));

        // An HTML body fails to parse, so Retrofit's own exception message is shown instead.
        screen.showError(new HttpException(Response.error(500, ResponseBody.create(null, "<html>"))), ApiError.class);
        assertEquals("HTTP 500 Response.error()", message(alert()));

        Page page = new Page();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.showLoading(false);
        loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // An IOException is not an HttpException, so its message goes straight to the alert; the
        // fragment's showError also hides its loading dialog.
        page.showError(new IOException("No network"), ApiError.class);
        assertFalse(loading.isShowing());
        assertEquals("No network", message(alert()));
    }

    @Test
    public void fragmentsAddAndReplaceWithTheAnimationsOnTheBackStackOrNot() {
        Screen screen = screen();
        FragmentManager fragments = screen.getSupportFragmentManager();
        Page first = new Page();
        fragments.beginTransaction().add(android.R.id.content, first).commitNow();

        FragmentTransaction transaction = first.getFragmentTransaction();
        // The transaction's animation fields are private, so they are read by reflection.
        assertEquals(R.anim.enter_right, (int) ReflectionHelpers.getField(transaction, "mEnterAnim"));
        assertEquals(R.anim.exit_left, (int) ReflectionHelpers.getField(transaction, "mExitAnim"));
        assertEquals(R.anim.enter_left, (int) ReflectionHelpers.getField(transaction, "mPopEnterAnim"));
        assertEquals(R.anim.exit_right, (int) ReflectionHelpers.getField(transaction, "mPopExitAnim"));

        Page added = new Page();
        first.addFragment(added);
        // addFragment leaves its transaction uncommitted, so pending transactions are run before
        // the checks.
        fragments.executePendingTransactions();
        assertTrue(first.isAdded() && added.isAdded());
        assertEquals(1, fragments.getBackStackEntryCount());

        Page replacing = new Page();
        added.replaceFragment(replacing);
        fragments.executePendingTransactions();
        // Replace removes every fragment in the container, both first and added, and pushes a
        // second back stack entry.
        assertFalse(first.isAdded() || added.isAdded());
        assertEquals(2, fragments.getBackStackEntryCount());

        Page last = new Page();
        replacing.replaceFragmentNoBackstack(last);
        fragments.executePendingTransactions();
        assertTrue(last.isAdded());
        assertFalse(replacing.isAdded());
        // Still 2, because the replace without a back stack adds no entry.
        assertEquals(2, fragments.getBackStackEntryCount());
    }
}
