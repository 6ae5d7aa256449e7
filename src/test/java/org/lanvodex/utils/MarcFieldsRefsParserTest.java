/*
 * Checks reading a list of references into single field refs.
 */
package org.lanvodex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MarcFieldsRefsParserTest {

    @Test
    void parsesList() {
        // Semicolons and commas both separate, spaces after them are allowed, and 245$ab expands
        // to 245$a then 245$b.
        assertEquals(Arrays.asList(MarcFieldRef.of("245$a"), MarcFieldRef.of("245$b"), MarcFieldRef.of("100$a"), MarcFieldRef.of("650$x")),
                MarcFieldsRefsParser.parseMarcFieldsRefs("245$ab;100$a, 650$x"));
    }

    @Test
    void badTokenFails() {
        // A tag with no code is refused inside a list.
        assertThrows(IllegalArgumentException.class, () -> MarcFieldsRefsParser.parseMarcFieldsRefs("245$a;100"));
        assertThrows(IllegalArgumentException.class, () -> MarcFieldsRefsParser.parseMarcFieldsRefs("24$a"));
    }
}
