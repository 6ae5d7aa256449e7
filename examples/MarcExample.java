/*
 * Builds one record with the fluent builder and runs it through the utility jobs in turn, printing
 * what each gives. Every job edits the same record in place, so each later step sees the earlier
 * edits.
 */
import java.util.Arrays;
import java.util.Collections;

import org.lanvodex.marc.Record;
import org.lanvodex.utils.MarcBuilder;
import org.lanvodex.utils.MarcData;
import org.lanvodex.utils.MarcExtractor;
import org.lanvodex.utils.MarcFieldRef;
import org.lanvodex.utils.MarcRecord;
import org.lanvodex.utils.MarcVisitor;

/**
 * Builds a small record, runs some of the library's jobs on it and prints what they give.
 */
public class MarcExample {

    public static void main(String[] args) {
        Record record = MarcBuilder.get()
                .addLeader("00714cam a2200205 a 4500")
                .newControlField("001", "12883376")
                .newDataField("100", '1', ' ').addSubfield('a', "Chabon, Michael")
                .newDataField("245", '1', '0').addSubfield('a', "Summerland").addSubfield('b', "a novel").addSubfield('c', " ")
                .newDataField("650").addSubfield('a', "Baseball")
                .newDataField("500").addSubfield('a', "Internal note")
                .newDataField("490").addSubfield('a', "")
                .build();

        // Index 1 is the 245, since the 100 was added first; this prints "title: Summerland : a
        // novel".
        System.out.println("title: " + MarcExtractor.joinSubfields(record.getDataFields().get(1), " : ", 'a', 'b'));

        MarcData.removeMarcFields(record, Arrays.asList(MarcFieldRef.of("500")));
        MarcData.convertMarcFields(record, Collections.singletonMap(MarcFieldRef.of("650"), MarcFieldRef.of("655")));
        // Drops the 490, whose only subfield is empty, and the blank 245$c, so it prints true.
        System.out.println("empty field removed: " + MarcRecord.cleanEmptyDataFields(record));

        // The 245 is still at index 1, as only later fields went, so this prints "Summerland /
        // Chabon, Michael".
        System.out.println("formatted: " + MarcData.getSubfieldDataFormatted("${self} / ${100$a}",
                record.getDataFields().get(1).getSubfield('a'), record));

        MarcRecord.assignIdentifiers(record, 1);
        // Numbered before copying, so the copy keeps the ids that the walk below prints.
        Record copy = MarcRecord.copyOf(record);
        System.out.println("copy, field by field:");
        MarcVisitor.visit(copy, (dataField, subfield) -> System.out.println(
                "  " + dataField.getId() + " " + dataField.getTag() + "$" + subfield.getCode() + " " + subfield.getData()));
        System.out.print("245$a and 100$a:");
        MarcVisitor.visit(copy, "245$a, 100$a", (dataField, subfield) -> System.out.print(" [" + subfield.getData() + "]"));
        System.out.println();
    }
}
