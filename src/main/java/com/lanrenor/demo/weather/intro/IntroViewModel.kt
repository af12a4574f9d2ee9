package com.lanrenor.demo.weather.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.common.scheduler.SchedulerProvider
import com.lanrenor.demo.weather.model.SearchSuggestion
import com.lanrenor.demo.weather.model.grpc.HelloResponse
import com.lanrenor.demo.weather.repository.grpc.GrpcRepo
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepo

import io.grpc.examples.helloworld.HelloRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class IntroViewModel @Inject constructor(
    schedulers: SchedulerProvider,
    private val searchSuggestionRepo: SearchSuggestionRepo,
    private val grpcRepo: GrpcRepo
) : BaseViewModel(schedulers) {

    private val _searchSuggestions = MutableLiveData<ResourceState<List<SearchSuggestion>>>()
    val searchSuggestions: LiveData<ResourceState<List<SearchSuggestion>>> = _searchSuggestions

    /**
     * Init runs in order with the property initializers, so _searchSuggestions must stay declared
     * above this block or the load would post to an uninitialized field.
     */
    init {
        loadSearchSuggestions()
    }

    private val _testData = MutableLiveData<ResourceState<HelloResponse>>()
    val testData: LiveData<ResourceState<HelloResponse>> = _testData

    private lateinit var publisherStreamToStream: PublishSubject<HelloRequest>
    private lateinit var publisherStreamToMessage: PublishSubject<HelloRequest>
    /**
     * Messages sent on each stream so far; each count is reset when its stream closes.
     */
    var streamToMessageCount = 0
    var streamToStreamCount = 0

    private fun loadSearchSuggestions() {
        observableCall(_searchSuggestions) {
            searchSuggestionRepo.getSearchSuggestions()
        }
    }

    fun saveSearchSuggestion(searchSuggestion: SearchSuggestion) {
        completableCallFromAction(_searchSuggestions) {
            searchSuggestionRepo.saveSearchSuggestion(searchSuggestion)
        }
    }

    fun testSingleSingle(city: String) {
        observableCall(_testData) {
            grpcRepo.testSingleMessageSingleResponse(buildRequest(city))
        }
    }

    fun testSingleStream(city: String) {
        observableCall(_testData) {
            grpcRepo.testSingleMessageStreamResponse(buildRequest(city))
        }
    }

    fun testStreamSingle(city: String) {
        streamToMessageCount += 1
        // Open a new client stream when none exists yet or the previous one has terminated
        if (!::publisherStreamToMessage.isInitialized || publisherStreamToMessage.hasComplete() || publisherStreamToMessage.hasThrowable()) {
            // PublishSubject does not replay, so a request emitted before the stream below
            // subscribes is lost; BUFFER holds requests emitted faster than the call consumes
            // them.
            publisherStreamToMessage = PublishSubject.create<HelloRequest>()
            observableCall(_testData) {
                grpcRepo.testStreamSingleResponse(publisherStreamToMessage.toFlowable(BackpressureStrategy.BUFFER))
            }
        }

        publisherStreamToMessage.onNext(buildRequest(city))
        // The sixth call sends its request and then ends the client stream; with the count reset,
        // the seventh call sees hasComplete() and opens a fresh stream.
        if (streamToMessageCount > 5) {
            publisherStreamToMessage.onComplete()
            streamToMessageCount = 0
        }
    }

    fun testStreamStream(city: String) {
        streamToStreamCount += 1
        // Open a new bidirectional stream when none exists yet or the previous one has terminated
        if (!::publisherStreamToStream.isInitialized || publisherStreamToStream.hasComplete() || publisherStreamToStream.hasThrowable()) {
            publisherStreamToStream = PublishSubject.create<HelloRequest>()
            observableCall(_testData) {
                grpcRepo.testStreamStreamResponse(publisherStreamToStream.toFlowable(BackpressureStrategy.BUFFER))
            }
        }

        publisherStreamToStream.onNext(buildRequest(city))
        // Same six-message cycle as testStreamSingle, with its own count so the two streams
        // close independently.
        if (streamToStreamCount > 5) {
            publisherStreamToStream.onComplete()
            streamToStreamCount = 0
        }
    }

    private fun buildRequest(request: String): HelloRequest = HelloRequest.newBuilder()
        .setName(request)
        .build()

    fun getHelloResponseList(): LiveData<List<HelloResponse>> = grpcRepo.getHelloResponses()
}
