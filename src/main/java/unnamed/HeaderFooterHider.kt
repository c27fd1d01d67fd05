package unnamed

import android.view.View

import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity

// Hides the book reader's header (mode 0) or footer (mode 1).
class HeaderFooterHider(
    val mode: Int,
    val target: Any
) :Runnable{

    override fun run(){
        // Modes other than 0 and 1 throw, and a target that is not a YLBookReaderActivity fails
        // the cast.
        when(mode){
            0 -> {
                (target as YLBookReaderActivity).binding.header.visibility=View.INVISIBLE
            }

            1 -> {
                (target as YLBookReaderActivity).binding.footer.visibility=View.INVISIBLE
            }
            else -> { throw NullPointerException() }
        }
    }
}
