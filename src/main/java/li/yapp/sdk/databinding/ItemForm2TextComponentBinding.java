/*
 * Base binding for the form text-component layout: it exposes the single text view and offers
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

/** Binding base for item_form2_text_component (no variables). */
public abstract class ItemForm2TextComponentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView text;

    /**
     * The subclass passes the text view, taken from slot 0 of the array it maps from the layout.
     */
    protected ItemForm2TextComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static ItemForm2TextComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so the component set there applies to this
        // layout too.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_form2_text_component, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2TextComponentBinding bind(@NonNull View view) {
        return (ItemForm2TextComponentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_form2_text_component);
    }
}
