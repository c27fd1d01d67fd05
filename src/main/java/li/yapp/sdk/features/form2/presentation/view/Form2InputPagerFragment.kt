/*
 * Shows one form as swipeable pages and loads it through the view model, whose page list drives
 * the pager. The first emission hides the progress view, and an empty list shows the message view.
 * Selection reaches a page by two paths: the pager callback for pages that already exist, and a
 * child lifecycle callback for pages whose view is created later. Both paths find the page by the
 * tag FragmentStateAdapter gives it.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/**
 * Shows the pages of a form, one [Form2InputPageFragment] each, and tells the current page when it
 * is selected. The view model comes from the parent's (Hilt) factory.
 */
class Form2InputPagerFragment : Fragment() {

    /**
     * Scoped to this pager fragment and created on first access in onViewCreated, using the
     * factory returned below.
     */
    val viewModel: Form2ViewModel by lazy { ViewModelProvider(this).get(Form2ViewModel::class.java) }

    /**
     * Form2ViewModel takes validators and repositories in its constructor, so the parent's factory
     * is used whenever there is a parent.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        parentFragment?.defaultViewModelProviderFactory ?: super.getDefaultViewModelProviderFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page whose view appears after it was selected is told once its view exists.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Does nothing while this fragment has no view or pager.
                val current = view?.findViewById<ViewPager2>(R.id.form2_pager)?.currentItem ?: return
                // The identity check against the page tagged for the current position means only
                // the selected page is told.
                if (f is Form2InputPageFragment && f === pageFragment(current)) f.onSelected()
            }
        }, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_form2_input_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.form2_pager)
        val progress = view.findViewById<View>(R.id.form2_progress)
        val message = view.findViewById<View>(R.id.form2_message)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Null when that page fragment has not been created yet, and the lifecycle
                // callback tells it later.
                pageFragment(position)?.onSelected()
            }
        })

        viewModel.pages.observe(viewLifecycleOwner) { pages ->
            progress.visibility = View.GONE
            message.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
            // A new adapter is made only when the count changes, so an emission of the same size
            // keeps the existing page fragments. A fresh view has no adapter, so it always gets
            // one.
            if (pager.adapter?.itemCount != pages.size) pager.adapter = PageAdapter(this, pages.size)
        }
        // Runs on every view creation, and load returns early for an id it already has.
        viewModel.load(requireArguments().getString(ARGUMENT_ID).orEmpty())
    }

    /** FragmentStateAdapter tags each page fragment "f" + its item id (the position). */
    private fun pageFragment(position: Int) = childFragmentManager.findFragmentByTag("f$position") as? Form2InputPageFragment

    private class PageAdapter(fragment: Fragment, private val count: Int) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = count
        override fun createFragment(position: Int): Fragment = Form2InputPageFragment.newInstance(position)
    }

    companion object {
        private const val ARGUMENT_ID = "id"

        fun newInstance(id: String) = Form2InputPagerFragment().apply {
            arguments = Bundle().apply { putString(ARGUMENT_ID, id) }
        }
    }
}
