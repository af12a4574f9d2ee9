/*
 * Shows a city search screen with a text input, a radio group that picks one of four view-model
 * test calls, and a list of saved search suggestions. Pressing the add button runs the chosen test
 * for the typed city and saves the city as a suggestion. It then clears the input, hides the
 * keyboard and navigates to the weather pager with the city as its argument. Tapping a suggestion
 * copies its text into the input. bindUI connects the view model's suggestion LiveData to the
 * adapter and logs the first hello response.
 */
package com.lanrenor.demo.weather.intro

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.common.mvvm.BaseFragment
import com.lanrenor.common.mvvm.ResourceStateObserver
import com.lanrenor.demo.weather.intro.adapters.SearchSuggestionsAdapter
import com.lanrenor.demo.weather.model.SearchSuggestion
import com.lanrenor.streamlayersdk.R

class IntroFragment : BaseFragment() {
    private val viewModel: IntroViewModel by viewModels { viewModelFactory }

    /**
     * Created once per fragment instance and attached to the list again in each onViewCreated; a
     * tapped suggestion replaces the search field's text.
     */
    private var searchSuggestionAdapter = SearchSuggestionsAdapter {
        requireView().findViewById<EditText>(R.id.searchET).setText(it.suggestion)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.searchSuggestionsRV).run {
            layoutManager = LinearLayoutManager(view.context)
            adapter = searchSuggestionAdapter
            // Stops the list from splitting multi-touch events across rows, so two suggestions
            // cannot receive taps at the same moment.
            isMotionEventSplittingEnabled = false
        }

        requireView().findViewById<Button>(R.id.addSearchSuggestionBtn)
            .setOnClickListener {
                val searchET = requireView().findViewById<EditText>(R.id.searchET)
                // Blank or whitespace-only input does nothing: no test, no save and no navigation.
                if(searchET.text.toString().isBlank()) return@setOnClickListener

                // The text is not trimmed, so "  Paris" is tested, saved and passed on with its
                // spaces.
                val targetCity = searchET.text.toString()

                val radioGroup = requireView().findViewById<RadioGroup>(R.id.radioGroup)
                val radioButtonCheckedID = radioGroup.checkedRadioButtonId
                // With no button checked the id is -1 and no branch matches, so no test call is
                // made.
                when(radioButtonCheckedID) {
                    R.id.test1 -> {
                        viewModel.testSingleSingle(targetCity)
                    }
                    R.id.test2 -> {
                        viewModel.testSingleStream(targetCity)
                    }
                    R.id.test3 -> {
                        viewModel.testStreamSingle(targetCity)
                    }
                    R.id.test4 -> {
                        viewModel.testStreamStream(targetCity)
                    }
                }

                // Saved even when no test ran; Room assigns the id.
                viewModel.saveSearchSuggestion(
                    SearchSuggestion(
                        suggestion = targetCity
                    )
                )

                // Cleared before navigating so the field is empty when the user comes back to this
                // screen.
                searchET.text.clear()
                hideKeyboard(it)
                findNavController()
                    .navigate(
                        IntroFragmentDirections
                            .actionFragmentIntroToFragmentWeatherViewPager2(
                                city = targetCity
                            )
                    )
            }

        bindUI()
    }

    private fun bindUI() {
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed; null
        // success data is skipped and the list keeps its items.
        viewModel.searchSuggestions.observe(
            viewLifecycleOwner,
            ResourceStateObserver(
                view = this,
                onSuccess = {
                    it?.let { suggestions -> updateSearchSuggestionsRV(suggestions) }
                }
            )
        )

        viewModel.getHelloResponseList().observe(viewLifecycleOwner, Observer {
            // An empty list logs nothing; otherwise the first item's message and the list size are
            // logged.
            if(it.isNotEmpty()) {
                Log.d(
                    "IntroFragment",
                    "${it[0].message}, list size: ${it.size}")
            }
        })
    }

    private fun updateSearchSuggestionsRV(searchSuggestions: List<SearchSuggestion>) {
        searchSuggestionAdapter.setItems(searchSuggestions)
    }

    companion object {
        @JvmStatic
        fun newInstance() = IntroFragment()
    }
}
