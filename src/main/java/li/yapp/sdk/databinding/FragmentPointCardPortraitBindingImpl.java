/*
 * Binds a portrait point-card layout to a YLPointCardViewModel. It observes the model's card,
 * barcode and QR code LiveData and pushes their values into the background image, code card,
 * barcode, PIN text, QR image and spacer views. Setting the model, a LiveData change or a full
 * invalidation each ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock, recomputes only the values whose source bits are
 * set, and writes them to the views. The LiveData slots 0, 1 and 2 registered in executeBindings
 * are the same local field ids that onFieldChange switches on, so the two must stay in step.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;
import li.yapp.sdk.features.point2.domain.entity.BarcodeAppearance;
import li.yapp.sdk.features.point2.domain.entity.EntryAppearance;
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout;
import li.yapp.sdk.features.point2.domain.value.CodeType;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel;

public class FragmentPointCardPortraitBindingImpl extends FragmentPointCardPortraitBinding {

    /**
     * Views that carry an id but no binding expression, mapped to their slots in the bindings
     * array. The three containers take slots 8, 9 and 10, after the bound views in slots 0 to 7.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_container, 8);
        sViewsWithIds.put(R.id.second_container, 9);
        sViewsWithIds.put(R.id.third_container, 10);
    }
    /**
     * Root ConstraintLayout from slot 0; it is held here because the superclass constructor takes
     * no argument for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPointCardPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 11 slots, one per mapped view;
        // no included-layout table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentPointCardPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching LiveData slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange. The casts fix which array slot feeds each
        // superclass field, so reordering them would hand views to the wrong fields.
        super(bindingComponent, root, 3
            , (li.yapp.sdk.features.point2.presentation.view.customview.YLPointCardGlitterImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the tag each bound view carried for mapping.
        this.backgroundImage.setTag(null);
        this.barcode.setTag(null);
        this.codeAreaSpaceBottom.setTag(null);
        this.codeAreaSpaceCenter.setTag(null);
        this.codeCard.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinCode.setTag(null);
        this.qrCode.setTag(null);
        setRootTag(root);
        // Starting with invalidateAll sets the full-refresh bit, so the first executeBindings
        // computes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a change has been recorded that executeBindings has not yet
        // consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all four masks, so a new view model re-reads card, barcode and QR data
            // and re-registers the observers on the new model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 card, 1 barcode, 2 QR
        // code. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCard(fieldId);
            case 1 :
                return onChangeBarcode(fieldId);
            case 2 :
                return onChangeQrCode(fieldId);
        }
        return false;
    }
    public final boolean onChangeCard(int fieldId) {
        // Only a whole-value change (BR._all) marks the card bit 0x1. Other field ids return false
        // and request nothing; the barcode and QR handlers below follow the same rule with bits
        // 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBarcode(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeQrCode(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the pending bits in one locked step means changes arriving while
        // views are updated set fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at a default, so a null model, LiveData or value leaves booleans
        // false, strings null, radius 0 and visibilities 0, which is View.VISIBLE.
        YLPointCardViewModel viewModel = mViewModel;
        LiveData<PointCardLayout.Barcode> viewModelQrCode = null;
        PointCardLayout.Barcode viewModelQrCodeValue = null;
        CodeType viewModelQrCodeType = null;
        boolean qrCodeKnown = false;
        int qrCodeVisibility = 0;
        boolean cardAppearanceGlitter = false;
        boolean cardAppearanceBlur = false;
        java.lang.String cardAppearanceImageUrl = null;
        float cardBarcodeContentAppearanceCornerRadius = 0;
        java.lang.String viewModelBarcodePinCode = null;
        int pinCodeVisibility = 0;
        boolean barcodeKnown = false;
        int barcodeVisibility = 0;
        int centerSpaceVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Card data is read when the card LiveData, the model or everything changed: mask 0x19
            // is 0x1|0x8|0x10.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<PointCardLayout.Entry> viewModelCard = null;
                if (viewModel != null) {
                    viewModelCard = viewModel.getCard();
                }
                // Registration runs even with a null LiveData, so slot 0 follows the current
                // model's card.
                updateLiveDataRegistration(0, viewModelCard);
                PointCardLayout.Entry card = null;
                if (viewModelCard != null) {
                    card = viewModelCard.getValue();
                }
                PointCardLayout.BarcodeContent cardBarcodeContent = null;
                EntryAppearance cardAppearance = null;
                if (card != null) {
                    cardBarcodeContent = card.getBarcodeContent();
                    cardAppearance = card.getAppearance();
                }
                BarcodeAppearance cardBarcodeContentAppearance = null;
                if (cardBarcodeContent != null) {
                    cardBarcodeContentAppearance = cardBarcodeContent.getAppearance();
                }
                if (cardAppearance != null) {
                    cardAppearanceBlur = cardAppearance.getBlur();
                    cardAppearanceImageUrl = cardAppearance.getImageUrl();
                    cardAppearanceGlitter = cardAppearance.getGlitter();
                }
                if (cardBarcodeContentAppearance != null) {
                    cardBarcodeContentAppearanceCornerRadius = cardBarcodeContentAppearance.getCornerRadius();
                }
            }

            // Mask 0x1e also includes the QR bit 0x4, because the barcode type feeds the center
            // spacer, which depends on both codes.
            if ((dirtyFlags & 0x1eL) != 0) {
                LiveData<PointCardLayout.Barcode> viewModelBarcode = null;
                if (viewModel != null) {
                    viewModelBarcode = viewModel.getBarcode();
                }
                updateLiveDataRegistration(1, viewModelBarcode);
                PointCardLayout.Barcode viewModelBarcodeValue = null;
                if (viewModelBarcode != null) {
                    viewModelBarcodeValue = viewModelBarcode.getValue();
                }
                // PIN text and visibility need only the barcode, model or full-refresh bits
                // (0x1a).
                if ((dirtyFlags & 0x1aL) != 0) {
                    boolean viewModelBarcodePinCodeVisibility = false;
                    if (viewModelBarcodeValue != null) {
                        viewModelBarcodePinCode = viewModelBarcodeValue.getPinCode();
                        viewModelBarcodePinCodeVisibility = viewModelBarcodeValue.getPinCodeVisibility();
                    }
                    if (viewModelBarcodePinCodeVisibility) {
                        // The 0x4000 and 0x2000 bits record which branch was taken, per the flag
                        // mapping. They live only in the local copy and are never stored back into
                        // mDirtyFlags.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                    pinCodeVisibility = viewModelBarcodePinCodeVisibility ? View.VISIBLE : View.GONE;
                }
                // A null barcode value gives a null type, which is not CodeType.UNKNOWN, so
                // barcodeKnown is true and the barcode views stay visible; only an explicit
                // UNKNOWN hides them.
                barcodeKnown = (viewModelBarcodeValue != null ? viewModelBarcodeValue.getType() : null) != CodeType.UNKNOWN;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (barcodeKnown) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Bit 0x200 (barcode unknown) is what later triggers reading the QR code for the
                // center spacer.
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (barcodeKnown) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    barcodeVisibility = barcodeKnown ? View.VISIBLE : View.GONE;
                }
            }

            // Mask 0x1c is 0x4|0x8|0x10. As with the barcode, a missing QR value has a null type
            // and counts as known.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelQrCode = viewModel.getQrCode();
                }
                updateLiveDataRegistration(2, viewModelQrCode);
                if (viewModelQrCode != null) {
                    viewModelQrCodeValue = viewModelQrCode.getValue();
                }
                if (viewModelQrCodeValue != null) {
                    viewModelQrCodeType = viewModelQrCodeValue.getType();
                }
                qrCodeKnown = viewModelQrCodeType != CodeType.UNKNOWN;
                if (qrCodeKnown) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
                qrCodeVisibility = qrCodeKnown ? View.VISIBLE : View.GONE;
            }
        }
        // the center space also needs the QR code type when the barcode type is unknown
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: only the barcode changed to UNKNOWN, so dirtyFlags is 0x2. The 0x1c block
            // was skipped, but the 0x1e block set 0x200, so this block reads the QR value, and a
            // known QR code keeps the spacer VISIBLE. When the barcode is known this block is
            // skipped and qrCodeKnown may stay false, which leaves the result unchanged because
            // the OR is already true.
            if (viewModel != null) {
                viewModelQrCode = viewModel.getQrCode();
            }
            // Also registers slot 2 here, so QR changes are observed even when only this path read
            // the QR LiveData.
            updateLiveDataRegistration(2, viewModelQrCode);
            if (viewModelQrCode != null) {
                viewModelQrCodeValue = viewModelQrCode.getValue();
            }
            if (viewModelQrCodeValue != null) {
                viewModelQrCodeType = viewModelQrCodeValue.getType();
            }
            qrCodeKnown = viewModelQrCodeType != CodeType.UNKNOWN;
            if ((dirtyFlags & 0x1cL) != 0) {
                if (qrCodeKnown) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // The center spacer shows when either code is known; with both UNKNOWN it is GONE.
            boolean centerSpaceShown = barcodeKnown || qrCodeKnown;
            if (centerSpaceShown) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            centerSpaceVisibility = centerSpaceShown ? View.VISIBLE : View.GONE;
        }
        // Views are written only for the groups whose mask matched, using the values computed
        // above; a group whose bits are clear keeps its previous state.
        if ((dirtyFlags & 0x19L) != 0) {
            this.backgroundImage.setGlitter(cardAppearanceGlitter);
                // The blur state and image URL go to the background image together, after glitter
                // is set.
                li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragmentKt.setBlur(this.backgroundImage, cardAppearanceBlur, cardAppearanceImageUrl);
            li.yapp.sdk.view.binding.CardViewBindingAdapterKt.setCardCornerRadiusPercent(this.codeCard, cardBarcodeContentAppearanceCornerRadius);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // barcodeVisibility drives both the barcode image and the bottom spacer, so the spacer
            // disappears with the barcode.
            this.barcode.setVisibility(barcodeVisibility);
            this.codeAreaSpaceBottom.setVisibility(barcodeVisibility);
            // A null PIN string, from a missing barcode value or a missing model, is passed to the
            // adapter as is.
            TextViewBindingAdapter.setText(this.pinCode, viewModelBarcodePinCode);
            this.pinCode.setVisibility(pinCodeVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.codeAreaSpaceCenter.setVisibility(centerSpaceVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // QR visibility is written only under its own mask 0x1c, even when the QR type was
            // also read through the center-space path.
            this.qrCode.setVisibility(qrCodeVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.card
        flag 1 (0x2L): viewModel.barcode
        flag 2 (0x4L): viewModel.qrCode
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.barcode.type == CodeType.UNKNOWN (barcode visibility)
        flag 6 (0x40L): viewModel.barcode.type != CodeType.UNKNOWN (barcode visibility)
        flag 7 (0x80L): center space GONE
        flag 8 (0x100L): center space VISIBLE
        flag 9 (0x200L): viewModel.barcode.type == CodeType.UNKNOWN (center space)
        flag 10 (0x400L): viewModel.barcode.type != CodeType.UNKNOWN (center space)
        flag 11 (0x800L): viewModel.qrCode.type == CodeType.UNKNOWN
        flag 12 (0x1000L): viewModel.qrCode.type != CodeType.UNKNOWN
        flag 13 (0x2000L): !viewModel.barcode.pinCodeVisibility
        flag 14 (0x4000L): viewModel.barcode.pinCodeVisibility
    flag mapping end*/
}
