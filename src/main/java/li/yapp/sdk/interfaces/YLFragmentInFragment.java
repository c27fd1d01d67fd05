/*
 * Implementers return the fragment at the root of their nested child content.
 */
package li.yapp.sdk.interfaces;

import androidx.fragment.app.Fragment;

/** A parent fragment that hosts child content under a root fragment. */
public interface YLFragmentInFragment {
    Fragment getContentRootFragment();
}
