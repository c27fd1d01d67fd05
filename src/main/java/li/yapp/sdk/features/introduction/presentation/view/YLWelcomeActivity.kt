package li.yapp.sdk.features.introduction.presentation.view

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class YLWelcomeActivity : Hilt_YLWelcomeActivity()
