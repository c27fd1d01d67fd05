/*
 * Holds the views of the portrait point-card layout and the view model they show, for a concrete
 * subclass to fill. The static inflate and bind methods build the binding either from an inflater
 * or from a view that is already inflated. The subclass constructor supplies every view reference
 * once through the constructor here. setViewModel, implemented in the subclass, is the only way
 * the model reaches the binding, and getViewModel reads it back.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;
import li.yapp.sdk.features.point2.presentation.view.customview.YLPointCardGlitterImageView;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel;

/** Binding base for fragment_point_card_portrait (views in alphabetical order, as the Impl passes them). */
public abstract class FragmentPointCardPortraitBinding extends ViewDataBinding {
    @NonNull public final YLPointCardGlitterImageView backgroundImage;
    @NonNull public final ImageView barcode;
    @NonNull public final Space codeAreaSpaceBottom;
    @NonNull public final Space codeAreaSpaceCenter;
    @NonNull public final CardView codeCard;
    @NonNull public final LinearLayout firstContainer;
    @NonNull public final TextView pinCode;
    @NonNull public final ImageView qrCode;
    @NonNull public final LinearLayout secondContainer;
    @NonNull public final LinearLayout thirdContainer;

    /**
     * Starts null, and nothing in this class writes it, so only a subclass can assign it.
     */
    @Nullable
    protected YLPointCardViewModel mViewModel;

    /**
     * The view arguments are stored exactly as passed, so a subclass must give them in this
     * parameter order. _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentPointCardPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            YLPointCardGlitterImageView backgroundImage, ImageView barcode, Space codeAreaSpaceBottom,
            Space codeAreaSpaceCenter, CardView codeCard, LinearLayout firstContainer, TextView pinCode,
            ImageView qrCode, LinearLayout secondContainer, LinearLayout thirdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.barcode = barcode;
        this.codeAreaSpaceBottom = codeAreaSpaceBottom;
        this.codeAreaSpaceCenter = codeAreaSpaceCenter;
        this.codeCard = codeCard;
        this.firstContainer = firstContainer;
        this.pinCode = pinCode;
        this.qrCode = qrCode;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
    }

    /**
     * Declared here so callers can set the model through the base type, while the subclass decides
     * how the views are refreshed.
     */
    public abstract void setViewModel(@Nullable YLPointCardViewModel viewModel);

    @Nullable
    public YLPointCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPointCardPortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component, so this layout is inflated with no component
        // attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_card_portrait, root, attachToRoot, null);
    }

    public static FragmentPointCardPortraitBinding bind(@NonNull View view) {
        // Also binds with a null component, then casts the library's result for this layout id to
        // this type.
        return (FragmentPointCardPortraitBinding) bind(null, view, R.layout.fragment_point_card_portrait);
    }
}
