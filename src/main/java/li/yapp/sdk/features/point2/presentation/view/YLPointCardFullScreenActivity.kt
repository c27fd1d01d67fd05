package li.yapp.sdk.features.point2.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.util.YLGsonUtil

/**
 * Shows the "entry" extra (YLCommonEntry JSON) full screen, in the fragment the router picks for
 * its link ("custom" pages become [YLPointCardLoginFragment]); the fragment sets the result.
 */
@AndroidEntryPoint
class YLPointCardFullScreenActivity : Hilt_YLPointCardFullScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val entry = intent.getStringExtra("entry")?.let { YLGsonUtil.gson().fromJson(it, YLCommonEntry::class.java) }
        if (entry == null) {
            finish()
            return
        }
        val route = YLRouter.getFragmentClassWithArgument(this, entry.urlLink)
        val fragmentClass = route?.first?.takeIf { Fragment::class.java.isAssignableFrom(it) } ?: YLPointCardLoginFragment::class.java
        val fragment = fragmentClass.getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = YLRouter.createEntryBundle(this, entry, route?.second)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
