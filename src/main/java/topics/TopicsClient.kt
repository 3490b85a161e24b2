/*
 * Wraps the platform TopicsManager in a suspend function that returns the androidx topics types.
 * getTopics first maps the androidx request through buildRequest, which copies the SDK name and
 * observation flag into a platform request and can be overridden. It then awaits the manager's
 * callback and copies each platform topic into an androidx Topic.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.topics.Topic

abstract class TopicsClient(val topicsManager: TopicsManager) {
    open fun buildRequest(request: androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).setShouldRecordObservation(request.shouldRecordObservation).build()
    }

    open suspend fun getTopics(request: androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest): androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse {
        val topicsRequest = buildRequest(request)
        // Suspends until OutcomeReceiver resumes with the manager's result, turning the
        // callback API into a suspend call.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(topicsRequest, Runnable::run, continuation.asOutcomeReceiver())
        }
        // Topic fields are copied one for one in the same order: taxonomy version, model version,
        // topic id.
        return androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse(response.topics.map { topic ->
            Topic(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
        })
    }
}
