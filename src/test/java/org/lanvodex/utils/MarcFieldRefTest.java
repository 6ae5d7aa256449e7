/*
 * Checks parsing of "tag" and "tag$code" references, their equality and hashing, and that
 * malformed or null input is refused.
 */
package org.lanvodex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class MarcFieldRefTest {

    @Test
    void parsesReference() {
        MarcFieldRef ref = MarcFieldRef.of("245$a");

        assertEquals("245", ref.getTag());
        assertEquals('a', ref.getCode());
        assertTrue(ref.hasCode());
        assertEquals("245$a", ref.getRef());
        // Equality and hash come from tag and code, so the two-argument form matches the parsed
        // one.
        assertEquals(MarcFieldRef.of("245", 'a'), ref);
        assertEquals(MarcFieldRef.of("245", 'a').hashCode(), ref.hashCode());
        assertNotEquals(MarcFieldRef.of("245$b"), ref);
        assertFalse(MarcFieldRef.of("245").hasCode());
        // A blank code counts as no code.
        assertEquals(MarcFieldRef.of("245", ' '), MarcFieldRef.of("245"));
        assertTrue(MarcFieldRef.isMarcFieldRef("100$0"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"24", "24a", "245$ab", "245$a$b", "245$A", "$a"})
    void rejectsMalformedReference(String value) {
        assertFalse(MarcFieldRef.isMarcFieldRef(value));
        assertThrows(IllegalArgumentException.class, () -> MarcFieldRef.of(value));
    }

    @Test
    void rejectsNull() {
        assertFalse(MarcFieldRef.isMarcFieldRef(null));
        // A null tag is refused even with a valid code.
        assertThrows(IllegalArgumentException.class, () -> MarcFieldRef.of(null, 'a'));
    }
}
