/*
 * Holds a push target as a type and a uri. Both getters pass their field through
 * StringUtils.formatString, while the setters store the raw value.
 */
package com.valrevan.app.vo.message;

import com.valrevan.app.parse.util.StringUtils;

public class PushUri {

    private String type;
    private String uri;

    public String getType() {
        return StringUtils.formatString( type );
    }

    public void setType( String type ) {
        this.type = type;
    }

    public String getUri() {
        return StringUtils.formatString( uri );
    }

    public void setUri( String uri ) {
        this.uri = uri;
    }

}
