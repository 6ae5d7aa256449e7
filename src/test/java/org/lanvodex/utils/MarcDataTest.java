/*
 * Checks the editing jobs: removing by reference, renaming tags and codes, adding or updating a
 * subfield, and filling ${...} templates. Each test edits its own fresh sample.
 */
package org.lanvodex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.lanvodex.marc.DataField;
import org.lanvodex.marc.Record;
import org.lanvodex.marc.Subfield;

class MarcDataTest {

    /**
     * A 245 with two $b subfields, so the tests can show that a code reference reaches every
     * match.
     */
    private static Record sample() {
        return MarcBuilder.get()
                .newControlField("001", "1")
                .newDataField("245").addSubfield('a', "Title").addSubfield('b', "Sub").addSubfield('b', "Sub2")
                .newDataField("500").addSubfield('a', "Note")
                .newDataField("650").addSubfield('a', "Fiction")
                .build();
    }

    @Test
    void removesFieldsAndSubfields() {
        Record record = sample();
        // 650 takes the whole field, 245$b takes both $b subfields, and 500$a leaves the 500 with
        // no subfields, after which it is gone too; the 001 control field is untouched.
        MarcData.removeMarcFields(record, Arrays.asList(MarcFieldRef.of("650"), MarcFieldRef.of("245$b"), MarcFieldRef.of("500$a")));

        assertEquals(1, record.getDataFields().size());
        DataField title = record.getDataFields().get(0);
        assertEquals("245", title.getTag());
        assertEquals(1, title.getSubfields().size());
        assertEquals("Title", title.getSubfield('a').getData());
        assertEquals(1, record.getControlFields().size());
    }

    @Test
    void convertsFields() {
        Record record = sample();
        Map<MarcFieldRef, MarcFieldRef> conversions = new LinkedHashMap<>();
        conversions.put(MarcFieldRef.of("650"), MarcFieldRef.of("655"));
        conversions.put(MarcFieldRef.of("245$b"), MarcFieldRef.of("245$c"));
        // The 650 is renamed where it stands, at index 2, and both 245$b become $c.
        MarcData.convertMarcFields(record, conversions);

        assertEquals("655", record.getDataFields().get(2).getTag());
        DataField title = record.getDataFields().get(0);
        assertEquals(0, title.getSubfields('b').size());
        assertEquals(2, title.getSubfields('c').size());
    }

    @Test
    void codeSentToAnotherTagFails() {
        Record record = sample();
        // A code reference must map to a code in the same tag.
        assertThrows(RuntimeException.class, () -> MarcData.convertMarcFields(record,
                Collections.singletonMap(MarcFieldRef.of("245$a"), MarcFieldRef.of("246$a"))));
    }

    @Test
    void addsOrUpdatesSubfield() {
        DataField title = sample().getDataFields().get(0);

        // The 245 has $a, so its data is replaced; it has no $c, so a new one is appended after
        // $a, $b, $b at index 3.
        Subfield updated = MarcData.addOrUpdateSubfield(title, 'a', "New title");
        Subfield added = MarcData.addOrUpdateSubfield(title, 'c', "Author");

        assertSame(title.getSubfield('a'), updated);
        assertEquals("New title", updated.getData());
        assertSame(title.getSubfields().get(3), added);
        assertEquals("Author", added.getData());
    }

    @Test
    void formatsSubfieldData() {
        Record record = sample();
        Subfield note = record.getDataFields().get(1).getSubfield('a');

        // Without the record ${245$a} stays as written; with it, ${245$b} takes the first $b,
        // "Sub", and the missing 100$a becomes empty.
        assertEquals("[Note] ${245$a}", MarcData.getSubfieldDataFormatted("[${self}] ${245$a}", note));
        assertEquals("Note: Title/Sub/", MarcData.getSubfieldDataFormatted("${self}: ${245$a}/${245$b}/${100$a}", note, record));
    }
}
