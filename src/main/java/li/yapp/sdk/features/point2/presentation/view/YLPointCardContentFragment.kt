/*
 * Renders a point card by replacing the single child of a FrameLayout with a portrait, hybrid or
 * landscape binding each time the parent's view model emits a layout. Each binding wires three
 * group containers and one or two code images to view-model LiveData. Old observers are removed
 * before the next binding is built. Barcodes and QR codes are encoded with ZXing only once their
 * ImageView has a measured size. Point text can be split into numeric runs that count up from zero
 * together, with the unit shown at half size.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import li.yapp.sdk.databinding.CellPointCardBinding
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBarcodeBinding
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBinding
import li.yapp.sdk.databinding.FragmentPointCardPortraitBinding
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.domain.entity.TextAppearance
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel
import li.yapp.sdk.view.binding.loadImage
import li.yapp.sdk.view.binding.setTextStyle

@AndroidEntryPoint
internal class YLPointCardContentFragment : Hilt_YLPointCardContentFragment() {

    companion object {

        /**
         * Tag used only by the error log written when a barcode image cannot be generated.
         */
        private val logTag = YLPointCardContentFragment::class.simpleName

        fun newInstance(): YLPointCardContentFragment {
            return YLPointCardContentFragment()
        }
    }

    /**
     * Resolved on first access, which happens inside onCreateView. requireParentFragment throws
     * without a parent, and the cast throws unless the parent is a YLPointCardFragment.
     */
    private val viewModel: YLPointCardViewModel by lazy {
        (requireParentFragment() as YLPointCardFragment).viewModel
    }

    /**
     * Holds the binding currently shown. It is replaced only when the emitted layout matches one
     * of the three handled subtypes.
     */
    private var binding: ViewDataBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This FrameLayout is the fragment's root view and never changes. Only its child is
        // swapped per layout, so the root stays attached while the card content changes.
        return FrameLayout(requireContext()).apply {
            // Tied to viewLifecycleOwner, so this observer and every observer it adds stop when
            // the fragment's view is destroyed.
            viewModel.layout.observe(viewLifecycleOwner) { layout ->
                // The previous layout's binding stops observing, so only the new binding is updated.
                listOf(viewModel.firstGroup, viewModel.secondGroup, viewModel.thirdGroup, viewModel.barcode, viewModel.qrCode).forEach { it.removeObservers(viewLifecycleOwner) }
                // Picks a binding by layout subtype. Any other subtype yields null, which leaves
                // the current child and binding untouched.
                val layoutBinding = if (layout is YLPointCardViewModel.Layout.Portrait) {
                    FragmentPointCardPortraitBinding
                        .inflate(inflater, this, false)
                        .also { binding ->
                            binding.viewModel = viewModel
                            // Each container is handed to setupGroupView, which observes the
                            // matching group LiveData for this new binding.
                            binding.firstContainer.apply {
                                setupGroupView(this, viewModel.firstGroup)
                            }

                            binding.secondContainer.apply {
                                setupGroupView(this, viewModel.secondGroup)
                            }

                            binding.thirdContainer.apply {
                                setupGroupView(this, viewModel.thirdGroup)
                            }

                            // These sizes are fractions of the root size, which is known only
                            // after layout. The listener ignores passes where either side is still
                            // 0. After the first pass with both sides non-zero it removes itself,
                            // so the resize runs once per inflated binding.
                            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    val width = binding.root.width
                                    val height = binding.root.height
                                    if (width != 0 && height != 0) {
                                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        val qrCodeImageParam = binding.qrCode.layoutParams as ViewGroup.MarginLayoutParams
                                        qrCodeImageParam.let { param ->
                                            param.height = (height * 0.35f).toInt()
                                            // The QR code is kept square by reusing the height as
                                            // the width.
                                            param.width = param.height
                                            param.topMargin = (height * 0.05f).toInt()
                                        }
                                        // The mutated params are assigned back so the view
                                        // requests a new layout with them.
                                        binding.qrCode.layoutParams = qrCodeImageParam

                                        val codeAreaSpaceCenterParam = binding.codeAreaSpaceCenter.layoutParams
                                        codeAreaSpaceCenterParam.height = (height * 0.05f).toInt()
                                        binding.codeAreaSpaceCenter.layoutParams = codeAreaSpaceCenterParam

                                        val barcodeImageParam = binding.barcode.layoutParams
                                        barcodeImageParam.width = (width * 0.86f).toInt()
                                        barcodeImageParam.height = (height * 0.15f).toInt()
                                        binding.barcode.layoutParams = barcodeImageParam

                                        val pinCodeParam = binding.pinCode.layoutParams
                                        // Aligns the pin code text width with the barcode width
                                        // computed just above.
                                        pinCodeParam.width = barcodeImageParam.width
                                        binding.pinCode.layoutParams = pinCodeParam

                                        val codeAreaSpaceBottomParam = binding.codeAreaSpaceBottom.layoutParams
                                        codeAreaSpaceBottomParam.height = (height * 0.05f).toInt()
                                        binding.codeAreaSpaceBottom.layoutParams = codeAreaSpaceBottomParam
                                    }
                                }
                            })

                            // Portrait is the only branch that wires the QR code image. Both
                            // images are encoded at their own measured size, which is set by the
                            // listener above once it has run.
                            setupBarcodeView(
                                binding.barcode,
                                viewModel.barcode
                            )
                            setupBarcodeView(
                                binding.qrCode,
                                viewModel.qrCode
                            )

                        }
                } else if (layout is YLPointCardViewModel.Layout.Hybrid) {
                    // Hybrid wires only the barcode image and has no size adjustment listener.
                    // Image sizes come from the inflated layout.
                    FragmentPointCardLandscapeBarcodeBinding
                        .inflate(inflater, this, false)
                        .also { binding ->
                            binding.viewModel = viewModel
                            binding.firstContainer.apply {
                                setupGroupView(this, viewModel.firstGroup)
                            }

                            binding.secondContainer.apply {
                                setupGroupView(this, viewModel.secondGroup)
                            }

                            binding.thirdContainer.apply {
                                setupGroupView(this, viewModel.thirdGroup)
                            }
                            setupBarcodeView(
                                binding.barcode,
                                viewModel.barcode
                            )
                        }
                } else if (layout is YLPointCardViewModel.Layout.Landscape) {
                    // Landscape is wired the same way as hybrid, just with a different layout
                    // binding.
                    FragmentPointCardLandscapeBinding
                        .inflate(inflater, this, false)
                        .also { binding ->
                            binding.viewModel = viewModel
                            binding.firstContainer.apply {
                                setupGroupView(this, viewModel.firstGroup)
                            }

                            binding.secondContainer.apply {
                                setupGroupView(this, viewModel.secondGroup)
                            }

                            binding.thirdContainer.apply {
                                setupGroupView(this, viewModel.thirdGroup)
                            }
                            setupBarcodeView(
                                binding.barcode,
                                viewModel.barcode
                            )
                        }
                } else {
                    null
                }
                // removeAllViews runs before addView, so the FrameLayout never holds two card
                // layouts at once.
                if (layoutBinding != null) {
                    removeAllViews()
                    addView(layoutBinding.root)
                    binding = layoutBinding
                }
            }
        }
    }

    /**
     * Observation is bound to the view lifecycle and is cleared by the layout observer before the
     * next layout is inflated.
     */
    private fun setupGroupView(container: ViewGroup, group: LiveData<PointCardLayout.Group?>) {
        // group を container に設定する処理
        group.observe(viewLifecycleOwner, GroupObserver(this, container))
    }

    /**
     * With text, loading waits for the content container's layout through CellImageLayoutListener.
     * Without text, the image URL is loaded right away.
     */
    internal fun setCellImage(cellBinding: CellPointCardBinding, component: PointCardLayout.Component) {
        if (component.hasText) {
            cellBinding.contentContainer.viewTreeObserver
                .addOnGlobalLayoutListener(CellImageLayoutListener(cellBinding, component))
        } else {
            loadImage(cellBinding.image, component.componentAppearance.imageUrl)
        }
    }

    /**
     * With animation, the text is split into plain and numeric TextViews. Each numeric view counts
     * up from zero, and the unit is appended as its own view. Without animation, one TextView
     * shows the text followed by the unit at half size.
     */
    internal fun addPointTextView(cellBinding: CellPointCardBinding, component: PointCardLayout.PointComponent) {
        val pointContainer = cellBinding.pointContainer
        val text = component.text
        val unit = component.unit
        val textAppearance = component.textAppearance
        if (component.hasAnimation) {
            // 数値部分ごとにカウントアップ用の TextView を作る
            val matcher = Pattern.compile("(\\d{1,3}(,\\d{3})+)|(\\d+)").matcher(text)
            val animators = ArrayList<Animator>()
            var index = 0
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // Adds the plain text between the previous match and this one, if there is any.
                if (index < start) {
                    pointContainer.addView(createTextView(text.substring(index, start), textAppearance))
                    index = start
                }
                val pointString = text.substring(index, end)
                // measure(0, 0) measures the final number unconstrained, and the width is fixed to
                // that size. With END gravity, the shorter intermediate values stay right-aligned
                // and the row does not reflow while counting.
                val pointTextView = createTextView(pointString, textAppearance).apply {
                    gravity = Gravity.END
                    measure(0, 0)
                    layoutParams = ViewGroup.LayoutParams(measuredWidth, measuredHeight)
                }
                pointContainer.addView(pointTextView)
                // A number too large for Int fails to parse in createCountUpAnimation. That view
                // then simply shows its final text without animating.
                try {
                    animators.add(createCountUpAnimation(pointTextView, pointString))
                } catch (e: NumberFormatException) {
                }
                index = end
            }
            // Adds whatever follows the last match. If no digits matched, this single view holds
            // the whole text.
            if (index < text.length) {
                pointContainer.addView(createTextView(text.substring(index, text.length), textAppearance))
            }
            // Passing true makes createTextView use half the text size for the unit.
            pointContainer.addView(createTextView(unit, textAppearance, true))
            // All count-ups start at the same moment. When nothing matched, the set has no
            // animators to play.
            AnimatorSet().apply {
                playTogether(animators)
                start()
            }
        } else {
            val builder = SpannableStringBuilder().apply {
                append(text)
                append(unit)
                // The half-size span covers exactly the unit. With text "120" and unit "pt" it
                // spans indices 3 to 5. An empty unit gives an empty span.
                setSpan(RelativeSizeSpan(0.5f), text.length, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val textView = TextView(pointContainer.context).apply {
                setText(builder)
                setTextColor(textAppearance.color)
                setTextStyle(this, textAppearance.style)
                // Gravity is applied only in this non-animated branch. Animated views use END
                // gravity for numbers and none otherwise.
                gravity = textAppearance.align
                setTextSize(textAppearance.size)
            }
            pointContainer.addView(textView)
        }
    }

    /**
     * Subscribes to the code only after the view has a non-zero measured size. That size is used
     * as the encode size, so the generated bitmap fits the view pixel for pixel.
     */
    private fun setupBarcodeView(imageView: ImageView, barcodeLiveData: LiveData<PointCardLayout.Barcode?>) {
        // バーコードを imageView に設定する処理
        imageView.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    if (measuredWidth != 0 && measuredHeight != 0) {
                        barcodeLiveData.observe(
                            viewLifecycleOwner,
                            Observer { code ->
                                if (code != null) {
                                    // A null code or a type without a format falls through to
                                    // clearing the image.
                                    val format = code.type?.format
                                    if (format != null) {
                                        try {
                                            val pinCode = code.pinCode
                                            // Non-writer exceptions are wrapped in
                                            // WriterException. Either way, the outer catch logs
                                            // the failure and clears the image.
                                            val bitMatrix = try {
                                                MultiFormatWriter().encode(
                                                    pinCode,
                                                    format,
                                                    // ImageViewのサイズからbarcodeを作成
                                                    measuredWidth,
                                                    measuredHeight,
                                                    null
                                                )
                                            } catch (e: WriterException) {
                                                throw e
                                            } catch (e: Exception) {
                                                throw WriterException(e)
                                            }

                                            val width = bitMatrix.width
                                            val height = bitMatrix.height
                                            // Pixels are stored row by row. With width 300, the
                                            // module at column 5 and row 2 goes to index 2*300+5 =
                                            // 605.
                                            val pixels = IntArray(width * height)

                                            // 画素に１ドット分の色を設定する
                                            for (row in 0 until height) {
                                                val offset = row * width
                                                for (column in 0 until width) {
                                                    pixels[offset + column] = if (bitMatrix.get(column, row)) Color.BLACK else Color.WHITE
                                                }
                                            }

                                            // 後は画素数と画素を元にBitmap画像を作成し。
                                            val bitmap = Bitmap.createBitmap(
                                                width,
                                                height,
                                                Bitmap.Config.ARGB_8888
                                            )
                                            // A stride equal to the width means the rows are
                                            // packed back to back, matching the layout of the
                                            // pixels array.
                                            bitmap.setPixels(
                                                pixels,
                                                0,
                                                width,
                                                0,
                                                0,
                                                width,
                                                height
                                            )

                                            // ImageViewに張り付ける
                                            setImageBitmap(bitmap)
                                        } catch (ex: Exception) {
                                            // On any failure the previous image is removed, so a
                                            // stale code is never left showing.
                                            Log.e(logTag, "[setupBarcodeView] バーコード画像生成に失敗", ex)
                                            setImageDrawable(null)
                                        }

                                        // Skips the clearing below once a bitmap has been set or
                                        // the failure has already been handled.
                                        return@Observer
                                    }
                                }

                                // Reached when the code is null or has no format.
                                setImageDrawable(null)
                            }
                        )

                        // Removed only on the pass that registered the observer, so each setup
                        // call adds exactly one observer.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Commas are stripped before parsing, so "12,345" animates 0 to 12345 over 1000 ms. toInt
     * throws NumberFormatException above Int range, which addPointTextView catches. The delimiter
     * flag and the original string go to both listeners.
     */
    private fun createCountUpAnimation(textView: TextView, pointString: String): ValueAnimator {
        var point: String = pointString
        val containDelimiter: Boolean
        if (point.contains(",")) {
            containDelimiter = true
            point = point.replace(",", "")
        } else {
            containDelimiter = false
        }
        val endPoint = point.toInt()
        val startPoint = 0
        return ValueAnimator.ofInt(startPoint, endPoint).apply {
            duration = 1000
            addUpdateListener(CountUpUpdateListener(textView, containDelimiter, pointString))
            addListener(CountUpListener(textView, containDelimiter, pointString))
        }
    }

    /**
     * Produces a single-line view. With forUnit the text size is halved, for example 24 becomes
     * 12.
     */
    private fun createTextView(text: String, textAppearance: TextAppearance, forUnit: Boolean = false): TextView {
        return TextView(context).apply {
            setText(text)
            setTextColor(textAppearance.color)
            setTextStyle(this, textAppearance.style)
            maxLines = 1
            setTextSize(if (forUnit) textAppearance.size / 2 else textAppearance.size)
        }
    }
}

/** Shows [imageUrl] in the card background; with [blur] a strongly downscaled copy is shown, which the view's scaling blurs. */
@androidx.databinding.BindingAdapter("blur", "imageUrl")
fun setBlur(view: li.yapp.sdk.features.point2.presentation.view.customview.YLPointCardGlitterImageView, blur: Boolean, imageUrl: String?) {
    if (!blur) {
        loadImage(view, imageUrl)
        return
    }
    // Each side is divided by 16 and clamped to at least 1 pixel, so 800 by 20 becomes 50 by 1.
    // When no bitmap is returned, the image is cleared.
    li.yapp.sdk.view.binding.loadBitmap(imageUrl) { bitmap ->
        view.setImageBitmap(bitmap?.let { Bitmap.createScaledBitmap(it, maxOf(1, it.width / 16), maxOf(1, it.height / 16), true) })
    }
}
