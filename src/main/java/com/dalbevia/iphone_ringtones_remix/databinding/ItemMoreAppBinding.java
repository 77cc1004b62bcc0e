/*
 * Binds the item_more_app row. After bind confirms the root's tag, mapBindings finds the avatar
 * SimpleDraweeView and the name and description TextViews by id, and the constructor stores them
 * in fields and registers the binding on the root. The layout has no variables, so setVariable
 * refuses every id and executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

/**
 * Holds typed references to the views of item_more_app.
 */
public class ItemMoreAppBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots as img_avatar 1, tv_name 2 and tv_description 3; the untagged root is slot
     * 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
    }
    // views
    public final com.facebook.drawee.view.SimpleDraweeView imgAvatar;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvName;

    public ItemMoreAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots hold the root plus the three views with ids. The casts below must match the
        // layout's view types, or they throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is dropped once bind has checked it.
        this.mboundView0.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[3];
        this.tvName = (android.widget.TextView) bindings[2];
        // setRootTag stores the binding on the root view, then invalidateAll schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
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
        // Nothing observable is bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemMoreAppBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A wrong view, or one without a tag, fails here with its tag in the message.
        if (!"layout/item_more_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMoreAppBinding(bindingComponent, view);
    }
}
