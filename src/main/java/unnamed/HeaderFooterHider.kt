package unnamed

import android.view.View

import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity

// Hides the book reader's header (mode 0) or footer (mode 1).
class HeaderFooterHider(
    val mode: Int,
    val target: YLBookReaderActivity
) :Runnable{

    override fun run(){
        // Modes other than 0 and 1 throw.
        when(mode){
            0 -> {
                target.binding.header.visibility=View.INVISIBLE
            }

            1 -> {
                target.binding.footer.visibility=View.INVISIBLE
            }
            else -> { throw NullPointerException() }
        }
    }
}
