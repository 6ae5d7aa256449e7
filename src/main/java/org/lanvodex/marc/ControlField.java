package org.lanvodex.marc;

/**
 * A control field (00X): a tag and its data, with no subfields.
 */
public class ControlField extends VariableField {

    /**
     * There is no setter, so the data is fixed once the field is made.
     */
    private final String data;

    ControlField(String tag, String data) {
        super(tag);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
