package li.yapp.sdk.features.point2.presentation.view

import androidx.lifecycle.Observer
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel

/** The screen observer of [fragment]; PointCardResultCallback gets it as its target and reaches the fragment through it. */
abstract class YLPointCardFragmentObserveScreen1(val fragment: YLPointCardFragment) : Observer<YLPointCardViewModel.Screen>

/** The names PointCardResultCallback uses for the redirect runnables. */
typealias YLPointCardFragmentObserveScreen111 = LinkRedirectRunnable
typealias YLPointCardFragmentObserveScreen121 = ActivityResultRedirectRunnable
