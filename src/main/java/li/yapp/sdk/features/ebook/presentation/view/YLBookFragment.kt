/*
 * Lists the books at the tab's link by title and opens a tapped book through the router. The view
 * model loads the feed from tabbarLink's href. Each time a list arrives, the adapter and click
 * handler are rebuilt from that same list, so a tapped position always indexes the list being
 * shown.
 */
package li.yapp.sdk.features.ebook.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel
import li.yapp.sdk.model.gson.YLCommonEntry

/** The book list of a tab; a book opens through the router (reader for sku links, else detail). */
@AndroidEntryPoint
class YLBookFragment : Hilt_YLBookFragment() {
    private val viewModel: YLBookViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        viewModel.books.observe(viewLifecycleOwner, Observer { books ->
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, books.map { it.title.orEmpty() })
            list.setOnItemClickListener { _, _, position, _ ->
                books[position].url?.let { YLRouter.redirectToActivity(this, YLCommonEntry.makeFakeEntry(it)) }
            }
        })
        // Runs on every view creation, but the view model skips the request once it already holds
        // books.
        tabbarLink?._href?.let { viewModel.load(it) }
        return list
    }
}
