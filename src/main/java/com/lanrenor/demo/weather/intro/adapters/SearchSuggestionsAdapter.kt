/*
 * Shows search suggestions in a RecyclerView, inflating each row from one layout and putting the
 * suggestion text into its TextView. Each holder gets one click listener when it is created. The
 * listener looks up the item by the holder's current adapter position at click time, so a recycled
 * row reports the suggestion it shows now.
 */
package com.lanrenor.demo.weather.intro.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.demo.weather.model.SearchSuggestion
import com.lanrenor.streamlayersdk.R
import com.lanrenor.utils.adapters.GenericAdapter

class SearchSuggestionsAdapter(private val onSuggestionClick: (SearchSuggestion) -> Unit): GenericAdapter<SearchSuggestion>() {
    override fun getLayoutId(viewType: Int) = R.layout.search_suggestion_item

    override fun getViewHolder(
        view: View,
        viewType: Int
    ): GenericViewHolder<SearchSuggestion> {
        val viewHolder = SearchSuggestionViewHolder(
            view
        )

        // The listener is set here rather than in bind, so a holder keeps one listener however
        // often it is rebound.
        viewHolder.itemView.setOnClickListener {
            // A holder with no current item ignores the click.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onSuggestionClick(getItem(viewHolder.adapterPosition))
        }

        return viewHolder
    }

    inner class SearchSuggestionViewHolder(view: View):
            GenericViewHolder<SearchSuggestion>(view) {
        override fun bind(data: SearchSuggestion) {
            itemView.findViewById<TextView>(R.id.searchSuggestionTV).text = data.suggestion
        }
    }
}
