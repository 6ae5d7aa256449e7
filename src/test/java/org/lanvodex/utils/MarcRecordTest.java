/*
 * Checks record housekeeping: removing empty subfields and fields, numbering the record and its
 * fields, and copying a record. Each test starts from its own sample, whose 245$b is blank and
 * whose 500 holds only an empty and a null subfield.
 */
package org.lanvodex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.lanvodex.marc.DataField;
import org.lanvodex.marc.Record;
import org.lanvodex.marc.Subfield;

class MarcRecordTest {

    private static Record sample() {
        return MarcBuilder.get()
                .addLeader("00714cam a2200205 a 4500")
                .newControlField("001", "12883376")
                .newDataField("245", '1', '0').addSubfield('a', "Title").addSubfield('b', " ")
                .newDataField("500").addSubfield('a', "").addSubfield('b', null)
                .build();
    }

    @Test
    void cleansEmptySubfieldsAndFields() {
        Record record = sample();

        // The blank 245$b and the whole 500 go, so it returns true; a second run finds nothing and
        // returns false.
        assertTrue(MarcRecord.cleanEmptyDataFields(record));
        assertEquals(1, record.getDataFields().size());
        assertEquals(1, record.getDataFields().get(0).getSubfields().size());
        assertFalse(MarcRecord.cleanEmptyDataFields(record));
        assertFalse(MarcRecord.isEmptySubfield(record.getDataFields().get(0).getSubfield('a')));
    }

    @Test
    void assignsIdentifiers() {
        Record record = sample();
        // The record takes 7; data fields are numbered 1 and 2 in order, and the lone control
        // field follows with 3.
        MarcRecord.assignIdentifiers(record, 7);

        assertEquals(Integer.valueOf(7), record.getId());
        assertEquals(Long.valueOf(1), record.getDataFields().get(0).getId());
        assertEquals(Long.valueOf(2), record.getDataFields().get(1).getId());
        assertEquals(Long.valueOf(3), record.getControlFields().get(0).getId());
        assertEquals(Long.valueOf(2), record.getDataFields().get(1).getSubfields().get(1).getId());
    }

    @Test
    void copiesRecord() {
        Record record = sample();
        record.setType("Bibliographic");
        // Numbered and given a type and payload first, so the copy can be checked for carrying
        // them over.
        MarcRecord.assignIdentifiers(record, 7);
        record.getDataFields().get(0).getSubfield('a').setPayload("payload");

        Record copy = MarcRecord.copyOf(record);

        assertNotSame(record, copy);
        assertEquals("00714cam a2200205 a 4500", copy.getLeader().marshal());
        assertEquals("Bibliographic", copy.getType());
        assertEquals(Integer.valueOf(7), copy.getId());
        assertEquals("12883376", copy.getControlFields().get(0).getData());
        assertEquals(Long.valueOf(3), copy.getControlFields().get(0).getId());
        DataField title = copy.getDataFields().get(0);
        // Fields are new objects, not the original ones.
        assertNotSame(record.getDataFields().get(0), title);
        assertEquals("245", title.getTag());
        assertEquals('0', title.getIndicator2());
        Subfield a = title.getSubfield('a');
        assertEquals("Title", a.getData());
        assertEquals(Long.valueOf(1), a.getId());
        // The payload is the same object, not a copy.
        assertSame(record.getDataFields().get(0).getSubfield('a').getPayload(), a.getPayload());

        a.setData("Changed");
        // Editing the copy's subfield leaves the original's data as it was.
        assertEquals("Title", record.getDataFields().get(0).getSubfield('a').getData());
        // A null record copies to null.
        assertNull(MarcRecord.copyOf(null));
    }

    @Test
    void copiesBuiltRecordWithoutLeader() {
        Record copy = MarcRecord.copyOf(MarcBuilder.get().newDataField("245").addSubfield('a', "Title").build());

        // A record built with no addLeader call still has a 24-character leader, and its id stays
        // null as it was never numbered.
        assertEquals(24, copy.getLeader().marshal().length());
        assertNull(copy.getId());
    }
}
