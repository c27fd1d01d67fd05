/*
 * Declares the typed binding for the fragment_root layout, exposing its content FrameLayout and
 * the CoordinatorLayout used as a snackbar base, with static factories to obtain it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_root, while bind wraps a
 * view that is already inflated. The variants without a component pass null.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

public abstract class FragmentRootBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFragment;

    @NonNull
    public final CoordinatorLayout snackBarBaseLayout;

    public FragmentRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout contentFragment, CoordinatorLayout snackBarBaseLayout) {
        // _localFieldCount tells the superclass how many observable fields the concrete binding
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFragment = contentFragment;
        this.snackBarBaseLayout = snackBarBaseLayout;
    }

    @NonNull
    public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root, null, false, component);
    }

    public static FragmentRootBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentRootBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (FragmentRootBinding)bind(component, view, R.layout.fragment_root);
    }
}
