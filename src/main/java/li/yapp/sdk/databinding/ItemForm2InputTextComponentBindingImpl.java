/*
 * Concrete binding for the text-input item. It maps five views, clears the tags on the root and
 * the text input layout, and on each rebind sets the input layout's hint from the component info's
 * title. setComponentInfo and invalidateAll set separate dirty bits and request a rebind.
 * executeBindings reads and clears the bits under the lock, then applies the hint when either bit
 * is set.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import li.yapp.sdk.features.form2.presentation.view.customview.Form2TextInputLayout;

import eightbitlab.com.blurview.BlurView;
import li.yapp.sdk.BR;
import li.yapp.sdk.R;
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo;

/** Binds componentInfo.title to the text input layout's label. */
public class ItemForm2InputTextComponentBindingImpl extends ItemForm2InputTextComponentBinding {
    /**
     * Only three ids are listed. The text input layout in slot 1 is not in this table; its tag is
     * cleared in the constructor, as the root's is. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_view, 2);
        sViewsWithIds.put(R.id.info_message, 3);
        sViewsWithIds.put(R.id.error_message, 4);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ItemForm2InputTextComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemForm2InputTextComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the blur view, 4 the error text, 3 the info text and 1 the text input
        // layout, following the base parameter order.
        super(bindingComponent, root, 0, (BlurView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (Form2TextInputLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 only; executeBindings tests 0x3, so a full invalidate still reapplies
            // the hint even when componentInfo was never set.
            mDirtyFlags = 0x2L;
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
        // Only BR.componentInfo is accepted; any other id returns false to show this layout has no
        // such variable.
        if (BR.componentInfo == variableId) {
            setComponentInfo((InputTextComponentInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setComponentInfo(@Nullable InputTextComponentInfo componentInfo) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mComponentInfo = componentInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.componentInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setComponentInfo that lands in between is applied
        // by this pass or, through its fresh dirty bit, the next.
        InputTextComponentInfo componentInfo = mComponentInfo;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null info clears the hint: after setComponentInfo(null), bit 0x1 passes the 0x3
            // test and setHint(null) runs.
            this.textInputLayout.setHint(componentInfo != null ? componentInfo.getTitle() : null);
        }
    }

    // dirty flags: 0x1 componentInfo, 0x2 invalidateAll
    private long mDirtyFlags = 0xffffffffffffffffL;
}
