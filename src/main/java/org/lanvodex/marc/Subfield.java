package org.lanvodex.marc;

/**
 * A subfield of a data field: a code, its data, an id and a payload that the caller attaches.
 */
public class Subfield {

    private char code;
    private String data;
    /**
     * Null until an id is set.
     */
    private Long id;
    /**
     * The class never reads the payload. A record copy holds the same payload object, not a copy
     * of it.
     */
    private Object payload;

    Subfield(char code, String data) {
        this.code = code;
        this.data = data;
    }

    public char getCode() {
        return code;
    }

    public void setCode(char code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
