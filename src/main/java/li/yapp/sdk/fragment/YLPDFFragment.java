/*
 * Renders every page of a local PDF into a bitmap as wide as the display and stacks the images in
 * a vertical scroll; when nothing renders, it shows the file name instead. onDestroy deletes the
 * file only when the "deleteOnDestroy" argument is true.
 */
package li.yapp.sdk.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

/**
 * Shows a downloaded PDF file (arguments "path" and "deleteOnDestroy"): its pages one under another at the
 * screen width, or the file name when no page can be drawn.
 */
public class YLPDFFragment extends YLBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        String path = getArguments() != null ? getArguments().getString("path") : null;
        if (path != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            try (ParcelFileDescriptor file = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(file)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    // PdfRenderer allows one open page at a time, so each page is closed before
                    // the next one opens.
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        // The height keeps the page's aspect ratio: a 612 by 792 page on a
                        // 1080-pixel screen gives 1080*792/612 = 1397 after integer division. The
                        // max calls avoid division by zero and a zero-height bitmap.
                        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())),
                                Bitmap.Config.ARGB_8888);
                        // New bitmaps are transparent, so a page that paints no background would
                        // otherwise show through.
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(context);
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image);
                    }
                }
            } catch (Exception | LinkageError e) {
                Log.e("YLPDFFragment", "[onCreateView] e.message=" + e.getMessage());
            }
        }
        if (pages.getChildCount() == 0) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            // Shows only the last path segment, or empty text when there is no path.
            text.setText(path != null ? new File(path).getName() : "");
            pages.addView(text);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pages);
        return scroll;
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
