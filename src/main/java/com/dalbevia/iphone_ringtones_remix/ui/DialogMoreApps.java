/*
 * Builds and at once shows a dialog listing the other apps saved in preferences, with one
 * clickable row per entry, and opens the link of the tapped app. The constructor does all the
 * work. Each row carries its link as its view tag, and onClick reads that tag before dismissing
 * the dialog.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.library.core.utils.IntentUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.databinding.DialogMoreAppsBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemMoreAppBinding;

import java.util.List;

public class DialogMoreApps implements View.OnClickListener {
    DialogMoreAppsBinding mBinding;
    MaterialDialog mDialog;
    Context mContext;

    public DialogMoreApps(Context context) {
        mContext = context;
        initUI();
    }

    private void initUI() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(mContext);
        List<MoreApp> moreApps = preferenceHelper.getMoreApps();
        // With a null or empty list the constructor returns here, so no dialog is built or shown
        // and mBinding and mDialog stay null.
        if (moreApps == null || moreApps.size() == 0) {
            return;
        }
        // One params object, matching the parent's width and wrapping the height, is reused for
        // every row added to the container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_more_apps, null, false);
        for (int i = 0; i < moreApps.size(); i++) {
            MoreApp app = moreApps.get(i);
            ItemMoreAppBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_more_app, null, false);
            binding.imgAvatar.setImageURI(app.avatar);
            binding.tvName.setText(app.name);
            binding.tvDescription.setText(app.description);
            // The row's tag holds the link, so the single shared click handler can tell the rows
            // apart.
            binding.getRoot().setTag(app.link);
            binding.getRoot().setOnClickListener(this);
            mBinding.llContainer.addView(binding.getRoot(), layoutParams);
        }
        mDialog = new MaterialDialog.Builder(mContext)
                .title("More Ringtones")
                .customView(mBinding.getRoot(), false)
                .build();
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only rows get this listener, and rows exist only when the dialog is built, so mDialog is
        // set whenever this runs.
        String link = v.getTag().toString();
        IntentUtils.openLink(mContext, link);
        mDialog.dismiss();
    }
}
