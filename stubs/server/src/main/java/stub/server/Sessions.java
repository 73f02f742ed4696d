package stub.server;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Cookie sessions. A session without an account holds what comes before a login (the image captcha
 * and the account a failed login tried); a login makes a session with the account and ends the
 * account's older sessions, whose cookies then answer "logged in elsewhere".
 */
public class Sessions {

    public static final String COOKIE = "JSESSIONID";

    public static class Session {
        public final String id;
        public Store.Account account;
        /** Text of the last image captcha shown to this session. */
        public String captcha;
        /** Account (phone) of the last failed login made with this session. */
        public String attemptedPhone;

        Session(String id, Store.Account account) {
            this.id = id;
            this.account = account;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private final Set<String> replaced = new HashSet<String>();

    public Session create(Store.Account account) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder id = new StringBuilder();
        for (byte x : b) id.append(String.format("%02X", x & 0xff));
        Session s = new Session(id.toString(), account);
        sessions.put(s.id, s);
        return s;
    }

    public Session find(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** Logs the account in on a new session; its other sessions are ended as replaced. */
    public Session login(Store.Account account) {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.account == account) {
                replaced.add(s.id);
                it.remove();
            }
        }
        return create(account);
    }

    public void end(String id) {
        if (id != null) sessions.remove(id);
    }

    /** Ends every session of the account (after a password reset). */
    public void endAll(Store.Account account) {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().account == account) it.remove();
        }
    }

    public boolean wasReplaced(String id) {
        return replaced.contains(id);
    }
}
