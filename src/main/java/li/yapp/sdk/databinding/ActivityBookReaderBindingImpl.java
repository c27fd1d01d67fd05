/*
 * Maps the book reader views by id into the base class's fields and keeps only dirty-flag
 * bookkeeping, since the layout has no variables or expressions. The public constructor collects
 * the views into a six-slot array with the root at 0. The private one then casts slots 1 to 5 into
 * the base fields and schedules a first pass. That pass only clears the flags, so
 * hasPendingBindings becomes false after it.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import li.yapp.sdk.R;

public class ActivityBookReaderBindingImpl extends ActivityBookReaderBinding {
    /**
     * Each id maps to the array slot its view lands in; these numbers must match the casts in the
     * private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.seek_bar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    public ActivityBookReaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityBookReaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2],
                (SeekBar) bindings[3], (TextView) bindings[4], (ViewPager) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; Java runs this initializer right after super(), before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
