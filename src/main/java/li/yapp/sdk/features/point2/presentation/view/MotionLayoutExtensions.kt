package li.yapp.sdk.features.point2.presentation.view

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter

/** transitionToEnd that runs [onEnd] once the end state is reached (ConstraintLayout 2.0 lacks this overload). */
internal fun MotionLayout.transitionToEnd(onEnd: Runnable) {
    val end = endState
    addTransitionListener(object : TransitionAdapter() {
        var done = false

        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            if (done) return
            done = true
            // Removed later: the listener list is being iterated right now.
            post { removeTransitionListener(this) }
            if (currentId == end) onEnd.run()
        }
    })
    transitionToEnd()
}
