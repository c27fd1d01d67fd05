/*
 * Inflates FragmentRootBinding through its static inflate with an AppTheme-wrapped inflater and
 * checks the generated FragmentRootBindingImpl. Its view fields carry the layout ids, and the
 * included binding's root sits inside mboundView1. Executing pending bindings leaves none pending,
 * and DataBindingUtil finds the same binding again from the root view.
 */
package li.yapp.sdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import li.yapp.sdk.R;

@RunWith(RobolectricTestRunner.class)
public class FragmentRootBindingTest {
    @Test
    public void inflatesFragmentRootWithItsTabBarBinding() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // With a null parent and attachToRoot false the root is returned unattached; the cast
        // relies on inflate returning the generated Impl class.
        FragmentRootBindingImpl binding = (FragmentRootBindingImpl) FragmentRootBinding.inflate(inflater, null, false);
        assertEquals(R.id.content_fragment, binding.contentFragment.getId());
        assertEquals(R.id.snack_bar_base_layout, binding.snackBarBaseLayout.getId());
        assertSame(binding.mboundView1, binding.mboundView2.getRoot().getParent());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
