package li.yapp.sdk.features.point2.presentation.view

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel

/** The screen observer of [fragment]; PointCardResultCallback gets it as its target and reaches the fragment through it. */
abstract class YLPointCardScreenObserver(val fragment: YLPointCardFragment) : Observer<YLPointCardViewModel.Screen> {
    /**
     * The observer's screens start for a result once the fragment is created, when a fragment may no longer
     * register launchers; its calls get the launcher the fragment registered when it was built, with [callback].
     */
    @Suppress("UNUSED_PARAMETER")
    fun registerForActivityResult(
        contract: ActivityResultContract<Intent, ActivityResult>,
        callback: ActivityResultCallback<ActivityResult>
    ): ActivityResultLauncher<Intent> = fragment.resultLauncher.prepare(callback)
}

/** A StartActivityForResult launcher registered with [fragment] at its construction; each result goes to the callback of the last launch. */
class PointCardResultLauncher(fragment: Fragment) {
    private var callback: ActivityResultCallback<ActivityResult>? = null
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback?.onActivityResult(it)
    }

    fun prepare(callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> {
        this.callback = callback
        return launcher
    }
}
