/*
 * A plain holder of the four values LoginRecordStore saves and reads back; it does no checking, so
 * any field may be null.
 */
package cn.common.core.security.record;

/**
 * The last successful login: phone, encrypted password, push client id and time; auto-login
 * sends it again.
 */
public class LoginRecord {

    private String phone;

    private String password;

    private String clientId;

    /**
     * Stays 0 when nothing was stored, since LoginRecordStore.getRecord reads it with 0 as the
     * default.
     */
    private long loginTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
