/*
 * Binds item_soundboard. bind checks the root's tag, mapBindings finds tv_content and img_hot by
 * id, and the RelativeLayout root becomes the public field root. No variables are declared, so
 * invalidateAll, requestRebind and executeBindings only move the dirty flag from set to clear.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

/**
 * Holds typed references to the views of item_soundboard; the root view carries the id root.
 */
public class ItemSoundboardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_content maps to slot 1 and img_hot to slot 2; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.img_hot, 2);
    }
    // views
    public final android.widget.ImageView imgHot;
    public final android.widget.RelativeLayout root;
    public final android.widget.TextView tvContent;

    public ItemSoundboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root, tv_content and img_hot.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgHot = (android.widget.ImageView) bindings[2];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // The field root and the constructor argument are one view; its layout tag is cleared
        // after bind checked it.
        this.root.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[1];
        // Here root is the constructor parameter, which shadows the field of the same name; both
        // refer to the same view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemSoundboardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws on a missing or different tag, so only views inflated from item_soundboard pass.
        if (!"layout/item_soundboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSoundboardBinding(bindingComponent, view);
    }
}
