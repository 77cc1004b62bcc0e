/*
 * Binds the soundboard fragment layout's views to typed fields, so callers reach them without view
 * lookups. The static table gives each view ID a slot in an array of 15. mapBindings fills that
 * array from the view tree, and the constructor casts each slot into its field. The layout has no
 * variables, so the dirty-flag methods only track whether a rebind is pending, and executeBindings
 * has nothing to apply. The static inflate and bind methods are the entry points, and bind refuses
 * any view whose tag does not name this layout.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

public class FragmentSoundboardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 14, and slot 0 is left for the root layout, which is why
     * mapBindings is asked for 15 entries. Each number here must match the index the constructor
     * reads for that field, or the cast will target the wrong view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.rv_soundboard, 2);
        sViewsWithIds.put(R.id.layout_bottom, 3);
        sViewsWithIds.put(R.id.layout_update, 4);
        sViewsWithIds.put(R.id.tv_update, 5);
        sViewsWithIds.put(R.id.btn_dismiss, 6);
        sViewsWithIds.put(R.id.btn_update, 7);
        sViewsWithIds.put(R.id.layout_action, 8);
        sViewsWithIds.put(R.id.btn_rate, 9);
        sViewsWithIds.put(R.id.btn_set_ringtone, 10);
        sViewsWithIds.put(R.id.btn_set_notification, 11);
        sViewsWithIds.put(R.id.btn_set_alarm, 12);
        sViewsWithIds.put(R.id.btn_share, 13);
        sViewsWithIds.put(R.id.fab, 14);
    }
    // views
    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.TextView btnDismiss;
    public final android.widget.ImageView btnRate;
    public final android.widget.TextView btnSetAlarm;
    public final android.widget.TextView btnSetNotification;
    public final android.widget.TextView btnSetRingtone;
    public final android.widget.ImageView btnShare;
    public final android.widget.TextView btnUpdate;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.widget.LinearLayout layoutAction;
    public final android.widget.LinearLayout layoutBottom;
    public final android.widget.LinearLayout layoutUpdate;
    /**
     * Root RelativeLayout taken from slot 0; it is private and is used here only to clear its tag.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvSoundboard;
    public final android.widget.TextView tvUpdate;

    public FragmentSoundboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 15 makes the array cover slots 0 through 14; a smaller count would leave
        // out views such as fab at slot 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[1];
        this.btnDismiss = (android.widget.TextView) bindings[6];
        this.btnRate = (android.widget.ImageView) bindings[9];
        this.btnSetAlarm = (android.widget.TextView) bindings[12];
        this.btnSetNotification = (android.widget.TextView) bindings[11];
        this.btnSetRingtone = (android.widget.TextView) bindings[10];
        this.btnShare = (android.widget.ImageView) bindings[13];
        this.btnUpdate = (android.widget.TextView) bindings[7];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[14];
        this.layoutAction = (android.widget.LinearLayout) bindings[8];
        this.layoutBottom = (android.widget.LinearLayout) bindings[3];
        this.layoutUpdate = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the slot-0 root layout, the same kind of layout tag that bind() checks
        // before building a binding.
        this.mboundView0.setTag(null);
        this.rvSoundboard = (android.support.v7.widget.RecyclerView) bindings[2];
        this.tvUpdate = (android.widget.TextView) bindings[5];
        // Records this binding on the root view before invalidateAll asks for the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, the single flag this class defines. The lock matches the one held when
        // executeBindings and hasPendingBindings read or reset the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so hasPendingBindings then returns false;
        // with no variables there is nothing further to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public static FragmentSoundboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The parent is passed to the inflater, so the layout
        // params come from it even when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSoundboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentSoundboardBinding>inflate(inflater, R.layout.fragment_soundboard, root, attachToRoot, bindingComponent);
    }
    public static FragmentSoundboardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSoundboardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies here as well.
        return bind(inflater.inflate(R.layout.fragment_soundboard, null, false), bindingComponent);
    }
    public static FragmentSoundboardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSoundboardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Example: a view inflated from another layout carries a different tag, or none, and fails
        // here before any cast into the wrong field types.
        if (!"layout/fragment_soundboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSoundboardBinding(bindingComponent, view);
    }
}
