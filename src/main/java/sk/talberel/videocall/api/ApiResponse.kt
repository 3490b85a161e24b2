package sk.talberel.videocall.api

import androidx.annotation.Keep
import ub.h_2
import vb.b_2

/**
 * Defaults let any field be missing from the response JSON.
 */
@Keep
data class ApiResponse(
    @b_2("status") val status: String = "",
    @b_2("message") val message: String = "",
    @b_2("data") val data: h_2 = h_2(),
)
