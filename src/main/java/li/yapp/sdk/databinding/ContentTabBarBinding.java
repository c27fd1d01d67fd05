/*
 * Lets callers inflate R.layout.content_tab_bar or bind an existing root of it and get a binding
 * of this type. No child views are exposed as fields; only the root is reachable, through getRoot.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

public abstract class ContentTabBarBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observed slots; the subclass passes 0.
     */
    public ContentTabBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ContentTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ContentTabBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_tab_bar, root, attachToRoot, null);
    }

    public static ContentTabBarBinding bind(@NonNull View view) {
        return (ContentTabBarBinding) bind(null, view, R.layout.content_tab_bar);
    }
}
