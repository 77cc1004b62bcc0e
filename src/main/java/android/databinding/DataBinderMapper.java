/*
 * Resolves the app's four bound layouts to their binding classes in two steps. getLayoutId turns a
 * root view's tag into a layout id. getDataBinder then turns that id and the view into the
 * matching binding, whose own bind checks the tag again. An unknown tag or id gives 0 or null
 * rather than an exception.
 */
package android.databinding;

import com.dalbevia.iphone_ringtones_remix.BR;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.databinding.DialogMoreAppsBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.FragmentSoundboardBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemMoreAppBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemSoundboardBinding;

/**
 * Maps the app's bound layouts to their binding classes, for DataBindingUtil.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    DataBinderMapper() {
    }

    /**
     * Each case hands the view to that binding's static bind, which throws if the view's tag names
     * another layout.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_soundboard:
                return FragmentSoundboardBinding.bind(view, bindingComponent);
            case R.layout.item_soundboard:
                return ItemSoundboardBinding.bind(view, bindingComponent);
            case R.layout.dialog_more_apps:
                return DialogMoreAppsBinding.bind(view, bindingComponent);
            case R.layout.item_more_app:
                return ItemMoreAppBinding.bind(view, bindingComponent);
        }
        // Any layout id not listed ends here with null, including 0 from getLayoutId.
        return null;
    }

    /**
     * Always null: none of the listed layouts is bound from several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Example: "layout/item_soundboard_0" gives R.layout.item_soundboard, and an unlisted tag
     * gives 0.
     */
    int getLayoutId(String tag) {
        // The null check comes first because a switch on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_soundboard_0":
                return R.layout.fragment_soundboard;
            case "layout/item_soundboard_0":
                return R.layout.item_soundboard;
            case "layout/dialog_more_apps_0":
                return R.layout.dialog_more_apps;
            case "layout/item_more_app_0":
                return R.layout.item_more_app;
        }
        return 0;
    }

    /**
     * Only BR._all has a name; every other id maps to null.
     */
    String convertBrIdToString(int id) {
        return id == BR._all ? "_all" : null;
    }
}
