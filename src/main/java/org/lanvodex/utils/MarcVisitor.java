/*
 * Walks the data fields of a record and hands them, or their subfields, to caller callbacks,
 * optionally filtered by field references. Every subfield overload ends in the unfiltered subfield
 * walk at the bottom, which runs on the plain data-field walk. Filtering is done by a wrapper
 * callback that checks each tag and code against a SetOfMarcFieldRefs. The data-field overloads
 * that take labels look fields up by tag instead and skip control fields.
 */
package org.lanvodex.utils;

import java.util.List;

import org.lanvodex.marc.DataField;
import org.lanvodex.marc.Record;
import org.lanvodex.marc.Subfield;
import org.lanvodex.marc.VariableField;

/**
 * Utilizada para visitar todos os subfield de um Record Marc
 */
public class MarcVisitor {
    /**
     * Visit a subfield of a MarcRecord
     */
    public interface ISubfieldVisitor {
        void onSubfield(DataField dataField, Subfield subField);
    }

    public interface IDatafieldVisitor {
        void onDataField(DataField dataField);
    }

    public static void visit(Record record, String[] marcLabels, ISubfieldVisitor visitor) {
        if (null == record) {
            throw new IllegalArgumentException("Record can't have a null value");
        } else if (null == marcLabels) {
            throw new IllegalArgumentException("MarcLabels can't have a null value");
        } else if (null == visitor) {
            throw new IllegalArgumentException("Record can't have a null value");
        }
        SetOfMarcFieldRefs marcLabelsVisited = new SetOfMarcFieldRefs(marcLabels);
        visit(record, marcLabelsVisited, visitor);
    }

    /**
     * Visit the subfields of a MARC21 record that are referenced in marcLabelsVisited
     *
     * @param record
     * @param marcLabelsVisited
     * @param visitor
     */
    public static void visit(Record record, SetOfMarcFieldRefs marcLabelsVisited, ISubfieldVisitor visitor) {
        if (null == record) {
            throw new IllegalArgumentException("Record can't have a null value");
        } else if (null == marcLabelsVisited) {
            throw new IllegalArgumentException("SetOfMarcFieldRefs can't have a null value");
        } else if (null == visitor) {
            throw new IllegalArgumentException("Record can't have a null value");
        }
        // Visits follow record order, not label order, and each subfield is reported at most once
        // however the labels are ordered or repeated.
        visit(record, (DataField dataField, Subfield subfield) -> {
            // A MarcFieldRef is built for every subfield in the record, so a data field whose tag
            // is not three digits, or a subfield code outside lowercase letters and digits, makes
            // the whole visit throw IllegalArgumentException.
            if (marcLabelsVisited.contains(new MarcFieldRef(dataField.getTag(), subfield.getCode()))) {
                visitor.onSubfield(dataField, subfield);
            }
        });

    }

    /**
     * visit all subfields of a Marc21 Record into the selected Marc labels (ex: 042$a, 245$ba, 245$h)
     *
     * @param record
     * @param marcLabel comma separated Marc labels
     * @param visitor
     */
    public static void visit(Record record, String marcLabel, ISubfieldVisitor visitor) {
        visit(record, marcLabel.split(","), visitor);
    }

    public static void visit(Record record, IDatafieldVisitor visitor) {
        if (null == record) {
            throw new IllegalArgumentException("Record can't have a null value");
        } else if (null == visitor) {
            throw new IllegalArgumentException("Record can't have a null value");
        }
        for (DataField datafield : record.getDataFields()) {
            visitor.onDataField(datafield);
        }
    }

    public static void visit(Record record, String[] marcLabels, IDatafieldVisitor visitor) {
        if (null == record) {
            throw new IllegalArgumentException("Record can't have a null value");
        } else if (null == visitor) {
            throw new IllegalArgumentException("Record can't have a null value");
        }

        // Fields are visited label by label, so a field matched by two labels, e.g. "245$a,245$b"
        // on a 245 holding both codes, reaches the visitor twice.
        for (String marcLabel : marcLabels) {
            // An invalid label throws IllegalArgumentException after the fields for earlier labels
            // have already been visited.
            MarcFieldRef fieldRef = new MarcFieldRef(marcLabel.trim());
            List<VariableField> variableFields = record.getVariableFields(fieldRef.getTag());
            for (VariableField variableField : variableFields) {
                // Control fields with the tag are skipped; only data fields are visited.
                if (!(variableField instanceof DataField)) {
                    continue;
                }
                DataField datafield = (DataField) variableField;
                // With a code, the field is passed once if it holds at least one subfield with
                // that code, and the visitor receives the whole field, not just that subfield.
                if (fieldRef.hasCode()) {
                    if (null != datafield.getSubfield(fieldRef.getCode())) {
                        visitor.onDataField(datafield);
                    }
                } else {
                    visitor.onDataField(datafield);
                }
            }
        }
    }

    public static void visit(Record record, String marcLabel, IDatafieldVisitor visitor) {
        // Splits on commas; each label is trimmed before it is parsed, so "042$a, 245$b" works.
        visit(record, marcLabel.split(","), visitor);
    }

    public static void visit(Record record, ISubfieldVisitor visitor) {
        if (null == record) {
            throw new IllegalArgumentException("Record can't have a null value");
        } else if (null == visitor) {
            throw new IllegalArgumentException("Record can't have a null value");
        }
        // Subfields are reported field by field, each in its field's subfield order.
        visit(record, (DataField datafield) -> {
            for (Subfield subfield : datafield.getSubfields()) {
                visitor.onSubfield(datafield, subfield);
            }
        });
    }
}
