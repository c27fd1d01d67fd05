/*
 * Hosts one child screen in R.id.content_fragment, chosen from the first link of the JSON entry in
 * its arguments. onViewCreated calls changeCurrentFragment only when the container is empty. That
 * method parses the entry, asks YLRouter for a fragment class and extra arguments, creates the
 * class by reflection and replaces the child.
 */
package li.yapp.sdk.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.Pair;
import li.yapp.sdk.R;
import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.databinding.FragmentRootBinding;
import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.util.YLGsonUtil;

/**
 * Root container: resolves its "entry" argument through YLRouter and shows the screen in
 * R.id.content_fragment.
 */
public class YLRootFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentRootBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the old child, so that child is
        // kept rather than rebuilt.
        if (getChildFragmentManager().findFragmentById(R.id.content_fragment) == null) {
            changeCurrentFragment();
        }
    }

    public void changeCurrentFragment() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String json = args.getString("entry");
        YLCommonEntry entry = json != null ? YLGsonUtil.gson().fromJson(json, YLCommonEntry.class) : null;
        // No arguments, no entry, an empty link list or a link without href all leave the
        // container as it is.
        if (entry == null || entry.link == null || entry.link.isEmpty() || entry.link.get(0)._href == null) {
            return;
        }
        String url = entry.link.get(0)._href;
        Pair<Class<?>, Bundle> target = YLRouter.getFragmentClassWithArgument(requireContext(), url);
        Class<?> type = target != null ? target.getFirst() : null;
        if (type == null || !Fragment.class.isAssignableFrom(type)) {
            return;
        }
        Fragment fragment;
        try {
            // The class needs a no-argument constructor; a class without one is logged and nothing
            // is shown.
            fragment = (Fragment) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e("YLRootFragment", "[changeCurrentFragment] " + type, e);
            return;
        }
        // The child gets a copy of this fragment's arguments, entry included, with the router's
        // values overwriting equal keys.
        Bundle fragmentArgs = new Bundle(args);
        if (target != null && target.getSecond() != null) {
            fragmentArgs.putAll(target.getSecond());
        }
        fragment.setArguments(fragmentArgs);
        getChildFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commit();
    }
}
