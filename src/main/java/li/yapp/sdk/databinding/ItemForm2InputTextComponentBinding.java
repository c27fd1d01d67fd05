/*
 * Base binding for the form text-input layout. It exposes a blur view, the info and error message
 * texts and the Form2TextInputLayout, and holds the InputTextComponentInfo variable whose setter
 * the concrete subclass implements. inflate and bind create that subclass through the library with
 * the default binding component. Callers then set the component info to fill the view.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.features.form2.presentation.view.customview.Form2TextInputLayout;

import eightbitlab.com.blurview.BlurView;
import li.yapp.sdk.R;
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo;

/** Binding base for item_form2_input_text_component; variable componentInfo. */
public abstract class ItemForm2InputTextComponentBinding extends ViewDataBinding {
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final TextView infoMessage;
    @NonNull
    public final Form2TextInputLayout textInputLayout;

    /**
     * Starts null. The subclass shown writes it in setComponentInfo, and getComponentInfo returns
     * it unchanged.
     */
    protected InputTextComponentInfo mComponentInfo;

    /**
     * The subclass passes the views already cast, in this order: blur view, error text, info text,
     * text input layout.
     */
    protected ItemForm2InputTextComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, TextView errorMessage, TextView infoMessage, Form2TextInputLayout textInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.errorMessage = errorMessage;
        this.infoMessage = infoMessage;
        this.textInputLayout = textInputLayout;
    }

    /**
     * The subclass implementation also sets a dirty bit and requests a rebind, so the view shows
     * the new info.
     */
    public abstract void setComponentInfo(@Nullable InputTextComponentInfo componentInfo);

    @Nullable
    public InputTextComponentInfo getComponentInfo() {
        return mComponentInfo;
    }

    @NonNull
    public static ItemForm2InputTextComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_form2_input_text_component, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputTextComponentBinding bind(@NonNull View view) {
        return (ItemForm2InputTextComponentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_form2_input_text_component);
    }
}
