/*
 * Base binding for the form image-component layout: it exposes the single image view and offers
 * inflate and bind factories that build the concrete binding through the library with the default
 * binding component.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/** Binding base for item_form2_image_component (no variables). */
public abstract class ItemForm2ImageComponentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;

    /**
     * The subclass passes the image view, taken from slot 0 of the array it maps from the layout.
     */
    protected ItemForm2ImageComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    @NonNull
    public static ItemForm2ImageComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so the component set there applies to this
        // layout too.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_form2_image_component, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ImageComponentBinding bind(@NonNull View view) {
        return (ItemForm2ImageComponentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_form2_image_component);
    }
}
