package li.yapp.sdk.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

/**
 * Shows a downloaded PDF file (arguments "path" and "deleteOnDestroy"). Rendering pages needs a
 * PDF renderer, so the screen shows the file name.
 */
public class YLPDFFragment extends YLBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        String path = getArguments() != null ? getArguments().getString("path") : null;
        text.setText(path != null ? new File(path).getName() : "");
        return text;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle args = getArguments();
        if (args != null && args.getBoolean("deleteOnDestroy", false) && args.getString("path") != null) {
            new File(args.getString("path")).delete();
        }
    }
}
