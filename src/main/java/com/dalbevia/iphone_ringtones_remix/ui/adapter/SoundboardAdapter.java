/*
 * Shows raw sound resources, passed in as reflected Field objects, in a RecyclerView and plays
 * whichever row is tapped through one shared MediaPlayer. Each row is labelled by tone type and
 * drawn as selected, hot or plain. A tap marks the tone as selected, redraws every row, hands the
 * Field to the callback and logs a content view. It then posts a StopPlayingEvent and starts a new
 * player. The constructor registers the adapter on the default EventBus, so every
 * StopPlayingEvent, including its own, stops current playback; onDestroy unregisters it.
 */
package com.dalbevia.iphone_ringtones_remix.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.dalbevia.iphone_ringtones_remix.CallbackListener;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.model.HotRingtone;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.StopPlayingEvent;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemSoundboardBinding;
import com.dalbevia.iphone_ringtones_remix.ui.RingtoneUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SoundboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Each Field's name serves as the raw resource name and as the key compared against hot names
     * and the selected tone.
     */
    ArrayList<Field> fields;
    Context mContext;
    MediaPlayer mMediaPlayer;
    /**
     * Any value other than 1 or 2 leaves the row label unset in onBindViewHolder, while onClick
     * treats it as a notification.
     */
    int mToneType;
    /**
     * Null until the first tap; compared to rows by name, not by identity.
     */
    Field selectedTone;
    CallbackListener<Field> callbackSelected;
    /**
     * Stays null until setHotRingtones gets a non-null list; while null, no row is shown as hot.
     */
    List<String> hotRingtonesName;

    class SoundboardViewHolder extends RecyclerView.ViewHolder {

        ItemSoundboardBinding binding;

        public SoundboardViewHolder(ItemSoundboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A null list is ignored and keeps the previous names; otherwise the name list is rebuilt from
     * scratch and all rows are redrawn.
     */
    public void setHotRingtones(List<HotRingtone> list) {
        if (list != null) {
            hotRingtonesName = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                hotRingtonesName.add(list.get(i).name);
            }

            notifyDataSetChanged();
        }
    }

    public SoundboardAdapter(Context context, int toneType, ArrayList<Field> fields, CallbackListener<Field> callback) {
        this.mContext = context;
        this.mToneType = toneType;
        this.fields = fields;
        callbackSelected = callback;

        // Registering lets onStopPlayingEvent receive events; the check keeps this instance from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSoundboardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_soundboard, parent, false);
        return new SoundboardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemSoundboardBinding binding = ((SoundboardViewHolder) holder).binding;

        Field field = fields.get(position);
        // 1 = ringtone, 2 = notification
        if (mToneType == 1) {
            binding.tvContent.setText(RingtoneUtils.getRingtoneName(field));
        } else if (mToneType == 2) {
            binding.tvContent.setText(RingtoneUtils.getNotificationName(field));
        }

        // The tag carries the Field back to onClick, so one listener serves every row.
        binding.getRoot().setTag(field);
        binding.getRoot().setOnClickListener(this);

        // This block decides the hot icon; its background is overwritten below. For example, a hot
        // tone that is also selected gets the selected background but keeps the hot icon visible.
        if (hotRingtonesName != null && hotRingtonesName.contains(field.getName())) {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard_hot);
            binding.imgHot.setVisibility(View.VISIBLE);
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard);
            binding.imgHot.setVisibility(View.GONE);
        }

        // The background priority is selected, then hot, then plain.
        if (selectedTone != null && selectedTone.getName().equals(field.getName())) {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard_selected);
        } else if (hotRingtonesName != null && hotRingtonesName.contains(field.getName())) {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard_hot);
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard);
        }
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public void onClick(View v) {
        Field field = (Field) v.getTag();

        selectedTone = field;
        // All rows are rebound so the previously selected row loses its selected background.
        notifyDataSetChanged();
        callbackSelected.onCallback(field);

        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(mToneType == 1 ? RingtoneUtils.getRingtoneName(field)
                        : RingtoneUtils.getNotificationName(field))
                .putContentType(mToneType == 1 ? "Ringtone" : "Notification"));

        //play sound onclick
        EventBus.getDefault().post(new StopPlayingEvent());

        // A player is stopped and released only while it is playing; one that finished was
        // released by its completion listener.
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }


        // getIdentifier looks up the field name among this package's raw resources, and
        // MediaPlayer.create returns null when it cannot build a player, which the next check
        // handles.
        mMediaPlayer = MediaPlayer.create(mContext, mContext.getResources().getIdentifier(field.getName(),
                "raw", mContext.getPackageName()));
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> mediaPlayer.release());
        }
    }

    /**
     * Only a playing player is stopped and released; the field is not cleared, so the released
     * instance stays referenced.
     */
    public void onPause() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.release();
        }

    }

    /**
     * Because the post in onClick goes through the default bus, every registered adapter stops its
     * sound when any row in any adapter is tapped.
     */
    @Subscribe
    public void onStopPlayingEvent(StopPlayingEvent event) {
        onPause();
    }

    /**
     * Must be called when the owner goes away, or the bus keeps this adapter registered and still
     * delivers events to it.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
