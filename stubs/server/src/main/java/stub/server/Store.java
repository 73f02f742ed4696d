package stub.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's records, seeded from the data file (stubs/server/data.json): the persons known to the
 * social insurance registry (name, ID number, phone, real-name status...) and the app accounts
 * (phone, password as the app sends it, the ID card bound to the account). Registrations and changes
 * live in memory until the server stops.
 */
public class Store {

    /** A person of the registry. raw holds every field of the data file, for other services. */
    public static class Person {
        public String name;
        public String idNo;
        public String phone;
        /** "1": real-name verified, "0": not. */
        public String realNameStatus;
        public String personalType;
        public String privType;
        public String siCardNo;
        public String retireFlag;
        public Map<String, Object> raw = new LinkedHashMap<String, Object>();
    }

    /** An app account. */
    public static class Account {
        public String userId;
        public String phone;
        /** The password exactly as the app sends it (com.jl.util.Encryptor.encrypt of the plain one). */
        public String password;
        public String nickname;
        /** ID number of the bound person, or null. */
        public String boundIdNo;
        public String personalType;
        /** ID number of the person the account proved to be by a real-name check, or null. */
        public String realNameIdNo;
        /** The bank card of the account's real-name check by bank card, or null. */
        public String realBankCard;
        public int failedLogins;
        public boolean captchaPassed;
    }

    private final List<Person> persons = new ArrayList<Person>();
    private final Map<String, Account> accountsByPhone = new LinkedHashMap<String, Account>();
    private final Map<String, Object> data;
    private int nextUserId = 100001;

    @SuppressWarnings("unchecked")
    public Store(Path dataFile) throws IOException {
        this((Map<String, Object>) Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)));
    }

    @SuppressWarnings("unchecked")
    public Store(Map<String, Object> data) {
        this.data = data;
        Object list = data.get("persons");
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                Map<String, Object> m = (Map<String, Object>) o;
                Person p = new Person();
                p.raw = m;
                p.name = str(m, "name");
                p.idNo = str(m, "idNo");
                p.phone = str(m, "phone");
                p.realNameStatus = str(m, "realNameStatus") == null ? "0" : str(m, "realNameStatus");
                p.personalType = str(m, "personalType") == null ? "1" : str(m, "personalType");
                p.privType = str(m, "privType") == null ? "1" : str(m, "privType");
                p.siCardNo = str(m, "siCardNo");
                p.retireFlag = str(m, "retireFlag") == null ? "0" : str(m, "retireFlag");
                persons.add(p);
                // A person with a password has an app account under their phone.
                String password = str(m, "password");
                if (password != null && p.phone != null) {
                    Account a = createAccount(p.phone, Passwords.encode(password));
                    if (Boolean.TRUE.equals(m.get("bound"))) {
                        a.boundIdNo = p.idNo;
                        a.personalType = p.personalType;
                    }
                    if ("1".equals(p.realNameStatus)) {
                        a.realBankCard = str(m, "bankCard");
                    }
                    if (str(m, "nickname") != null) {
                        a.nickname = str(m, "nickname");
                    }
                }
            }
        }
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? null : String.valueOf(v);
    }

    /** The whole data file, for services that keep their own records in it. */
    public Map<String, Object> data() {
        return data;
    }

    public List<Person> persons() {
        return Collections.unmodifiableList(persons);
    }

    public Person personByIdNo(String idNo) {
        if (idNo == null) return null;
        for (Person p : persons) {
            if (idNo.equalsIgnoreCase(p.idNo)) return p;
        }
        return null;
    }

    public Account accountByPhone(String phone) {
        return phone == null ? null : accountsByPhone.get(phone);
    }

    public Account accountByUserId(String userId) {
        for (Account a : accountsByPhone.values()) {
            if (a.userId.equals(userId)) return a;
        }
        return null;
    }

    /** The account whose phone, or bound ID number, is the given user name. */
    public Account accountByLoginName(String name) {
        Account a = accountByPhone(name);
        if (a != null) return a;
        for (Account b : accountsByPhone.values()) {
            if (b.boundIdNo != null && b.boundIdNo.equalsIgnoreCase(name)) return b;
        }
        return null;
    }

    /** The account bound to this ID number, or null. */
    public Account accountBoundTo(String idNo) {
        for (Account b : accountsByPhone.values()) {
            if (b.boundIdNo != null && b.boundIdNo.equalsIgnoreCase(idNo)) return b;
        }
        return null;
    }

    public Account createAccount(String phone, String password) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.phone = phone;
        a.password = password;
        a.nickname = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        a.personalType = "0";
        accountsByPhone.put(phone, a);
        return a;
    }

    public void changePhone(Account a, String newPhone) {
        accountsByPhone.remove(a.phone);
        a.phone = newPhone;
        accountsByPhone.put(newPhone, a);
    }

    public Person boundPerson(Account a) {
        return personByIdNo(a.boundIdNo);
    }
}
