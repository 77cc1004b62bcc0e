/*
 * Binds the dialog_more_apps layout. bind checks the root's tag, then the constructor collects the
 * ScrollView root and the ll_container LinearLayout into fields and registers the binding on the
 * root. The layout has no variables or expressions, so the cycle of invalidateAll, requestRebind
 * and executeBindings only sets and clears a dirty flag.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

/**
 * Holds typed references to the views of dialog_more_apps.
 */
public class DialogMoreAppsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view with an id to its slot in the array that mapBindings returns; slot 0 is
     * always the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_container, 1);
    }
    // views
    public final android.widget.LinearLayout llContainer;
    private final android.widget.ScrollView mboundView0;

    public DialogMoreAppsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 is the slot count: the root plus ll_container.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llContainer = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag that bind checked, now that it has served its purpose.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings clears
                // it.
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
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static DialogMoreAppsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal comes first, so a view with no tag fails this check instead of throwing
        // NullPointerException.
        if (!"layout/dialog_more_apps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMoreAppsBinding(bindingComponent, view);
    }
}
