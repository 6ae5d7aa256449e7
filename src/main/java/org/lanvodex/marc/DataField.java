package org.lanvodex.marc;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A data field: a tag, two indicators and its subfields in order.
 */
public class DataField extends VariableField {

    /**
     * Indicators are final; to change them, make a new field.
     */
    private final char indicator1;
    private final char indicator2;
    private final List<Subfield> subfields = new ArrayList<>();

    DataField(String tag, char indicator1, char indicator2) {
        super(tag);
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
    }

    public char getIndicator1() {
        return indicator1;
    }

    public char getIndicator2() {
        return indicator2;
    }

    public void addSubfield(Subfield subfield) {
        subfields.add(subfield);
    }

    public void removeSubfield(Subfield subfield) {
        // Subfield keeps Object's equals, so this removes only this instance. Another subfield
        // with the same code and data stays.
        subfields.remove(subfield);
    }

    /**
     * @return the field's own list of subfields; changes to it change the field
     */
    public List<Subfield> getSubfields() {
        return subfields;
    }

    /**
     * @param code subfield code
     * @return a new list of the subfields with that code, in order
     */
    public List<Subfield> getSubfields(char code) {
        // Returns a new list, so removing from it leaves the field unchanged.
        return subfields.stream().filter(sf -> sf.getCode() == code).collect(Collectors.toList());
    }

    /**
     * @param code subfield code
     * @return the first subfield with that code, or null
     */
    public Subfield getSubfield(char code) {
        List<Subfield> found = getSubfields(code);
        return found.isEmpty() ? null : found.get(0);
    }
}
