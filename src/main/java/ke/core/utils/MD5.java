package ke.core.utils;

import java.security.MessageDigest;

/**
 * MD5 tool class
 */

public class MD5 {
    /**
     * Lower-case digits; the finished hash is upper-cased afterwards.
     */
    private static final String[] hexDigits = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * encrypt string by md5
     *
     * @param valueString value string
     */
    public static String encryptStrByMD5(String valueString) {
        return encodeByMD5(valueString);
    }

    /**
     * encrypt string by md5
     *
     * @param valueString value string
     */
    private static String encodeByMD5(String valueString) {
        // A null input gives null, as does any digest failure.
        if (valueString != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so non-ASCII input hashes according
                // to that encoding.
                return byteArrayToHexString(messageDigest.digest(valueString
                        .getBytes())).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * md5 tool class auxiliary method
     *
     * @param byteArray byte array
     */
    private static String byteArrayToHexString(byte[] byteArray) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < byteArray.length; ++i) {
            resultSb.append(byteToHexString(byteArray[i]));
        }
        return resultSb.toString();
    }

    /**
     * md5 tool class auxiliary method
     *
     * @param byteValue byte value
     */
    private static String byteToHexString(byte byteValue) {
        int n = byteValue;
        // Java bytes are signed; adding 256 maps -1 to 255 so the index stays within 0..255.
        if (n < 0) {
            n = 256 + n;
        }
        // Splits into two hex digits, e.g. 171 becomes 10 and 11, giving "ab".
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

}
