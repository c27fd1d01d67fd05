/*
 * Gives callers the content container, image and point container of a point card cell as non-null
 * fields. inflate creates the cell from R.layout.cell_point_card, and bind wraps an existing root
 * from that layout. Both return a concrete subclass, and this type only stores the three views it
 * receives.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/** Binding base for cell_point_card: one group cell with an image and the point texts. */
public abstract class CellPointCardBinding extends ViewDataBinding {
    @NonNull public final LinearLayout contentContainer;
    @NonNull public final ImageView image;
    @NonNull public final LinearLayout pointContainer;

    /**
     * The views arrive already cast by the subclass; this constructor passes the observed-slot
     * count up and stores them.
     */
    protected CellPointCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentContainer, ImageView image, LinearLayout pointContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.image = image;
        this.pointContainer = pointContainer;
    }

    @NonNull
    public static CellPointCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.cell_point_card, root, attachToRoot, null);
    }

    public static CellPointCardBinding bind(@NonNull View view) {
        return (CellPointCardBinding) bind(null, view, R.layout.cell_point_card);
    }
}
