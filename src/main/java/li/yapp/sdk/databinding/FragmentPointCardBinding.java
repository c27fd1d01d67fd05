/*
 * Holds the point card fragment's background pager, player, card, card space and close button,
 * plus two variables: the view model and the background appearance. The subclass implements the
 * setters so that a change marks its dirty flags and schedules a rebind. The getters here return
 * the last value stored, which is null until a setter runs. inflate and bind return that subclass
 * for R.layout.fragment_point_card.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;

import li.yapp.sdk.R;
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel;

/** Binding base for fragment_point_card, whose root is the card's MotionLayout. */
public abstract class FragmentPointCardBinding extends ViewDataBinding {
    @NonNull public final ViewPager2 backgroundImagePager;
    @NonNull public final PlayerView backgroundPlayer;
    @NonNull public final CardView card;
    @NonNull public final View cardSpace;
    @NonNull public final ImageView close;

    /**
     * Written only by the subclass's setter; executeBindings reads it to wire the close button.
     */
    @Nullable
    protected YLPointCardViewModel mViewModel;
    /**
     * Written only by the subclass's setter; its background color is applied to the root.
     */
    @Nullable
    protected PointCardLayout.Appearance mBackgroundAppearance;

    protected FragmentPointCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager2 backgroundImagePager, PlayerView backgroundPlayer, CardView card, View cardSpace, ImageView close) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImagePager = backgroundImagePager;
        this.backgroundPlayer = backgroundPlayer;
        this.card = card;
        this.cardSpace = cardSpace;
        this.close = close;
    }

    /** The root typed as the MotionLayout it is (a covariant override, so Kotlin's binding.root is a MotionLayout). */
    @NonNull
    @Override
    public MotionLayout getRoot() {
        return (MotionLayout) super.getRoot();
    }

    /**
     * Abstract so that the implementation can flag which bindings to redo; setting null removes
     * the close button's listener on the next pass.
     */
    public abstract void setViewModel(@Nullable YLPointCardViewModel viewModel);

    @Nullable
    public YLPointCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Setting null leaves the root's current background color in place, because the next pass
     * skips the color.
     */
    public abstract void setBackgroundAppearance(@Nullable PointCardLayout.Appearance backgroundAppearance);

    @Nullable
    public PointCardLayout.Appearance getBackgroundAppearance() {
        return mBackgroundAppearance;
    }

    @NonNull
    public static FragmentPointCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_card, root, attachToRoot, null);
    }

    public static FragmentPointCardBinding bind(@NonNull View view) {
        return (FragmentPointCardBinding) bind(null, view, R.layout.fragment_point_card);
    }
}
