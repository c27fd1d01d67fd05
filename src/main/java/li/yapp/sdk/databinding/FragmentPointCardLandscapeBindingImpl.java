/*
 * Builds the landscape point-card binding by handing the root view, the optional binding component
 * and the views mapped from the root to the base class constructor.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** fragment_point_card_landscape; the bindings are in the base class. */
public class FragmentPointCardLandscapeBindingImpl extends FragmentPointCardLandscapeBinding {
    public FragmentPointCardLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, mapViews(bindingComponent, root));
    }
}
