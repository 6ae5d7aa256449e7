/*
 * Checks the fluent builder: making a new record or a lone data field, failing when a subfield
 * comes before any data field, and adding to a record or field that already exists.
 */
package org.lanvodex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.lanvodex.marc.DataField;
import org.lanvodex.marc.Record;

class MarcBuilderTest {

    @Test
    void buildsNewRecord() {
        // The 245 is added before the 100, and the record keeps that order.
        Record record = MarcBuilder.get()
                .addLeader("00714cam a2200205 a 4500")
                .newControlField("001", "12883376")
                .newDataField("245", '1', '0').addSubfield('a', "Summerland").addSubfield('c', "Michael Chabon")
                .newDataField("100").addSubfield('a', "Chabon, Michael")
                .build();

        assertEquals("00714cam a2200205 a 4500", record.getLeader().marshal());
        assertEquals("12883376", record.getControlFields().get(0).getData());
        assertEquals(2, record.getDataFields().size());
        DataField title = record.getDataFields().get(0);
        assertEquals('1', title.getIndicator1());
        assertEquals("Michael Chabon", title.getSubfield('c').getData());
        // A data field made from a tag alone gets a blank second indicator.
        assertEquals(' ', record.getDataFields().get(1).getIndicator2());
    }

    @Test
    void subfieldBeforeAnyFieldFails() {
        // A subfield needs a current data field to go into.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> MarcBuilder.get().addSubfield('a', "x"));
        assertEquals(MarcBuilder.DATA_FIELD_ERROR_MESSAGE, e.getMessage());
    }

    @Test
    void editsExistingRecordAndField() {
        Record record = MarcBuilder.get().newDataField("245").addSubfield('a', "Title").build();
        DataField existing = record.getDataFields().get(0);
        DataField other = MarcBuilder.get().newDataField("650").addSubfield('a', "Fiction").buildDatafield();

        // in(record) appends to the given record and build returns that same object; addDataField
        // puts the given field in as is, after the new 500.
        Record edited = MarcBuilder.in(record).newDataField("500").addSubfield('a', "Note").addDataField(other).build();
        // Works on the field itself rather than a copy, so the new $b shows up in the record too.
        DataField changed = MarcBuilder.in(existing).addSubfield('b', "Subtitle").buildDatafield();

        assertSame(record, edited);
        assertEquals(3, record.getDataFields().size());
        assertEquals("Note", record.getDataFields().get(1).getSubfield('a').getData());
        assertSame(other, record.getDataFields().get(2));
        assertSame(existing, changed);
        assertEquals("Subtitle", existing.getSubfield('b').getData());
    }
}
