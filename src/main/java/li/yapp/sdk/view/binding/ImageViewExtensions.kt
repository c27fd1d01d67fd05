package li.yapp.sdk.view.binding

import android.widget.ImageView

/** Extension form of [loadImage] (a separate file, since both compile to loadImage(ImageView, String)). */
fun ImageView.loadImage(url: String) = loadImage(this, url)
