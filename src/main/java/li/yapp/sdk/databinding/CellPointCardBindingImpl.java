/*
 * Finds the three cell views by id and fills the base fields with them; beyond that it only
 * records whether a rebind is pending. mapBindings returns four slots, with the root at 0 and the
 * views at 1 to 3 as the id map assigns. The private constructor then casts each slot to its
 * widget type.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import li.yapp.sdk.R;

/** cell_point_card: views only, nothing to bind. */
public class CellPointCardBindingImpl extends CellPointCardBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Changing a slot number here means changing the matching cast and the array size of 4 in
        // the constructor.
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.point_container, 3);
    }
    private long mDirtyFlags = -1L;

    public CellPointCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CellPointCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Raises the pending flag so the next pass runs executeBindings, which here only clears
        // it.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-slot count passed up is 0, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
