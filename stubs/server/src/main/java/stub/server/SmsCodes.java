package stub.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * SMS verification codes, one per phone: six digits, valid for TTL_MS, at most MAX_TRIES wrong
 * guesses. A correct check marks the phone as verified for that purpose (type) for VERIFIED_MS, which
 * register, reset password and change phone then require. "Sending" prints the code on the console.
 */
public class SmsCodes {

    public static final long TTL_MS = 5 * 60 * 1000L;
    public static final long VERIFIED_MS = 30 * 60 * 1000L;
    public static final int MAX_TRIES = 5;

    public enum Check { OK, NONE, WRONG, EXPIRED }

    private static class Code {
        String code;
        String type;
        long expiresAt;
        int wrongTries;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final Map<String, Long> verified = new HashMap<String, Long>();

    public String send(String phone, String type, long now) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.type = type;
        c.expiresAt = now + TTL_MS;
        codes.put(phone, c);
        System.out.println("[stub-server] SMS to " + phone + " (type " + type + "): verification code " + c.code
                + ", valid " + (TTL_MS / 60000) + " minutes");
        return c.code;
    }

    /** The code last sent to the phone, or null (what the phone's owner reads on the console). */
    public String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /**
     * Checks a code sent for this purpose. A code is used once; too many wrong guesses end it; the
     * purpose ("type") must be the one it was sent for when the check names one.
     */
    public Check check(String phone, String code, String type, long now) {
        Code c = codes.get(phone);
        if (c == null || (type != null && c.type != null && !type.equals(c.type))) {
            return Check.NONE;
        }
        if (now > c.expiresAt) {
            codes.remove(phone);
            return Check.EXPIRED;
        }
        if (!c.code.equals(code == null ? null : code.trim())) {
            if (++c.wrongTries >= MAX_TRIES) codes.remove(phone);
            return Check.WRONG;
        }
        codes.remove(phone);
        verified.put(phone + "/" + c.type, now + VERIFIED_MS);
        return Check.OK;
    }

    /** Whether the phone passed a code check for this purpose lately; the mark is used up. */
    public boolean consumeVerified(String phone, String type, long now) {
        Long until = verified.remove(phone + "/" + type);
        return until != null && now <= until;
    }
}
