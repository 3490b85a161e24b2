package sk.talberel.videocall.models

/**
 * Describes one user record by phone number, push token and public key, with platform flags and
 * optional contacts, state, VoIP token and a Twilio flag defaulting to true.
 */
data class FirebaseRestUser(
    val phoneNumber: String,
    val pushToken: String,
    val publicKey: String,
    val isHuawei: Boolean,
    val isIos: Boolean,
    val contacts: List<String> = emptyList(),
    val state: String = "",
    val voipToken: String = "",
    val twilio: Boolean = true,
)
