/*
 * Contract the app uses for suggestions; reads come wrapped in ResourceState, unlike the raw
 * stream from SearchSuggestionData.
 */
package com.lanrenor.demo.weather.repository.searchsuggestion

import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.demo.weather.model.SearchSuggestion

import io.reactivex.Observable

interface SearchSuggestionRepo {
    fun getSearchSuggestions(): Observable<ResourceState<List<SearchSuggestion>>>
    fun saveSearchSuggestion(searchSuggestion: SearchSuggestion)
}
