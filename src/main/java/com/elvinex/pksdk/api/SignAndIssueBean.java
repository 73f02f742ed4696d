/*
 * Both fields stay null until set, so check bind_type before choosing a page and return_url before
 * loading it.
 */
package com.elvinex.pksdk.api;

/**
 * Decrypted reply of an issue request: which page continues the signing (bind_type RSB or HNRS)
 * and its address.
 */
public class SignAndIssueBean {
    private String bind_type;
    private String return_url;

    public String getBind_type() {
        return bind_type;
    }

    public void setBind_type(String bind_type) {
        this.bind_type = bind_type;
    }

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }
}
