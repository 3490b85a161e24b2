package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver
import topicscompat.InlineExecutor
import topicscompat.TopicsRequestBuilder

abstract class TopicsClient(val topicsManager: TopicsManager) {
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestBuilder.configure(TopicsRequestBuilder.create()).build()
    }

    open suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        val topicsRequest = buildRequest(request)
        // Suspends until ContinuationReceiver resumes with the manager's result, turning the
        // callback API into a suspend call.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(topicsRequest, InlineExecutor(0), ContinuationReceiver(continuation))
        }
        // Each topic keeps its taxonomy version, model version and id in response order; an empty
        // list yields an empty response.
        return TopicsResponse(response.topics.map { topic ->
            TopicInfo(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
        })
    }
}
