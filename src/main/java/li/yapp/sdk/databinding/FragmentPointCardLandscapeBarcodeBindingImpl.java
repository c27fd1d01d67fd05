/*
 * Passes the views from the parent's mapViews to the parent constructor, which casts them, clears
 * their tags and schedules the first pass; this class adds nothing else.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** fragment_point_card_landscape_barcode; the bindings are in FragmentPointCardLandscapeBinding. */
public class FragmentPointCardLandscapeBarcodeBindingImpl extends FragmentPointCardLandscapeBarcodeBinding {
    public FragmentPointCardLandscapeBarcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, mapViews(bindingComponent, root));
    }
}
