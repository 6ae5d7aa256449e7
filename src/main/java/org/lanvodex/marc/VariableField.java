package org.lanvodex.marc;

/**
 * The common type of control fields and data fields: a tag and an id.
 */
public abstract class VariableField {

    private String tag;
    /**
     * Null until set. Data fields are numbered before control fields.
     */
    private Long id;

    VariableField(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The tag can change, so a field can be renamed in place.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
