/*
 * Edits a MARC record in place using MarcFieldRef references, and fills templates with subfield
 * text through StrSubstitutor. Removal and conversion each take a batch of references and apply
 * them one at a time. Each reference is a full pass over the record's data fields through an
 * iterator, so a field left with no subfields can be dropped in the same pass. A reference with a
 * blank code addresses whole fields, while one with a code addresses only the matching subfields.
 * The formatters resolve ${...} variables either from the current subfield alone or, through the
 * nested lookup, from other fields of the same record.
 */
package org.lanvodex.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.text.StrLookup;
import org.apache.commons.lang3.text.StrSubstitutor;
import org.lanvodex.marc.DataField;
import org.lanvodex.marc.Record;
import org.lanvodex.marc.Subfield;

/**
 * Utilizada para transformar um Record Marc
 *
 */
public class MarcData {

    private static final class StrLookupSubField extends StrLookup {

        private final Subfield subfield;
        private final Record context;
        private static final String SELF = "self";

        private StrLookupSubField(Subfield subfield, Record record) {
            this.subfield = subfield;
            this.context = record;
        }

        @Override
        public String lookup(String tagAndCode) {
            // Because the default is the empty string, a missing field or subfield is replaced by
            // nothing instead of leaving the ${...} text in place; a key that is not a valid
            // reference still throws IllegalArgumentException from the MarcFieldRef constructor.
            String value = "";

            if (SELF.equalsIgnoreCase(tagAndCode)) {
                value = subfield.getData();
            } else {
                // the key is a tag$code reference; the first matching subfield of the first field with that tag is used
                MarcFieldRef marcFieldRef = new MarcFieldRef(tagAndCode);
                @SuppressWarnings("unchecked")
                DataField datafield = (DataField) context.getVariableField(marcFieldRef.getTag());
                if (datafield != null) {
                    @SuppressWarnings("unchecked")
                    List<Subfield> subfields = datafield.getSubfields(marcFieldRef.getCode());
                    if (!subfields.isEmpty()) {
                        value = subfields.get(0).getData();
                    }
                }
            }
            return value;
        }
    }

    private MarcData() {
    }

    /**
     * Remove the referenced fields or subfields from the record
     *
     * @param record
     * @param removeMarcFieldRefs references to MARC fields
     */
    public static void removeMarcFields(Record record, List<MarcFieldRef> removeMarcFieldRefs) {
        for (MarcFieldRef marcFieldRef : removeMarcFieldRefs) {
            removeMarcField(record, marcFieldRef);
        }
    }

    private static void removeMarcField(Record record, MarcFieldRef marcFieldRef) {
        Iterator<DataField> iterator = record.getDataFields().iterator();
        while (iterator.hasNext()) {
            DataField dataField = iterator.next();
            String tagToRemove = marcFieldRef.getTag();
            if (dataField.getTag().equals(tagToRemove)) {
                char codeToRemove = marcFieldRef.getCode();
                // A blank code targets the whole field: "650" drops every 650 field, while "650$x"
                // removes only the x subfields and drops a 650 field only when that leaves it with
                // no subfields.
                if (codeToRemove != ' ') {
                    removeMarcSubfield(dataField, codeToRemove);
                    removeDataFieldIfEmpty(iterator, dataField);
                } else {
                    iterator.remove();
                }
            }
        }
    }

    private static void removeMarcSubfield(DataField dataField, char code) {
        for (Subfield subfield : dataField.getSubfields(code)) {
            if (subfield.getCode() == code) {
                dataField.removeSubfield(subfield);
            }
        }
    }

    /**
     * Convert a Marc Field values to another place inside the marcrecord
     *
     * @param record
     * @param convertMarcFieldRefs
     */
    public static void convertMarcFields(Record record, Map<MarcFieldRef, MarcFieldRef> convertMarcFieldRefs) {
        // Entries are applied in the map's iteration order, so with chained mappings such as 100
        // to 700 and 700 to 710 the outcome depends on that order.
        for (Map.Entry<MarcFieldRef, MarcFieldRef> tagCodesToConvert : convertMarcFieldRefs.entrySet()) {
            MarcFieldRef srcMarcFieldRef = tagCodesToConvert.getKey();
            MarcFieldRef dstMarcFieldRef = tagCodesToConvert.getValue();
            convertMarcField(record, srcMarcFieldRef, dstMarcFieldRef);
        }
    }

    private static void convertMarcField(Record record, MarcFieldRef srcMarcFieldRef, MarcFieldRef dstMarcFieldRef) {
        String srcTag = srcMarcFieldRef.getTag();
        String dstTag = dstMarcFieldRef.getTag();

        char srcCode = srcMarcFieldRef.getCode();
        char dstCode = dstMarcFieldRef.getCode();

        if (!srcTag.equals(dstTag) && srcCode != ' ') {
            // subfield codes can only be converted inside the same DataField
            throw new RuntimeException("Sorry, Code convert transformer only supported if are inside the same DataField");
        }

        Iterator<DataField> iterator = record.getDataFields().iterator();
        while (iterator.hasNext()) {
            DataField dataField = iterator.next();
            if (dataField.getTag().equals(srcTag)) {
                // With a blank source code the whole field is retagged, e.g. 650 to 651, and the
                // destination code is ignored; otherwise subfield codes are renamed in place, e.g.
                // 245$a to 245$b.
                if (srcCode == ' ') {
                    dataField.setTag(dstTag);
                } else {
                    convertSubfieldCode(dataField, srcCode, dstCode);
                }
                // Runs after either kind of conversion, so a matching field with no subfields is
                // removed even when it was only retagged.
                removeDataFieldIfEmpty(iterator, dataField);
            }
        }
    }

    private static void convertSubfieldCode(DataField dataField, char srcCode, char dstCode) {
        List<Subfield> subfields = dataField.getSubfields();
        for (Subfield subfield : subfields) {
            if (subfield.getCode() == srcCode) {
                subfield.setCode(dstCode);
            }
        }
    }


    private static void removeDataFieldIfEmpty(Iterator<DataField> iterator, DataField dataField) {
        if (dataField.getSubfields().size() == 0) {
            iterator.remove();
        }
    }

    /**
     * search if a subfield exists and add if does not exists
     *
     * @param df
     * @param code
     * @param data
     * @return Subfield modified or created
     */
    public static Subfield addOrUpdateSubfield(DataField df, char code, String data) {
        Subfield subfield = df.getSubfield(code);
        if (subfield != null) {
            subfield.setData(data);
        } else {
            // The builder is used only to append to df; the record it creates is never used. Since
            // no subfield with this code existed before, the lookup that follows finds the one
            // just added.
            DataField dataField = MarcBuilder.get().datafield(df).addSubfield(code, data).buildDatafield();
            subfield = dataField.getSubfield(code);
        }
        return subfield;
    }

    /**
     * Only ${self} is resolved here, case-sensitively through the map; other variables stay as
     * written, e.g. "[${self}] ${245$a}" with data "abc" gives "[abc] ${245$a}".
     */
    public static String getSubfieldDataFormatted(String dynamicExpression, Subfield subfield) {
        Map<String, String> map = new HashMap<>();
        map.put(StrLookupSubField.SELF, subfield.getData());
        StrLookup subfieldLookup = StrLookup.mapLookup(map);
        StrSubstitutor substitutor = new StrSubstitutor(subfieldLookup);
        return substitutor.replace(dynamicExpression);
    }

    /**
     * Every variable is resolved here: "${245$a} / ${SELF}" becomes the first 245 $a value, or
     * nothing if absent, then " / ", then this subfield's data.
     */
    public static String getSubfieldDataFormatted(String dynamicExpression, Subfield subfield, Record record) {
        StrLookup subfieldLookup = new StrLookupSubField(subfield, record);
        StrSubstitutor substitutor = new StrSubstitutor(subfieldLookup);
        return substitutor.replace(dynamicExpression);
    }
}
