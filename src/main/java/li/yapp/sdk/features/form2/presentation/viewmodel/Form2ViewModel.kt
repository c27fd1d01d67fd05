/*
 * View model for one form. It loads the layout once per id, exposes the pages, keeps the latest
 * device location and tracks validation errors for each input. Items report each value change and
 * each loss of focus. Both run the validator for the component's type and publish the result to
 * that component's message LiveData, which the items observe. The last component that failed is
 * kept as focusComponent and cleared when it passes. All LiveData values are set directly, so
 * callers must be on the main thread.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import android.app.Application
import android.location.Location
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository
import li.yapp.sdk.features.form2.data.Form2Repository
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputDateComponentValidator
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputSelectComponentValidator
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputTextComponentValidator
import timber.log.Timber

/** Holds the pages of one form and the validation state of its inputs, checked on each change and on leaving. */
class Form2ViewModel(
    application: Application,
    private val inputTextValidator: InputTextComponentValidator,
    private val inputSelectValidator: InputSelectComponentValidator,
    private val inputDateValidator: InputDateComponentValidator,
    private val repository: Form2Repository,
    @Suppress("UNUSED_PARAMETER") autoCompleteRepository: WebFormAutoCompleteRepository,
    @Suppress("UNUSED_PARAMETER") defaultManager: YLDefaultManager,
    @Suppress("UNUSED_PARAMETER") cookieManager: CookieManager,
) : AndroidViewModel(application) {

    private val _pages = MutableLiveData<List<FormLayoutInfo.Page>>()
    val pages: LiveData<List<FormLayoutInfo.Page>> = _pages

    private val _currentLocation = MutableLiveData<Location?>()
    val currentLocation: LiveData<Location?> = _currentLocation

    /** The input that must get focus when its page is shown (the last one left with errors). */
    var focusComponent: InputComponentInfo? = null
        /**
         * Changed only by publish.
         */
        private set

    /**
     * Holds one LiveData per component, made on first request by a view or by a validation, so a
     * view that subscribes before any change sees an empty list. Entries stay for the view model's
     * whole life.
     */
    private val errorMessages = mutableMapOf<InputComponentInfo, MutableLiveData<List<String>>>()
    /**
     * Id of the last requested form. It is set before the request finishes, so a failed load is
     * not retried for the same id.
     */
    private var formId: String? = null
    private var loading: Disposable? = null

    /** Loads form [id] once; a failure gives an empty page list. */
    fun load(id: String) {
        // A repeated call for the same id, as on view recreation, does nothing.
        if (formId == id) return
        formId = id
        // A different id cancels any load still running before the next one starts.
        loading?.dispose()
        // Results arrive on the main thread because LiveData.setValue requires it.
        loading = repository.getLayout(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _pages.value = it.pages }, {
                Timber.w(it, "form2 %s could not be loaded", id)
                // An empty list lets the pager show its message instead of pages.
                _pages.value = emptyList()
            })
    }

    /** [location] is null when no fix is known. */
    fun setCurrentLocation(location: Location?) {
        _currentLocation.value = location
    }

    fun errorMessageForComponent(info: InputComponentInfo): LiveData<List<String>> = messagesOf(info)

    /** The new value is already stored in [info]; [previousValue] is the one it replaced. */
    fun onComponentValueChanged(info: InputComponentInfo, @Suppress("UNUSED_PARAMETER") previousValue: String) {
        publish(info)
    }

    fun onComponentLostFocus(info: InputComponentInfo) {
        publish(info)
    }

    /**
     * Components of other types never report errors.
     */
    private fun validate(info: InputComponentInfo): List<String> = when (info) {
        is InputTextComponentInfo -> inputTextValidator.validate(info)
        is InputSelectComponentInfo -> inputSelectValidator.validate(info)
        is InputDateComponentInfo -> inputDateValidator.validate(info)
        else -> emptyList()
    }

    private fun messagesOf(info: InputComponentInfo) = errorMessages.getOrPut(info) { MutableLiveData(emptyList()) }

    private fun publish(info: InputComponentInfo) {
        val messages = validate(info)
        messagesOf(info).value = messages
        // For example: A fails, so focus is A; B fails, so focus moves to B; A is fixed and focus
        // stays B; B is fixed and focus clears.
        if (messages.isNotEmpty()) focusComponent = info else if (focusComponent === info) focusComponent = null
    }

    override fun onCleared() {
        // Cancels a load still running so it cannot deliver after the view model is cleared.
        loading?.dispose()
    }
}
