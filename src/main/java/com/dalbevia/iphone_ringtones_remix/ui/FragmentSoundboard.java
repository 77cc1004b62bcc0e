/*
 * Shows a two-column grid of raw sound resources filtered by tone type, and lets the user set the
 * selected sound as ringtone, notification or alarm, or share it. Tapping a grid item stores its
 * R.raw field in selectedSound and reveals the action bar, and every action button works on that
 * stored field. Setting a tone runs checkPermission, then showDialogConfirm, then handle, which
 * copies the resource to the external cache, registers it in MediaStore and makes it the default.
 * The presenter sends hot ringtones, update text and more-apps lists back through the display
 * methods, which also cache them in PreferenceHelper for the next start. An interstitial ad is
 * reloaded after every close and may be shown after a set attempt.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.library.core.mvp.BaseTiFragment;
import android.library.core.ui.adapter.PaddingDecor;
import android.library.core.utils.ShareUtils;
import android.library.core.utils.SystemUtils;
import android.library.core.utils.ViewUtils;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.HotRingtone;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.databinding.FragmentSoundboardBinding;
import com.dalbevia.iphone_ringtones_remix.ui.adapter.SoundboardAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FragmentSoundboard extends BaseTiFragment<FragmentSoundboardPresenter, FragmentSoundboardView> implements FragmentSoundboardView {
  FragmentSoundboardBinding mBinding;
  SoundboardAdapter mSoundboardAdapter;
  InterstitialAd mInterstitialAd;
  /**
   * Read from the arguments in onCreateView; 1 and 2 pick the sound filter and dialog, any other
   * value gives an empty grid and no type dialog.
   */
  int mToneType;

  /**
   * Null until the user taps an item, so the action buttons do nothing before a selection.
   */
  Field selectedSound;
  /**
   * Matched again in onRequestPermissionsResult to tell this fragment's request apart from others.
   */
  public static final int REQUEST_PERMISSION_CODE = 0x1111;
  private static final String ARG_TONE_TYPE = "tone_type";

  /**
   * Type 1 lists raw sounds named "iphone..." and type 2 lists "notification..." sounds. Type 1
   * also loads hot tones, the update check and more apps. The type is kept in the arguments so
   * that a fragment rebuilt after rotation or process death keeps it.
   */
  public static FragmentSoundboard getInstance(int type) {
    FragmentSoundboard fragment = new FragmentSoundboard();
    Bundle arguments = new Bundle();
    arguments.putInt(ARG_TONE_TYPE, type);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The arguments bundle exists only when the fragment was built through getInstance.
    mToneType = getArguments().getInt(ARG_TONE_TYPE);
    mBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_soundboard, container, false);
    return mBinding.getRoot();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initUI();

    AdRequest adRequest = new AdRequest.Builder().build();
    mBinding.adView.loadAd(adRequest);

    //Init full banner when you click to set tone
    mInterstitialAd = new InterstitialAd(getActivity());
    mInterstitialAd.setAdUnitId(getString(R.string.banner_full_ad_unit_id));
    // An interstitial is shown once per load, so each close starts a new load and the next set
    // attempt has an ad ready.
    mInterstitialAd.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        requestNewInterstitial();
      }
    });
    requestNewInterstitial();

    if (mToneType == 1) {
      //Load hit tones
      getPresenter().getHotRingtones();
      //Check update
      getPresenter().checkUpdate();
      //Show and hide floating action button
      List<MoreApp> moreApps = new PreferenceHelper(getActivity()).getMoreApps();
      // A list cached on an earlier run shows the button at once, before the presenter's network
      // result reaches displayMoreApps.
      if (moreApps != null && moreApps.size() > 0) {
        enableFab();
      }
      //Load more apps
      getPresenter().getMoreApps();
    }
  }

  private void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
  }

  private void initUI() {
    // Two-column grid
    mBinding.rvSoundboard.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    mBinding.rvSoundboard.addItemDecoration(
        new PaddingDecor(ViewUtils.dpToPx(2)));

    //Load sounds
    Field[] fields = R.raw.class.getFields();

    ArrayList<Field> sounds = new ArrayList<>();
    for (int i = 0; i < fields.length; i++) {
      if (mToneType == 1 && fields[i].getName().startsWith("iphone")) {
        sounds.add(fields[i]);
      } else if (mToneType == 2 && fields[i].getName().startsWith("notification")) {
        sounds.add(fields[i]);
      }
    }

    //Init adapter
    mSoundboardAdapter = new SoundboardAdapter(getActivity(), mToneType, sounds, data ->
    {
      mBinding.layoutAction.setVisibility(View.VISIBLE);
      selectedSound = data;
    });
    mBinding.rvSoundboard.setAdapter(mSoundboardAdapter);
    //Read hit tones
    List<HotRingtone> hotRingtoneList = new PreferenceHelper(getActivity()).getHotRingtones();
    // Hot tones saved by displayHotRingtones on an earlier run are shown before the presenter
    // answers.
    if (hotRingtoneList != null) {
      mSoundboardAdapter.setHotRingtones(hotRingtoneList);
    }
    mBinding.btnSetRingtone.setOnClickListener(v -> {
      // The type passed here is carried into the permission flow, while the type actually set
      // comes from the choice made in showDialogConfirm.
      checkPermission(selectedSound, RingtoneManager.TYPE_RINGTONE);
    });

    mBinding.btnSetNotification.setOnClickListener(v -> {
      checkPermission(selectedSound, RingtoneManager.TYPE_NOTIFICATION);
    });

    mBinding.btnSetAlarm.setOnClickListener(v -> {
      checkPermission(selectedSound, RingtoneManager.TYPE_ALARM);
    });

    mBinding.btnShare.setOnClickListener(v -> {
      share(selectedSound);
    });

    mBinding.btnDismiss.setOnClickListener(v -> {
      // Starting a delayed transition before the visibility change animates the update banner out.
      TransitionManager.beginDelayedTransition(((ViewGroup)mBinding.getRoot()));
      mBinding.layoutUpdate.setVisibility(View.GONE);
    });

    mBinding.btnUpdate.setOnClickListener(v -> {
      TransitionManager.beginDelayedTransition(((ViewGroup)mBinding.getRoot()));
      mBinding.layoutUpdate.setVisibility(View.GONE);
      openAppOnGooglePlay();
    });

    mBinding.btnRate.setOnClickListener(v -> {
      showRateConfirm();
    });
  }

  @Override public void onPause() {
    super.onPause();
    // Forwards the pause to the adapter so it can react to the fragment leaving the screen.
    mSoundboardAdapter.onPause();
  }

  private void showRateConfirm() {
    new MaterialDialog.Builder(getActivity())
        .title("Rate me!")
        .content("Would you like to rate me 5 ☆★☆★☆ ?")
        .negativeText("Not yet")
        .onNegative((dialog, which) -> {
          dialog.dismiss();
        })
        .positiveText("Yep, rate")
        .onPositive((dialog, which) -> {
          dialog.dismiss();
          openAppOnGooglePlay();
        })
        .build()
        .show();
  }

  /**
   * The market scheme needs a store app; without one startActivity throws, and the error is logged
   * instead of crashing.
   */
  private void openAppOnGooglePlay() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
    try {
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  private void checkPermission(final Field field, final int ringtoneType) {
    // When storage permission is missing, checkPermission(String) has already started a request,
    // so this returns and onRequestPermissionsResult later calls in again.
    if (field == null || !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return;
    }

    // Settings.System.canWrite exists from API 23; on older versions WRITE_SETTINGS needs no
    // runtime grant, so the dialog opens directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (Settings.System.canWrite(getActivity())) {
        showDialogConfirm(field, ringtoneType);
      } else {
        new MaterialDialog.Builder(getActivity()).title("Allow Modify Settings")
            .content(getString(R.string.request_write_settings))
            .positiveText("OKEY")
            .onPositive((dialog, which) -> {
              Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(
                  Uri.parse("package:" + getContext().getPackageName()))
                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              // If no activity handles the write-settings screen, the flow goes on to the dialog
              // anyway and any failure to set the default is reported in setContentValues. After
              // the user returns from that screen nothing resumes; the button must be pressed
              // again.
              if (SystemUtils.checkActivityHandleIntent(getActivity(), intent)) {
                getContext().startActivity(intent);
              } else {
                showDialogConfirm(field, ringtoneType);
              }
            })
            .show();
      }
    } else {

      showDialogConfirm(field, ringtoneType);
    }
  }

  private void showDialogConfirm(final Field field, final int ringtoneType) {
    // The tone name comes from RingtoneUtils and is shown only in the dialog title.
    String title = "Set " + RingtoneUtils.getRingtoneName(field) + " as:";
    if (mToneType == 1) {
      String[] typeFilter = new String[] { "Ringtone", "Notification", "Alarm" };
      new MaterialDialog.Builder(getActivity()).title(title).
          items(typeFilter).itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
        if (which == 0) {
          handle(field, RingtoneManager.TYPE_RINGTONE);
        } else if (which == 1) {
          handle(field, RingtoneManager.TYPE_NOTIFICATION);
        } else if (which == 2) {
          handle(field, RingtoneManager.TYPE_ALARM);
        }
        return true;
      }).positiveText("OKEY").show();
    } else if (mToneType == 2) {
      // Type 2 sounds can only be set as notifications, so the single offered choice maps to
      // TYPE_NOTIFICATION.
      String[] typeFilter = new String[] { "Notification" };
      new MaterialDialog.Builder(getActivity()).title(title).
          items(typeFilter).itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
        if (which == 0) {
          handle(field, RingtoneManager.TYPE_NOTIFICATION);
        }
        return true;
      }).positiveText("OKEY").show();
    }
  }

  private void handle(final Field field, final int ringtoneType) {
    // An IOException from the copy skips registration and analytics and shows the failure snackbar.
    try {
      File file = copyRawToExternal(field);
      setContentValues(file, ringtoneType);

      String typeTostring = "";
      if (ringtoneType == RingtoneManager.TYPE_RINGTONE) {
        typeTostring = "Ringtone";
      } else if (ringtoneType == RingtoneManager.TYPE_NOTIFICATION) {
        typeTostring = "Notification";
      } else if (ringtoneType == RingtoneManager.TYPE_ALARM) {
        typeTostring = "Alarm";
      }

      Answers.getInstance()
          .logAddToCart(new AddToCartEvent().putItemName(RingtoneUtils.getRingtoneName(field))
              .putItemType(typeTostring));
    } catch (IOException e) {
      Snackbar.make(mBinding.getRoot(), "Failed.Please check permission in App Settings",
          Snackbar.LENGTH_LONG).show();
      e.printStackTrace();
    }

    // This runs whether or not the copy and registration succeeded. When the flag is off it is
    // switched on, so a later call can show the ad; when it is on, an ad is shown only if one has
    // finished loading.
    if (PrefUtils.shouldShowAds(getActivity())) {
      if (mInterstitialAd.isLoaded()) {
        mInterstitialAd.show();
        Answers.getInstance().logCustom(new CustomEvent("Full Banner show up"));
      }
    } else {
      PrefUtils.setShouldShowAds(getActivity(), true);
    }
  }

  @NonNull private File copyRawToExternal(final Field field) throws IOException {
    // The resource id is looked up again by the field's name, so the field's own value is never
    // read.
    int soundId = getContext().getResources()
        .getIdentifier(field.getName(), "raw", getContext().getPackageName());

    // One file per sound in the external cache, for example "iphone_abc.mp3", overwritten on every
    // set or share.
    File file = new File(getContext().getExternalCacheDir(), field.getName() + ".mp3");
    Timber.e("filePath=" + file.getPath());

    FileOutputStream out = new FileOutputStream(file);
    InputStream in = getResources().openRawResource(soundId);
    byte[] buff = new byte[1024];
    int read;

    try {
      // read returns -1 at end of stream, which ends the loop; the finally block closes both
      // streams whether the copy finishes or throws.
      while ((read = in.read(buff)) > 0) {
        out.write(buff, 0, read);
      }
    } finally {
      in.close();
      out.close();
    }
    Timber.e("fileSize=" + file.length());
    return file;
  }

  private void setContentValues(File file, final int ringtoneType) {
    // Set the flag in the database to mark this as a ringtone
    ContentValues values = new ContentValues();
    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
    // The title is built from the file name: "iphone_ringtone_old_phone.mp3" splits to
    // "iphone_ringtone_old_phone", loses the prefix to give "old_phone", then becomes "OLD PHONE",
    // stored as "ringtone of hits: OLD PHONE".
    values.put(MediaStore.MediaColumns.TITLE,
        "ringtone of hits: " + file.getName().split("\\.")[0].replace("iphone_ringtone_", "").replaceAll("_", " ").toUpperCase());
    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
    values.put(MediaStore.MediaColumns.SIZE, file.length());
    values.put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name));
    // Exactly one of the three flags is true for each of the three RingtoneManager types.
    values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, ringtoneType == RingtoneManager.TYPE_RINGTONE);
    values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION,
        ringtoneType == RingtoneManager.TYPE_NOTIFICATION);
    values.put(MediaStore.Audio.AudioColumns.IS_ALARM, ringtoneType == RingtoneManager.TYPE_ALARM);
    values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

    try {
      // Any existing row with the same file path is deleted first, so repeated sets of one sound
      // do not stack duplicate media entries; a failure here is logged and the insert is still
      // tried.
      Uri oldUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
      getContext().getContentResolver()
          .delete(oldUri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"",
              null);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }

    try {
      Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
      // The insert returns the content URI of the new row, and that URI becomes the system default
      // for the chosen type. Setting it needs write-settings permission, and any exception shows
      // the failure snackbar instead.
      Uri newUri = getContext().getContentResolver().insert(uri, values);

      RingtoneManager.setActualDefaultRingtoneUri(getContext(), ringtoneType, newUri);
      Snackbar.make(mBinding.getRoot(), "Done", Snackbar.LENGTH_SHORT).show();
    } catch (Exception e) {
      Snackbar.make(mBinding.getRoot(), "Failed.Please check permission in App Settings",
          Snackbar.LENGTH_LONG).show();
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  /**
   * Returns the current grant state and, as a side effect, starts a request when it is missing;
   * false means the caller must wait for onRequestPermissionsResult.
   */
  private boolean checkPermission(String permission) {
    boolean isPermitted;
    int rc = ContextCompat.checkSelfPermission(getContext(), permission);
    if (rc != PackageManager.PERMISSION_GRANTED) {
      isPermitted = false;
      requestPermission(permission);
    } else {
      isPermitted = true;
    }
    return isPermitted;
  }

  private void requestPermission(String permission) {
    ViewUtils.showSnackbarPermission(mBinding.getRoot(), getString(R.string.request_permission));
    requestPermissions(new String[] { permission }, REQUEST_PERMISSION_CODE);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUEST_PERMISSION_CODE) {
      // Only one permission is ever requested, so index 0 is its result; on a grant the flow
      // restarts for the current selection and the dialog still lets the user pick the type.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        checkPermission(selectedSound, RingtoneManager.TYPE_RINGTONE);
      }
    }
  }

  private void share(final Field field) {
    if (field == null) {
      return;
    }

    // Index -1 opens the list with nothing preselected; the chosen index picks sharing the app or
    // the selected tone.
    new MaterialDialog.Builder(getActivity()).title("Share to your friends").items("Share app", "Share tone: " + RingtoneUtils.getRingtoneName(field))
        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
          @Override
          public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            if (which == 0) {
              shareApp();
            } else if (which == 1) {
              shareRingtone(field);
            }
            return true;
          }
        }).build().show();
  }

  private void shareRingtone(final Field field) {
    if (field == null) {
      return;
    }

    // Sharing reuses the same cache copy as setting a tone; the share event is logged only when
    // the copy succeeds, because the catch returns first.
    try {
      File file = copyRawToExternal(field);
      ShareUtils.shareFile(getActivity(), file);
    } catch (IOException e) {
      Snackbar.make(mBinding.getRoot(), "Failed.Please check permission in App Settings",
          Snackbar.LENGTH_LONG).show();
      e.printStackTrace();
      return;
    }

    Answers.getInstance()
        .logShare(new ShareEvent().putMethod("Share Ringtone")
            .putContentType("Ringtone")
            .putContentName(RingtoneUtils.getRingtoneName(field)));
  }

  private void shareApp() {
    // The Play Store link is built from the running package name, so it follows the installed
    // application id.
    String shareText = "This ringtone app is lit: https://play.google.com/store/apps/details?id=" +
        getContext().getPackageName();
    ShareUtils.shareContent(getActivity(), shareText);
    Answers.getInstance().logShare(new ShareEvent().putMethod("Share App"));
  }

  /**
   * Caching the list lets initUI show it on the next start before the presenter replies.
   */
  @Override public void displayHotRingtones(final List<HotRingtone> items) {
    mSoundboardAdapter.setHotRingtones(items);
    new PreferenceHelper(getActivity()).saveHotRingtones(items);
  }

  @Override public void displayUpdate(String updateText) {
    mBinding.layoutUpdate.setVisibility(View.VISIBLE);
    mBinding.tvUpdate.setText(updateText);
  }

  @Override public void displayMoreApps(List<MoreApp> moreApps) {
    // Even an empty list is saved, so the button stays hidden on the next start as well; a
    // non-empty list shows it and attaches its click handler.
    new PreferenceHelper(getActivity()).saveMoreApps(moreApps);
    if (moreApps.size() > 0) {
      enableFab();
    } else {
      mBinding.fab.setVisibility(View.GONE);
    }
  }

  private void enableFab() {
    mBinding.fab.setVisibility(View.VISIBLE);
    mBinding.fab.setOnClickListener(v -> {
      new DialogMoreApps(getActivity());
    });
  }

  /**
   * The presenter is created through this factory and reached by the fragment through
   * getPresenter.
   */
  @NonNull @Override public FragmentSoundboardPresenter providePresenter() {
    return new FragmentSoundboardPresenter();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The adapter is created in initUI during onViewCreated, so it is still null if the fragment
    // is destroyed before its view was made.
    if (mSoundboardAdapter != null) {
      mSoundboardAdapter.onDestroy();
    }
  }
}
