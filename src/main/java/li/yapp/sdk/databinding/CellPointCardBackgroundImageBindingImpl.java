/*
 * Looks up the image view by id, stores it in the base field and tracks only whether a pass is
 * pending. mapBindings is asked for two slots: 0 for the root and 1 for background_image, as the
 * map below assigns.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import li.yapp.sdk.R;

/** cell_point_card_background_image: views only, nothing to bind. */
public class CellPointCardBackgroundImageBindingImpl extends CellPointCardBackgroundImageBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background_image, 1);
    }
    /**
     * Begins as all ones; invalidateAll in the constructor resets it to 0x1, and the first
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CellPointCardBackgroundImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CellPointCardBackgroundImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns false for any id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock pairs with the one in hasPendingBindings, since a plain long write is not
        // guaranteed to be atomic across threads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
