/*
 * Supplies a fixed list of three search suggestions through the SearchSuggestionData contract that
 * the Room DAO also implements, so callers written against that contract get suggestions without
 * reading the database.
 */
package com.lanrenor.demo.weather.repository.mock

import com.lanrenor.common.data.database.AppDatabase
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.demo.weather.model.SearchSuggestion
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionData

import io.reactivex.Observable

import javax.inject.Inject

class MockRepo @Inject constructor(
    private val database: AppDatabase,
    private val api: ApiInterface,
    private val session: SessionPrefImpl
) : SearchSuggestionData {

    override fun getSearchSuggestions(): Observable<List<SearchSuggestion>> {
        // Emits this one list and then completes, with ids 0 to 2.
        return Observable.just(
            listOf(
                SearchSuggestion(0, "Zagreb"),
                SearchSuggestion(1, "Berlin"),
                SearchSuggestion(2, "London")
            )
        )
    }

    override fun saveSearchSuggestion(searchSuggestion: SearchSuggestion) {
    }
}
