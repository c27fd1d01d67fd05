package li.yapp.sdk.di.preview

import dagger.hilt.android.AndroidEntryPoint

/** An empty injected host in which previews show Hilt fragments. */
@AndroidEntryPoint
class ForPreviewHiltFragmentActivity : Hilt_ForPreviewHiltFragmentActivity()
