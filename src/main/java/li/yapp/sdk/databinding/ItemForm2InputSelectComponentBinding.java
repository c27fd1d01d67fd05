/*
 * Base binding for the form select-input layout. It exposes the title, the value text and the
 * error-message text, with inflate and bind factories that build the concrete binding through the
 * library with the default binding component.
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

/** Binding base for item_form2_input_select_component (no variables). */
public abstract class ItemForm2InputSelectComponentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView errorMessage;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView value;

    /**
     * The order is errorMessage, title, value, and the subclass must follow it when it unpacks its
     * mapped array.
     */
    protected ItemForm2InputSelectComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView errorMessage, android.widget.TextView title, android.widget.TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorMessage = errorMessage;
        this.title = title;
        this.value = value;
    }

    @NonNull
    public static ItemForm2InputSelectComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The library picks the concrete binding class registered for this layout id and inflates
        // it with the default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_form2_input_select_component, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputSelectComponentBinding bind(@NonNull View view) {
        return (ItemForm2InputSelectComponentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_form2_input_select_component);
    }
}
