package auth;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified country and number of the signed-in user, kept by VerificationActivity and written
 * to the user's record in the database.
 */
public final class VerificationData {
    public final String regionCode;
    public final String phoneNumber;

    public VerificationData(String regionCode, String phoneNumber) {
        this.regionCode = regionCode;
        this.phoneNumber = phoneNumber;
    }

    /** The fields of the user's record ("users/<uid>") that verification sets. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("regionCode", regionCode);
        return map;
    }
}
