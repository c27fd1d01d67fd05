/*
 * Exposes the book reader layout's header, footer, title, seek bar and pager as fields that are
 * non-null once built. inflate creates the views from R.layout.activity_book_reader, and bind
 * wraps a root already inflated from that layout. Both return a concrete subclass, so callers only
 * need this abstract type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import li.yapp.sdk.R;

public abstract class ActivityBookReaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final ViewPager viewPager;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed slots; the subclass
     * passes 0 because nothing here is observed.
     */
    public ActivityBookReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout footer, LinearLayout header, SeekBar seekBar, TextView title, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.seekBar = seekBar;
        this.title = title;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityBookReaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_book_reader, root, attachToRoot, null);
    }

    public static ActivityBookReaderBinding bind(@NonNull View view) {
        // The null argument means no DataBindingComponent is used.
        return (ActivityBookReaderBinding) bind(null, view, R.layout.activity_book_reader);
    }
}
