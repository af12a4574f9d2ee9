/*
 * Room DAO that implements SearchSuggestionData over the searchsuggestion table; reads return the
 * latest rows as a stream and inserts replace any row with a conflicting key.
 */
package com.lanrenor.demo.weather.repository.searchsuggestion

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.lanrenor.demo.weather.model.SearchSuggestion

import io.reactivex.Observable

@Dao
interface SearchSuggestionDao : SearchSuggestionData {

    /**
     * Highest ids first, at most ten rows; Room re-emits the list whenever the table changes, so a
     * new save reaches existing subscribers.
     */
    @Query(
        "SELECT * FROM searchsuggestion " +
                "ORDER BY id DESC " +
                "LIMIT 10"
    )
    override fun getSearchSuggestions(): Observable<List<SearchSuggestion>>

    @Insert(onConflict = REPLACE)
    override fun saveSearchSuggestion(searchSuggestion: SearchSuggestion)
}
