/*
 * Holds the single ImageView of a background image page. inflate builds it from
 * R.layout.cell_point_card_background_image, and bind attaches to a root already inflated from
 * that layout. Both return the concrete subclass.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/** Binding base for cell_point_card_background_image: one page of the background image pager. */
public abstract class CellPointCardBackgroundImageBinding extends ViewDataBinding {
    @NonNull public final ImageView backgroundImage;

    protected CellPointCardBackgroundImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
    }

    @NonNull
    public static CellPointCardBackgroundImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.cell_point_card_background_image, root, attachToRoot, null);
    }

    public static CellPointCardBackgroundImageBinding bind(@NonNull View view) {
        return (CellPointCardBackgroundImageBinding) bind(null, view, R.layout.cell_point_card_background_image);
    }
}
