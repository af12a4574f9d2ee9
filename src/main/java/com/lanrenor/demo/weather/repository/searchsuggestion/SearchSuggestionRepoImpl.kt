/*
 * Serves search suggestions from the Room DAO behind the SearchSuggestionRepo contract. Reads go
 * through BaseRepo's oneSideCall, which turns the DAO stream into a ResourceState stream, while
 * writes go straight to the DAO.
 */
package com.lanrenor.demo.weather.repository.searchsuggestion

import com.lanrenor.common.data.database.AppDatabase
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.common.session.DevicePreferences
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.demo.weather.model.SearchSuggestion

import io.reactivex.Observable

import javax.inject.Inject

class SearchSuggestionRepoImpl @Inject constructor(
    private val database: AppDatabase,
    private val api: ApiInterface,
    private val session: SessionPrefImpl,
    private val devicePrefs: DevicePreferences
) : BaseRepo(database, api, session, devicePrefs), SearchSuggestionRepo {

    override fun getSearchSuggestions(): Observable<ResourceState<List<SearchSuggestion>>> {
        // Only a local source is passed to oneSideCall here, with no remote call and no store
        // step.
        return oneSideCall { database.searchSuggestionDao().getSearchSuggestions() }
    }

    override fun saveSearchSuggestion(searchSuggestion: SearchSuggestion) {
        // Runs synchronously on the caller's thread with no Rx wrapping, so the caller must pick
        // the thread; Room rejects main-thread queries unless the database is configured to allow
        // them.
        database.searchSuggestionDao().saveSearchSuggestion(searchSuggestion)
    }
}
