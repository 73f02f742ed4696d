/*
 * Stored passwords are hex MD5; matches trims the sent value and compares ignoring case, null
 * giving false.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords as the app sends them: com.jl.util.Encryptor.encrypt, the lower-case hex MD5 of the
 * UTF-8 password. The data file holds plain passwords; the store keeps them in this form.
 */
public final class Passwords {

    private Passwords() {
    }

    public static String encode(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the password the app sent matches the stored one. */
    public static boolean matches(String sent, String stored) {
        return sent != null && stored != null && sent.trim().equalsIgnoreCase(stored);
    }
}
