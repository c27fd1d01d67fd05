/*
 * Hosts one form by inflating its layout and placing a Form2InputPagerFragment for the form id in
 * the pager container. The id passes through arguments both times and reads back as an empty
 * string when missing.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import li.yapp.sdk.R

/** The form screen for one form id; its root is the form content root, it hosts the pager. */
class Form2Fragment : Hilt_Form2Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_form2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager has already restored the pager fragment, so a new one
        // is added only on first creation.
        if (childFragmentManager.findFragmentById(R.id.form2_pager_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.form2_pager_container, Form2InputPagerFragment.newInstance(arguments?.getString(ARGUMENT_ID).orEmpty()))
                .commit()
        }
    }

    companion object {
        private const val ARGUMENT_ID = "id"

        @JvmStatic
        fun newInstance(id: String): Form2Fragment = Form2Fragment().apply {
            arguments = Bundle().apply { putString(ARGUMENT_ID, id) }
        }
    }
}
