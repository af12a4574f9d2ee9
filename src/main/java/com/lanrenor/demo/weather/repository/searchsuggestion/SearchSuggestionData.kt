/*
 * Storage-level contract for search suggestions, implemented by the Room DAO and by MockRepo,
 * returning raw unwrapped results.
 */
package com.lanrenor.demo.weather.repository.searchsuggestion

import com.lanrenor.demo.weather.model.SearchSuggestion

import io.reactivex.Observable

interface SearchSuggestionData {
    fun getSearchSuggestions(): Observable<List<SearchSuggestion>>
    fun saveSearchSuggestion(searchSuggestion: SearchSuggestion)
}
