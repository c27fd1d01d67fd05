/*
 * Shows a point card whose MotionLayout animates the card into open, loading, error and close
 * states, with timed background images or a background video behind it. The view model drives the
 * screen: its screen, mode, state and brightness LiveData are observed in onViewCreated, and each
 * change picks a transition, opens a full-screen activity or a bottom sheet, shows a message or
 * sets window brightness. Loading needs the card's laid-out width, so loadCardWhenLaidOut waits
 * for layout before asking the view model to reload. The binding and the player live only between
 * onCreateView and onDestroyView, and currentMovieUrl records which video the player holds.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlin.math.abs
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.databinding.CellPointCardBackgroundImageBinding
import li.yapp.sdk.databinding.FragmentPointCardBinding
import li.yapp.sdk.features.point2.data.YLPointCardRepository
import li.yapp.sdk.features.point2.domain.value.CardDesign
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.support.YLExoPlayer
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.util.YLSnackbarUtil
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.binding.loadImage
import li.yapp.sdk.view.dialog.YLFragmentBaseBottomSheetDialog
import li.yapp.sdk.view.dialog.YLMessageDialog
import timber.log.Timber
import unnamed.PointCardResultCallback

@AndroidEntryPoint
class YLPointCardFragment : Hilt_YLPointCardFragment() {

    companion object {

        private val TAG = YLPointCardFragment::class.simpleName
    }

    private var binding: FragmentPointCardBinding? = null

    /**
     * Scoped to this fragment, so it outlives a single view; the binding, observers and lifecycle
     * registration are set up again for each new view.
     */
    val viewModel: YLPointCardViewModel by viewModels<YLPointCardViewModel>()

    @Inject
    lateinit var repository: YLPointCardRepository

    @Inject
    lateinit var cookieManager: CookieManager

    internal val resultLauncher = PointCardResultLauncher(this)

    private var backgroundJob: Job? = null

    private var currentMovieUrl: String? = null

    /**
     * Back does not pop anything here: it plays the end_open to end_close transition, and
     * cardTransition finishes the activity once that passes halfway. With no binding the press is
     * consumed and nothing happens.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding?.root?.let { motionLayout ->
                motionLayout.setTransition(R.id.end_open, R.id.end_close)
                motionLayout.transitionToEnd()
            }
        }
    }

    /**
     * Shifting each page back by its offset cancels ViewPager2's sliding, so pages stay stacked
     * and cross-fade instead: alpha is 1 at position 0, 0.5 at ±0.5 and 0 at ±1.
     */
    private val backgroundImageTransformer : ViewPager2.PageTransformer = ViewPager2.PageTransformer { page, position ->
        page.translationX = -position * page.width
        page.alpha = 1f - abs(position)
    }

    private val cardTransition = object : TransitionAdapter() {

        // Set on the first pass over halfway so the activity is finished once, even though
        // onTransitionChange keeps firing as progress runs on to 1; nothing in this file sets it
        // back to false.
        var isFinished : Boolean = false

        override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
        ) {
            super.onTransitionChange(motionLayout, startId, endId, progress)
            // Only the two transitions that start from end_open count; other transitions, such as
            // swipe to end_swipe after loading, pass through without finishing.
            if ((startId == R.id.end_open && endId == R.id.end_swipe || startId == R.id.end_open && endId == R.id.end_close) && progress >= .5f && !isFinished) {
                isFinished = true
                activity?.let {
                    it.finish()
                    it.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
        }
    }

    /**
     * 背景画像を設定します.
     * もし、すでに設定されている場合はそのまま返します.
     *
     * @param images
     */
    @MainThread
    private fun setupBackgroundImage(images: List<String>) {
        binding?.let { binding ->
            binding.backgroundImagePager.let { imagePager ->
                val adapter = imagePager.adapter as? BackgroundImageAdapter ?: BackgroundImageAdapter().also {
                    imagePager.adapter = it
                }

                // The list and the ticker are replaced only when the number of images changes; a
                // call with the same count keeps the current pages and the running ticker.
                if (adapter.images.size != images.size) {
                    adapter.images.clear()
                    adapter.images.addAll(images)
                    adapter.notifyDataSetChanged()

                    // 画像一覧が存在するのであれば、初回のアニメーションを開始するよう設定する
                    if (adapter.images.isNotEmpty()) {
                        // 初回が終わった時点でアニメーションを開始するよう、処理をポストする
                        imagePager.post {
                            // Checked again because the list can change between posting and
                            // running this block.
                            if (adapter.images.isNotEmpty()) {
                                // Starts in the middle of the endless range, and subtracting
                                // middle % size lands on a position that maps to the first image.
                                // With Int.MAX_VALUE items and 3 images, middle is 1073741823,
                                // which divides by 3, so paging starts there on images[0]; with
                                // one image the count is 1 and the position is 0.
                                val middle = adapter.itemCount / 2
                                imagePager.setCurrentItem(middle - middle % adapter.images.size, false)
                            }
                        }
                    }

                    // Stops the previous loop so only one ticker drives the pager at a time.
                    backgroundJob?.cancel()
                    // Launched in the view lifecycle scope, so the loop is cancelled when the view
                    // is destroyed.
                    backgroundJob = viewLifecycleOwner.lifecycleScope.launch {
                        // The first advance comes after 5 s, then one every 7 s on a fixed
                        // schedule; each 2 s drag fits inside that period.
                        val ticker = ticker(delayMillis = 7000L, initialDelayMillis = 5000L, mode = TickerMode.FIXED_PERIOD)
                        ticker.consumeEach {
                            // Animates from the pager width down to 0; feeding the differences to
                            // fakeDragBy drags the content by minus one full width, advancing one
                            // page. With a 1080 px pager the deltas add up to -1080 over 2 s.
                            val valueAnimator = ValueAnimator.ofFloat(imagePager.width.toFloat(), 0f)
                            var lastValue = imagePager.width.toFloat()
                            // beginFakeDrag must come before the first fakeDragBy, and endFakeDrag
                            // lets the pager settle on the page it reached.
                            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator) {
                                    imagePager.beginFakeDrag()
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    imagePager.endFakeDrag()
                                }
                            })
                            valueAnimator.addUpdateListener { animator ->
                                val value = animator.animatedValue as Float
                                // fakeDragBy takes a relative offset, so only the change since the
                                // previous frame is passed.
                                imagePager.fakeDragBy(value - lastValue)
                                lastValue = value
                            }
                            valueAnimator.duration = 2000L
                            valueAnimator.start()
                        }
                    }
                }
            }
        }
    }

    @MainThread
    private fun setupPlayer(url: String) {
        // An empty url means no video, so any current player is dropped.
        if (url.isEmpty()) {
            releasePlayer()
        } else if (url == currentMovieUrl) {
            resumePlayer()
        } else {
            releasePlayer()

            context?.let { context ->
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
                // When the extension yields no MIME type, "application/json" is passed to the
                // player instead.
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                binding?.backgroundPlayer?.let { playerView ->
                    playerView.player = YLExoPlayer.createPlayer(
                            context,
                            url,
                            type ?: "application/json",
                            object : Player.EventListener {
                                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}

                                override fun onSeekProcessed() {}

                                override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

                                override fun onPlayerStateChanged(
                                        playWhenReady: Boolean,
                                        playbackState: Int
                                ) {
                                    // Once shown, the view stays visible until releasePlayer hides
                                    // it again.
                                    if (playWhenReady && playbackState == Player.STATE_READY) {
                                        // 背景画像の上に表示されてしまうため、再生が開始された時点で表示する
                                        binding?.let {
                                            it.backgroundPlayer.visibility = View.VISIBLE
                                        }
                                    }
                                }

                                override fun onRepeatModeChanged(repeatMode: Int) {}

                                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

                                override fun onPlayerError(error: ExoPlaybackException?) {}

                                override fun onLoadingChanged(isLoading: Boolean) {}

                                override fun onPositionDiscontinuity(reason: Int) {}

                                override fun onTimelineChanged(
                                        timeline: Timeline?,
                                        manifest: Any?,
                                        reason: Int
                                ) {}
                            },
                            YLExoPlayer.Companion.VideoType.PointVideo
                    )
                }
            }
        }

        // Records the url from whichever branch ran; the next call compares against it, and
        // onPause, resumePlayer and releasePlayer check it for null.
        currentMovieUrl = url
    }

    @MainThread
    private fun releasePlayer() {
        // Does nothing when no url is recorded, so a second call in a row has no effect.
        if (currentMovieUrl != null) {
            binding?.backgroundPlayer?.let { playerView ->
                playerView.player?.release()

                playerView.player = null
                playerView.visibility = View.GONE
            }

            // Clearing the url makes the next setupPlayer build a new player even for the same
            // url.
            currentMovieUrl = null
        }
    }

    /**
     * Counterpart of onPause: it turns playWhenReady back on for the existing player and never
     * creates one.
     */
    private fun resumePlayer() {
        if (currentMovieUrl != null) {
            binding?.backgroundPlayer?.let { playerView ->
                playerView.player?.apply {
                    playWhenReady = true
                }
            }
        }
    }

    private fun loadCardWhenLaidOut() {
        binding?.let { binding ->
            with(binding.card) {
                // The card's width is only valid after layout; while the card is not laid out or a
                // layout is pending, the work waits for the next layout pass.
                if (!isLaidOut || isLayoutRequested) {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Removed first so the listener fires once, not on every later
                            // relayout.
                            v.removeOnLayoutChangeListener(this)
                            val defaultPx: Float = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    300f,
                                    this@YLPointCardFragment.resources.displayMetrics
                            )
                            if (viewModel.sizeFactor == null) {
                                // sizeFactor is the card width relative to a 300 dp design width,
                                // and it is computed only once per view model. At density 3.0, 300
                                // dp is 900 px, so a 1080 px card gives 1.2.
                                viewModel.sizeFactor = v.width.toFloat() / defaultPx
                            }
                            // The reload tells the view model whether this page is a scroll menu
                            // child and whether it is currently visible.
                            viewModel.reloadData(isScrollMenuChild(), userVisibleHint)
                        }
                    })
                } else {
                    val defaultPx: Float = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            300f,
                            this@YLPointCardFragment.resources.displayMetrics
                    )
                    if (viewModel.sizeFactor == null) {
                        viewModel.sizeFactor = width.toFloat() / defaultPx
                    }
                    viewModel.reloadData(isScrollMenuChild(), userVisibleHint)
                }
            }
        }
    }

    private fun showModeMessage(mode: YLPointCardViewModel.Mode) {
        when (mode) {
            is YLPointCardViewModel.Mode.Offline -> {
                // An empty title picks the offline text; any title is shown with the server error
                // text instead.
                val messageId = if (mode.title.isEmpty()) {
                    R.string.point_card_message_offline
                } else {
                    R.string.point_card_message_server_error
                }
                YLMessageDialog.newInstance(
                        mode.title,
                        getString(messageId),
                        getString(android.R.string.ok)
                ).show(childFragmentManager, "")

            }
            YLPointCardViewModel.Mode.Maintenance -> {
                // Snackbars attach to the parent fragment's view; with no parent view the message
                // is dropped.
                parentFragment?.view?.let {
                    YLSnackbarUtil.createSnackbar(it, R.string.point_card_message_maintenance, Snackbar.LENGTH_LONG).show()
                }
            }
            YLPointCardViewModel.Mode.Demo -> {
                parentFragment?.view?.let {
                    YLSnackbarUtil.createSnackbar(it, R.string.point_card_message_demo, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState")

        return FragmentPointCardBinding.inflate(inflater, container, false).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            // The view model gets the tab bar url and isInTabBar before it is bound, so the
            // bindings see them from the start.
            binding.viewModel = viewModel.apply {
                url = tabbarLink._href
                isInTabBar = isTabBarChild()
            }
            binding.root.setTransitionListener(cardTransition)
            binding.backgroundImagePager.setPageTransformer(backgroundImageTransformer)
            // Touch paging is off, so only the ticker's fake drags move the pager.
            binding.backgroundImagePager.isUserInputEnabled = false
            // Observers and helpers reach the view only through this nullable field, so they do
            // nothing once onDestroyView clears it.
            this.binding = binding
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released before the binding is cleared, because releasePlayer reaches the player through
        // the binding.
        releasePlayer()
        // Undoes the addObserver in onViewCreated, so a new view does not register the view model
        // twice.
        viewLifecycleOwner.lifecycle.removeObserver(viewModel)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so onResume can continue with the same player.
        if (currentMovieUrl != null) {
            binding?.backgroundPlayer?.player?.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        resumePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("[onViewCreated] view=$view, savedInstanceState=$savedInstanceState")

        viewModel?.let { viewModel ->
            viewLifecycleOwner.lifecycle.addObserver(viewModel)

            // Registered on the parent fragment manager for the redirect request key and tied to
            // this fragment's lifecycle. The view model is told that the full-screen page or
            // bottom sheet closed, whether or not a url came back.
            parentFragmentManager.setFragmentResultListener("REQUEST_KEY_REDIRECT_TRANSITION", this) { _, result ->
                viewModel.onClosedFullScreenAndBottomSheet()

                val url = result.getString("EX_TRANSITION_URL")
                // A non-empty EX_TRANSITION_URL is redirected from the main activity; when another
                // activity hosts this fragment, that activity is finished.
                if (url.isNullOrEmpty().not()) {
                    (activity?.application as? YLApplication)
                            ?.runOnMainActivity(YLApplication.MainActivityRunnable { mainActivity ->
                                YLRedirectConfig.from(mainActivity).fakeEntry(url).redirect()
                            })
                    if (activity !is YLMainActivity) {
                        activity?.finish()
                    }
                }
            }
        }

        // distinctUntilChanged stops an equal screen value from opening the same activity or sheet
        // twice.
        viewModel.screen.distinctUntilChanged().observe(viewLifecycleOwner, object : YLPointCardScreenObserver(this@YLPointCardFragment) {
            override fun onChanged(screen: YLPointCardViewModel.Screen?) {
                when (screen) {
                    is YLPointCardViewModel.Screen.NotLoggedIn -> {
                        // ログイン画面を表示する
                        val intent = Intent(requireContext(), YLPointCardFullScreenActivity::class.java)
                        // The login page is opened as a fake entry built from the auth info's url
                        // and MIME type, serialised to JSON in the "entry" extra.
                        val link = YLLink().apply {
                            this._href = screen.authInfo.loginUrl
                            this._type = screen.authInfo.mimeType
                        }
                        val entity = YLCommonEntry.makeFakeEntry(link)
                        intent.putExtra("entry", YLGsonUtil.gson().toJson(entity))
                        // A new launcher is registered for each NotLoggedIn screen, and
                        // PointCardResultCallback handles its result.
                        registerForActivityResult(
                                ActivityResultContracts.StartActivityForResult(),
                                PointCardResultCallback(0, this)
                        ).launch(intent)
                    }
                    is YLPointCardViewModel.Screen.FullScreen -> {
                        val intent = Intent(context, YLPointCardFullScreenActivity::class.java)
                        val entity = YLCommonEntry.makeFakeEntry(screen.link.url)
                        intent.putExtras(bundleOf("entry" to YLGsonUtil.gson().toJson(entity)))
                        registerForActivityResult(
                                ActivityResultContracts.StartActivityForResult(),
                                PointCardResultCallback(1, this)
                        ).launch(intent)
                    }
                    is YLPointCardViewModel.Screen.BottomSheet -> {
                        // Shown on the parent fragment manager, whose redirect result is read by
                        // the listener registered above.
                        YLFragmentBaseBottomSheetDialog.newInstance(screen.link.url).also {
                            it.show(parentFragmentManager, it.tag)
                        }
                    }
                    is YLPointCardViewModel.Screen.Exit -> {
                        // With immediately set, the activity finishes without animation; otherwise
                        // the close transition runs and cardTransition finishes it halfway
                        // through.
                        if (screen.immediately) {
                            activity?.finish()
                        } else {
                            binding?.root?.let {
                                it.setTransition(R.id.end_open, R.id.end_close)
                                it.transitionToEnd()
                            }
                        }
                    }
                }
            }
        })

        viewModel.mode.observe(viewLifecycleOwner, object : Observer<YLPointCardViewModel.Mode> {
            override fun onChanged(mode: YLPointCardViewModel.Mode?) {
                // スクロールメニュー子の場合は、visibilityが変更された時点でメッセージを表示する
                if (isScrollMenuChild() && userVisibleHint || !isScrollMenuChild()) {
                    // When this check fails for a hidden scroll menu child, setUserVisibleHint
                    // shows the current mode once the page becomes visible.
                    showModeMessage(mode!!)
                }
            }
        })

        binding?.let { binding ->
            viewModel.state.observe(viewLifecycleOwner, object : Observer<YLPointCardViewModel.State> {
                override fun onChanged(state: YLPointCardViewModel.State?) {
                    when (state) {
                        YLPointCardViewModel.State.Loading -> {
                            // Starts the data load, which waits for the card's layout before
                            // reloading.
                            loadCardWhenLaidOut()
                            // Posted to the main looper, so the transition is set after this
                            // observer callback returns.
                            Handler().post(Runnable {
                                binding.root.let { motionLayout ->
                                    motionLayout.setTransition(R.id.start_open, R.id.loading)
                                    motionLayout.transitionToEnd(Runnable {
                                        // loading アニメーション完了後 現状のstateがLoadingであれば（Error時は何もしない)
                                        if (viewModel.state.value is YLPointCardViewModel.State.Loading) {
                                            // loadingアニメーションでアニメーション幅に差ができた場合の対応処理として swipeに一定のアニメーションで遷移させる
                                            motionLayout.setTransition(R.id.swipe, R.id.end_swipe)
                                            // Because this transition starts from swipe rather
                                            // than end_open, cardTransition does not finish the
                                            // activity on it.
                                            motionLayout.transitionToEnd()
                                        }
                                    })
                                }
                            })
                        }
                        is YLPointCardViewModel.State.Loaded -> {
                            // カードの情報を設定する
                            setupBackgroundImage(state.info.appearance.imageUrls)
                            binding.backgroundAppearance = state.info.appearance
                            binding.close.setColorFilter(state.info.closeButton.appearance.color)
                            // An empty movieUrl removes any video, so only the images show.
                            setupPlayer(state.info.appearance.movieUrl)

                            // アニメーションさせる
                            with(binding) {
                                root.setTransition(R.id.start_open, R.id.end_open)
                                root.transitionToEnd()
                            }
                            // ポイントカードのレイアウトが固定の場合はアニメーションサイズを変更する
                            if (isScrollMenuChild() && state.info.entry.cardDesign == CardDesign.PORTRAIT) {
                                binding.let { binding ->
                                    for (id in binding.root.constraintSetIds) {
                                        binding.root.getConstraintSet(id)?.let { constraintSet ->
                                            constraintSet.setDimensionRatio(binding.card.id, "300:380")
                                            constraintSet.setDimensionRatio(binding.cardSpace.id, "300:380")
                                            constraintSet.applyTo(binding.root)
                                        }
                                    }
                                }
                            }
                            // TabBar子の場合はCloseボタンを非表示にする
                            if (isTabBarChild()) {
                                binding.let {
                                    // Disabling the point_card_close transition stops the close
                                    // gesture as well as hiding the button.
                                    it.root.getTransition(R.id.point_card_close).setEnable(false)
                                    it.close.visibility = View.GONE
                                }
                            }
                        }
                        is YLPointCardViewModel.State.Error -> {
                            // エラー画面のアニメーションに変更する
                            with(binding) {
                                root.setTransition(R.id.start_open, R.id.error)
                                root.transitionToEnd()
                            }

                            setupBackgroundImage(state.info.appearance.imageUrls)
                            binding.backgroundAppearance = state.info.appearance
                            binding.close.setColorFilter(state.info.closeButton.appearance.color)
                            setupPlayer(state.info.appearance.movieUrl)

                            // TabBar子の場合はCloseボタンを非表示にする
                            if (isTabBarChild()) {
                                binding.let {
                                    // Only the button is hidden here; the Loaded branch also
                                    // disables the close transition.
                                    it.close.visibility = View.GONE
                                }
                            }
                            parentFragment?.view?.let {
                                // The snackbar is created with only the parent fragment's view and
                                // nothing more.
                                YLSnackbarUtil.createSnackbar(it).show()
                            }
                        }
                    }
                }
            })
        }

        viewModel.brightnessState.observe(viewLifecycleOwner, object : Observer<YLPointCardViewModel.BrightnessState> {
            override fun onChanged(brightnessState: YLPointCardViewModel.BrightnessState?) {
                // Each branch needs both a context and the activity window; when either is
                // missing, or the state is null, the window is left unchanged.
                context?.let { context ->
                    val window = activity?.window
                    if (window != null) {
                        when (brightnessState) {
                            YLPointCardViewModel.BrightnessState.ResetManual -> {
                                val layoutParams = window.attributes
                                // Removing the override makes the window follow the system
                                // brightness again.
                                layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                                window.attributes = layoutParams
                            }
                            YLPointCardViewModel.BrightnessState.SetManual -> {
                                val layoutParams = window.attributes
                                // 1f is full brightness for this window only.
                                layoutParams.screenBrightness = 1f
                                window.attributes = layoutParams
                            }
                            YLPointCardViewModel.BrightnessState.SetSystemManual -> {
                                val systemBrightness = Settings.System.getInt(
                                        context.contentResolver, Settings.System.SCREEN_BRIGHTNESS
                                )
                                window.attributes = window.attributes.apply {
                                    // The setting is stored as 0–255 and the window expects 0–1; a
                                    // system value of 128 gives about 0.5.
                                    screenBrightness = systemBrightness.toFloat() / 255.0f
                                }
                            }
                        }
                    }
                }
            }
        })

        // The content fragment is added once; a view made again keeps the one the child manager restored.
        if (childFragmentManager.findFragmentById(R.id.card_content_container) == null) childFragmentManager.commit {
            add(R.id.card_content_container, YLPointCardContentFragment.newInstance())
        }

        // Registered with the view lifecycle, so the callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Becoming visible loads the card and shows any mode message the mode observer held back;
        // becoming hidden asks the view model to reset brightness.
        if (isVisibleToUser) {
            loadCardWhenLaidOut()
            viewModel.mode.value?.let { mode ->
                showModeMessage(mode)
            }
        } else {
            viewModel.resetBrightness()
        }
    }

    /** Called by PointCardResultCallback after a successful login: loads the card again. */
    fun onLoginSuccess() {
        loadCardWhenLaidOut()
    }

    /**
     * Endless pager adapter: with more than one image it reports Int.MAX_VALUE items, and each
     * position maps to an image by modulo.
     */
    class BackgroundImageAdapter : RecyclerView.Adapter<BackgroundImageViewHolder>() {

        val images = mutableListOf<String>()

        override fun getItemCount(): Int =
                when (images.size) {
                    // Zero or one image gives an exact count, so a single image cannot be paged
                    // past.
                    0 -> 0
                    1 -> 1
                    else -> Int.MAX_VALUE
                }

        override fun onBindViewHolder(holder: BackgroundImageViewHolder, position: Int) {
            // With 3 images, position 1073741825 binds images[2].
            holder.bind(images[position % images.size])
            if (images.size > 1) {
                // The slow zoom runs only when images rotate.
                holder.startAnimation()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundImageViewHolder {
            val binding = CellPointCardBackgroundImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BackgroundImageViewHolder(binding)
        }
    }

    class BackgroundImageViewHolder(
            val binding: CellPointCardBackgroundImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @MainThread
        fun bind(image: String) {
            binding.backgroundImage.loadImage(image)
        }

        @MainThread
        fun startAnimation() {
            // Scales the image to 1.3 over 9 s at constant speed.
            binding.backgroundImage.animate()
                    .setDuration(9000L)
                    .setInterpolator(LinearInterpolator())
                    .scaleX(1.3f)
                    .scaleY(1.3f)
                    .start()
        }
    }
}
