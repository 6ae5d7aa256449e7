package org.lanvodex.marc;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A MARC record: a leader, a type, an id, and its control fields and data fields, each kept in the
 * order they were added.
 */
public class Record {

    private Leader leader;
    private String type;
    /**
     * A record id is an Integer, while field and subfield ids are Long.
     */
    private Integer id;
    private final List<ControlField> controlFields = new ArrayList<>();
    private final List<DataField> dataFields = new ArrayList<>();

    Record(Leader leader) {
        this.leader = leader;
    }

    public Leader getLeader() {
        return leader;
    }

    public void setLeader(Leader leader) {
        this.leader = leader;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Every field that is not a ControlField is cast to DataField and added to the data fields.
     */
    public void addVariableField(VariableField field) {
        if (field instanceof ControlField) {
            controlFields.add((ControlField) field);
        } else {
            dataFields.add((DataField) field);
        }
    }

    /**
     * This is the record's own list; changes to it change the record.
     */
    public List<ControlField> getControlFields() {
        return controlFields;
    }

    /**
     * @return the record's own list of data fields; changes to it change the record
     */
    public List<DataField> getDataFields() {
        return dataFields;
    }

    /**
     * @param tag field tag
     * @return a new list of the fields with that tag, control fields first
     */
    public List<VariableField> getVariableFields(String tag) {
        // Tags are compared with equals. Fields keep their added order within each kind.
        return Stream.concat(controlFields.stream(), dataFields.stream())
                .filter(field -> field.getTag().equals(tag))
                .collect(Collectors.toList());
    }

    /**
     * @param tag field tag
     * @return the first field with that tag, or null
     */
    public VariableField getVariableField(String tag) {
        // If a control field and a data field share a tag, the control field is returned.
        List<VariableField> fields = getVariableFields(tag);
        return fields.isEmpty() ? null : fields.get(0);
    }
}
