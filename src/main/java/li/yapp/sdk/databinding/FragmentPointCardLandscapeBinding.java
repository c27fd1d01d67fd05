/*
 * Drives the landscape card from two LiveData values of the view model: the card entry sets
 * glitter and blur on the background image, and the barcode value shows or hides the barcode view.
 * Both LiveData are registered as observed slots 0 and 1, so a change returns through
 * onFieldChange and raises the matching bit. A new view model raises 0x4, which reloads both. The
 * constructor does the mapping itself from the array built by mapViews, so subclasses for other
 * layouts only pass that array along.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;
import li.yapp.sdk.features.point2.domain.entity.EntryAppearance;
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout;
import li.yapp.sdk.features.point2.domain.value.CodeType;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragmentKt;
import li.yapp.sdk.features.point2.presentation.view.customview.YLPointCardGlitterImageView;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel;

/**
 * Binding base for fragment_point_card_landscape, also the base of the landscape_barcode binding
 * (same views and variable). It binds viewModel.card (background image) and viewModel.barcode
 * (barcode visibility). Flags: 0x1 card, 0x2 barcode, 0x4 viewModel/all.
 */
public abstract class FragmentPointCardLandscapeBinding extends ViewDataBinding {
    @NonNull public final YLPointCardGlitterImageView backgroundImage;
    @NonNull public final ImageView barcode;
    @NonNull public final LinearLayout firstContainer;
    @NonNull public final LinearLayout secondContainer;
    @NonNull public final LinearLayout thirdContainer;

    @Nullable
    protected YLPointCardViewModel mViewModel;
    /**
     * Private, so subclasses never touch it; it starts with all bits set until the constructor's
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    protected FragmentPointCardLandscapeBinding(Object _bindingComponent, View _root, Object[] bindings) {
        // Two observed slots, one for each LiveData registered in executeBindings.
        super(_bindingComponent, _root, 2);
        this.backgroundImage = (YLPointCardGlitterImageView) bindings[1];
        this.barcode = (ImageView) bindings[2];
        this.firstContainer = (LinearLayout) bindings[3];
        this.secondContainer = (LinearLayout) bindings[4];
        this.thirdContainer = (LinearLayout) bindings[5];
        ((View) bindings[0]).setTag(null);
        // The background image and barcode are located without ids, so their tags are cleared
        // after mapping; the containers keep their ids.
        backgroundImage.setTag(null);
        barcode.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    /** Root 0 and tags binding_1 (background image), binding_2 (barcode); containers by id 3 to 5. */
    protected static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
        // A new map is built on each call; its slot numbers must agree with the casts of indices 3
        // to 5 in the constructor.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.first_container, 3);
        ids.put(R.id.second_container, 4);
        ids.put(R.id.third_container, 5);
        return mapBindings(bindingComponent, root, 6, null, ids);
    }

    @Nullable
    public YLPointCardViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable YLPointCardViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted; other ids return false, which tells callers the variable is
        // not in this layout.
        if (BR.viewModel != variableId) return false;
        setViewModel((YLPointCardViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes in slot 0 or 1 count; anything else returns false and schedules
        // nothing. Slot 1 gives 1L << 1 = 0x2, the barcode bit.
        if (fieldId != BR._all || localFieldId > 1) return false;
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YLPointCardViewModel viewModel = mViewModel;
        // Runs for the card bit or a full pass. updateLiveDataRegistration moves the observer to
        // the current view model's LiveData, and changes reach this binding only while it has a
        // lifecycle owner.
        if ((dirtyFlags & 0x5L) != 0) {
            LiveData<PointCardLayout.Entry> card = viewModel != null ? viewModel.getCard() : null;
            updateLiveDataRegistration(0, card);
            PointCardLayout.Entry entry = card != null ? card.getValue() : null;
            EntryAppearance appearance = entry != null ? entry.getAppearance() : null;
            // With no view model, no entry or no appearance, glitter and blur are both off and the
            // image URL is null.
            backgroundImage.setGlitter(appearance != null && appearance.getGlitter());
            YLPointCardContentFragmentKt.setBlur(backgroundImage, appearance != null && appearance.getBlur(), appearance != null ? appearance.getImageUrl() : null);
        }
        // Runs for the barcode bit or a full pass. Example: a barcode update gives 0x2; 0x2 & 0x6
        // is nonzero, while 0x2 & 0x5 is 0, so the image above is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            LiveData<PointCardLayout.Barcode> barcodeData = viewModel != null ? viewModel.getBarcode() : null;
            updateLiveDataRegistration(1, barcodeData);
            PointCardLayout.Barcode value = barcodeData != null ? barcodeData.getValue() : null;
            // Only CodeType.UNKNOWN hides the barcode. When there is no value the type is null,
            // which differs from UNKNOWN, so the view stays visible.
            barcode.setVisibility((value != null ? value.getType() : null) != CodeType.UNKNOWN ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static FragmentPointCardLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_card_landscape, root, attachToRoot, null);
    }

    public static FragmentPointCardLandscapeBinding bind(@NonNull View view) {
        return (FragmentPointCardLandscapeBinding) bind(null, view, R.layout.fragment_point_card_landscape);
    }
}
