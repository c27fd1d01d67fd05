/*
 * Applies the two variables to the views. Each setter stores the value, raises a dirty bit,
 * notifies property listeners and requests a rebind; executeBindings later reads the bits and
 * redoes only the affected work. Views without expressions are found by id, while the close button
 * fills slot 1 and has its tag cleared because it carries a click binding. The flags are swapped
 * out under the lock, so a setter that runs during a pass keeps its bit for the next pass.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel;

/**
 * Binds backgroundAppearance.backgroundColor to the root and the close button's click to
 * viewModel.onClickClose(). Flags: 0x1 backgroundAppearance, 0x2 viewModel, 0x4 all.
 */
public class FragmentPointCardBindingImpl extends FragmentPointCardBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The close button is not listed, so slot 1 is filled another way; there are six slots in
        // all, with the root at 0.
        sViewsWithIds.put(R.id.background_image_pager, 2);
        sViewsWithIds.put(R.id.background_player, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.card_space, 5);
    }
    private long mDirtyFlags = -1L;

    public FragmentPointCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentPointCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[2], (PlayerView) bindings[3], (CardView) bindings[4],
                (View) bindings[5], (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Clears the tag that located the close button during mapping.
        close.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both tests in executeBindings (0x5 and 0x6), so the first pass sets both
            // the color and the listener.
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
        // For a known id, a value of the wrong type throws ClassCastException; unknown ids return
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((YLPointCardViewModel) variable);
        } else if (BR.backgroundAppearance == variableId) {
            setBackgroundAppearance((PointCardLayout.Appearance) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable YLPointCardViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setBackgroundAppearance(@Nullable PointCardLayout.Appearance backgroundAppearance) {
        mBackgroundAppearance = backgroundAppearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backgroundAppearance);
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
        PointCardLayout.Appearance appearance = mBackgroundAppearance;
        final YLPointCardViewModel viewModel = mViewModel;
        // Runs for the appearance bit or a full pass; a null appearance leaves the color
        // untouched. Example: setBackgroundAppearance alone gives 0x1, which passes this test and
        // fails the 0x6 test below.
        if ((dirtyFlags & 0x5L) != 0 && appearance != null) {
            getRoot().setBackgroundColor(appearance.getBackgroundColor());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The lambda captures the view model read at bind time; setViewModel(null) gives 0x2,
            // and this branch then removes the listener.
            close.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickClose());
        }
    }
}
