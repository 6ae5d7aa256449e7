/*
 * Checks walking a record's data fields or subfields, in full or limited by labels given as one
 * string, an array or a prepared set, and that a null record is refused.
 */
package org.lanvodex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lanvodex.marc.Record;
import org.lanvodex.utils.MarcVisitor.IDatafieldVisitor;
import org.lanvodex.utils.MarcVisitor.ISubfieldVisitor;

class MarcVisitorTest {

    private final Record record = MarcBuilder.get()
            .newControlField("001", "1")
            .newDataField("042").addSubfield('a', "pcc")
            .newDataField("100").addSubfield('a', "Author")
            .newDataField("245").addSubfield('a', "Title").addSubfield('b', "Sub").addSubfield('h', "Medium").addSubfield('c', "Resp")
            .newDataField("650").addSubfield('x', "Topic")
            .build();
    /**
     * Both visitors append to this list; JUnit makes a new test instance per method, so each test
     * starts with it empty.
     */
    private final List<String> visited = new ArrayList<>();
    private final ISubfieldVisitor subfieldVisitor = (df, sf) -> visited.add(df.getTag() + "$" + sf.getCode());
    private final IDatafieldVisitor datafieldVisitor = df -> visited.add(df.getTag());

    @Test
    void visitsEveryDataFieldAndSubfield() {
        // Only data fields are visited, in record order; the 001 control field is skipped.
        MarcVisitor.visit(record, datafieldVisitor);
        assertEquals(Arrays.asList("042", "100", "245", "650"), visited);

        visited.clear();
        // Subfields come in the order stored, so 245$h precedes 245$c.
        MarcVisitor.visit(record, subfieldVisitor);
        assertEquals(Arrays.asList("042$a", "100$a", "245$a", "245$b", "245$h", "245$c", "650$x"), visited);
    }

    @Test
    void visitsDataFieldsByLabels() {
        // A bare tag visits its field; 100$a visits the 100, which has $a; 650$a skips the 650,
        // which has only $x. The 245 comes first, in label order.
        MarcVisitor.visit(record, "245,100$a,650$a", datafieldVisitor);
        assertEquals(Arrays.asList("245", "100"), visited);

        visited.clear();
        MarcVisitor.visit(record, "042$a, 245$b", datafieldVisitor);
        assertEquals(Arrays.asList("042", "245"), visited);
    }

    @Test
    void visitsSubfieldsByLabels() {
        List<String> expected = Arrays.asList("042$a", "245$a", "245$b", "245$h");

        // 245$ba and 245$h give the 245's $a, $b and $h in the field's own order; its $c is not
        // named and is skipped.
        MarcVisitor.visit(record, "042$a, 245$ba, 245$h", subfieldVisitor);
        assertEquals(expected, visited);

        visited.clear();
        MarcVisitor.visit(record, new String[] {"042$a", "245$ba", "245$h"}, subfieldVisitor);
        assertEquals(expected, visited);

        visited.clear();
        // A prepared set of the same labels gives the same visits.
        MarcVisitor.visit(record, new SetOfMarcFieldRefs(new String[] {"042$a", "245$ba", "245$h"}), subfieldVisitor);
        assertEquals(expected, visited);
    }

    @Test
    void nullRecordFails() {
        assertThrows(IllegalArgumentException.class, () -> MarcVisitor.visit(null, datafieldVisitor));
        assertThrows(IllegalArgumentException.class, () -> MarcVisitor.visit(null, subfieldVisitor));
        assertThrows(IllegalArgumentException.class, () -> MarcVisitor.visit(null, "245$a", subfieldVisitor));
        assertThrows(IllegalArgumentException.class, () -> MarcVisitor.visit(null, new String[] {"245"}, datafieldVisitor));
    }
}
