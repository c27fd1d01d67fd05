/*
 * Base binding for the form input-group layout. It exposes the title text and the linear layout
 * that holds the group's fields, plus inflate and bind factories that create the concrete binding
 * through the library with the default binding component.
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

/** Binding base for item_form2_input_group_component (no variables). */
public abstract class ItemForm2InputGroupComponentBinding extends ViewDataBinding {
    /**
     * Container for the group's field views; nothing in this binding adds children to it.
     */
    @NonNull
    public final android.widget.LinearLayout fields;
    @NonNull
    public final android.widget.TextView title;

    /**
     * The subclass passes fields before title, which follows this parameter order and not the slot
     * order of its mapped array.
     */
    protected ItemForm2InputGroupComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout fields, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fields = fields;
        this.title = title;
    }

    @NonNull
    public static ItemForm2InputGroupComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_form2_input_group_component, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputGroupComponentBinding bind(@NonNull View view) {
        return (ItemForm2InputGroupComponentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_form2_input_group_component);
    }
}
