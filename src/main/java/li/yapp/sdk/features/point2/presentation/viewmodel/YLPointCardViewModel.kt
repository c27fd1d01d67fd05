package li.yapp.sdk.features.point2.presentation.viewmodel

import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import li.yapp.sdk.features.point2.data.YLPointCardRepository
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.domain.value.CardDesign
import li.yapp.sdk.features.point2.domain.value.CodeType

/**
 * State of the point card screen. The card is loaded from [url] once the fragment has measured
 * the card ([sizeFactor] scales the point texts) and is visible; a not-logged-in answer asks for
 * the login screen, failures show the error state with an offline/server-error message.
 */
class YLPointCardViewModel(
    application: Application,
    private val repository: YLPointCardRepository,
    private val cookieManager: CookieManager
) : AndroidViewModel(application), DefaultLifecycleObserver {

    sealed class Layout {
        object Portrait : Layout()
        object Hybrid : Layout()
        object Landscape : Layout()
    }

    // Screen, Mode, State and BrightnessState are abstract rather than sealed/enum: the fragment's
    // `when` statements over them have no null/else branch, which Kotlin 1.7+ rejects for sealed types.
    abstract class Screen {
        class NotLoggedIn(val authInfo: PointCardLayout.AuthInfo) : Screen()
        class FullScreen(val link: PointCardLayout.Link) : Screen()
        class BottomSheet(val link: PointCardLayout.Link) : Screen()
        class Exit(val immediately: Boolean) : Screen()
        /** Nothing open (after a full screen or bottom sheet closed). */
        object None : Screen()
    }

    abstract class Mode {
        /** An empty title means no connection, otherwise the server failed. */
        class Offline(val title: String) : Mode()
        object Maintenance : Mode()
        object Demo : Mode()
        object Normal : Mode()
    }

    abstract class State {
        object Loading : State()
        class Loaded(val info: PointCardLayout) : State()
        class Error(val info: PointCardLayout) : State()
    }

    abstract class BrightnessState {
        object ResetManual : BrightnessState()
        object SetManual : BrightnessState()
        object SetSystemManual : BrightnessState()
    }

    private val _layout = MutableLiveData<Layout>()
    val layout: LiveData<Layout> get() = _layout
    private val _firstGroup = MutableLiveData<PointCardLayout.Group?>()
    val firstGroup: LiveData<PointCardLayout.Group?> get() = _firstGroup
    private val _secondGroup = MutableLiveData<PointCardLayout.Group?>()
    val secondGroup: LiveData<PointCardLayout.Group?> get() = _secondGroup
    private val _thirdGroup = MutableLiveData<PointCardLayout.Group?>()
    val thirdGroup: LiveData<PointCardLayout.Group?> get() = _thirdGroup
    private val _barcode = MutableLiveData<PointCardLayout.Barcode?>()
    val barcode: LiveData<PointCardLayout.Barcode?> get() = _barcode
    private val _qrCode = MutableLiveData<PointCardLayout.Barcode?>()
    val qrCode: LiveData<PointCardLayout.Barcode?> get() = _qrCode
    private val _card = MutableLiveData<PointCardLayout.Entry>()
    val card: LiveData<PointCardLayout.Entry> get() = _card
    private val _screen = MutableLiveData<Screen>()
    val screen: LiveData<Screen> get() = _screen
    private val _mode = MutableLiveData<Mode>()
    val mode: LiveData<Mode> get() = _mode
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> get() = _state
    private val _brightnessState = MutableLiveData<BrightnessState>()
    val brightnessState: LiveData<BrightnessState> get() = _brightnessState

    /** Card width divided by 300 dp, set once by the fragment. */
    var sizeFactor: Float? = null
    var url: String = ""
    var isInTabBar: Boolean = false

    private var request: Disposable? = null
    private var loaded: PointCardLayout? = null
    private var visible = false

    /** Loads the card unless a load is running; a scroll menu page loads only while visible. */
    fun reloadData(isScrollMenuChild: Boolean, userVisibleHint: Boolean) {
        visible = !isScrollMenuChild || userVisibleHint
        if (!visible || request != null) return
        request = repository.load(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(it) }, { onError(it) })
    }

    fun resetBrightness() {
        visible = false
        setBrightness(BrightnessState.ResetManual)
    }

    fun onClickClose() {
        _screen.value = Screen.Exit(false)
    }

    fun openLink(link: PointCardLayout.Link) {
        leaveBrightness()
        _screen.value = if (link.bottomSheet) Screen.BottomSheet(link) else Screen.FullScreen(link)
    }

    fun onClosedFullScreenAndBottomSheet() {
        _screen.value = Screen.None
        applyBrightness()
    }

    /** After the login screen: cookies are kept on success; a cancelled login leaves the card. */
    fun finishLogin(isSignIn: Boolean, isMainActivity: Boolean) {
        if (isSignIn) {
            cookieManager.flush()
        } else if (isMainActivity || isInTabBar) {
            _state.value = State.Error(loaded ?: PointCardLayout())
        } else {
            _screen.value = Screen.Exit(true)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        applyBrightness()
    }

    override fun onPause(owner: LifecycleOwner) {
        setBrightness(BrightnessState.ResetManual)
    }

    override fun onCleared() {
        request?.dispose()
    }

    private fun onLoaded(layout: PointCardLayout) {
        request = null
        val auth = layout.auth
        if (auth != null) {
            leaveBrightness()
            _screen.value = Screen.NotLoggedIn(auth)
            return
        }
        // Compared with == (not an enum when), as Gson leaves an unknown name null.
        set(_mode, if (layout.status == PointCardLayout.Status.MAINTENANCE) Mode.Maintenance
            else if (layout.status == PointCardLayout.Status.DEMO) Mode.Demo else Mode.Normal)
        if (layout != loaded || _state.value !is State.Loaded) {
            loaded = layout
            val entry = scaled(layout.entry)
            _card.value = entry
            _barcode.value = known(entry.barcodeContent.barcode)
            _qrCode.value = known(entry.barcodeContent.qrCode)
            _firstGroup.value = entry.groups.getOrNull(0)
            _secondGroup.value = entry.groups.getOrNull(1)
            _thirdGroup.value = entry.groups.getOrNull(2)
            // Posted even when unchanged, so the content fragment rebinds the new values.
            _layout.value = if (entry.cardDesign == CardDesign.HYBRID) Layout.Hybrid
                else if (entry.cardDesign == CardDesign.LANDSCAPE) Layout.Landscape else Layout.Portrait
            _state.value = State.Loaded(layout)
        }
        applyBrightness()
    }

    private fun onError(e: Throwable) {
        request = null
        val message = e.message ?: ""
        // YLService reports HTTP failures as "HTTP <code> <url>"; other IO failures mean offline.
        val title = if (e is IOException && !message.startsWith("HTTP ")) "" else message.split(" ").take(2).joinToString(" ")
        _mode.value = Mode.Offline(title)
        _state.value = State.Error(loaded ?: PointCardLayout())
    }

    /** A missing code or type (an unknown name in the JSON) becomes UNKNOWN, which hides its view. */
    private fun known(code: PointCardLayout.Barcode?) =
        code?.copy(type = code.type ?: CodeType.UNKNOWN) ?: PointCardLayout.Barcode()

    private fun scaled(entry: PointCardLayout.Entry): PointCardLayout.Entry {
        val factor = sizeFactor ?: return entry
        return entry.copy(groups = entry.groups.map { group ->
            group.copy(components = group.components.map { component ->
                component.copy(point = component.point?.let { point ->
                    point.copy(textAppearance = point.textAppearance.copy(size = point.textAppearance.size * factor))
                })
            })
        })
    }

    private fun applyBrightness() {
        val screenOpen = _screen.value.let { it is Screen.NotLoggedIn || it is Screen.FullScreen || it is Screen.BottomSheet }
        if (visible && !screenOpen && loaded?.brightness == true) setBrightness(BrightnessState.SetManual)
    }

    /** Before another screen opens, a raised brightness goes back to the system level. */
    private fun leaveBrightness() {
        if (_brightnessState.value == BrightnessState.SetManual) setBrightness(BrightnessState.SetSystemManual)
    }

    private fun setBrightness(value: BrightnessState) = set(_brightnessState, value)

    private fun <T> set(data: MutableLiveData<T>, value: T) {
        if (data.value != value) data.value = value
    }
}
