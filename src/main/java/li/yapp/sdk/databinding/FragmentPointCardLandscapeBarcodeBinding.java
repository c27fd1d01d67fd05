/*
 * Reuses every view, variable and binding rule of the landscape binding but inflates and binds
 * R.layout.fragment_point_card_landscape_barcode instead. That layout must provide the same views
 * in the same slots, because the parent constructor casts slots 1 to 5 and at once calls setTag on
 * the background image and the barcode.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/** Binding base for fragment_point_card_landscape_barcode: the landscape binding with its own layout. */
public abstract class FragmentPointCardLandscapeBarcodeBinding extends FragmentPointCardLandscapeBinding {
    protected FragmentPointCardLandscapeBarcodeBinding(Object _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, bindings);
    }

    @NonNull
    public static FragmentPointCardLandscapeBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_card_landscape_barcode, root, attachToRoot, null);
    }

    public static FragmentPointCardLandscapeBarcodeBinding bind(@NonNull View view) {
        return (FragmentPointCardLandscapeBarcodeBinding) bind(null, view, R.layout.fragment_point_card_landscape_barcode);
    }
}
