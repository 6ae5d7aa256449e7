/*
 * Checks joining subfield data with a separator, by chosen codes or from a list, and that a null
 * field or list is refused.
 */
package org.lanvodex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lanvodex.marc.DataField;
import org.lanvodex.marc.Subfield;

class MarcExtractorTest {

    @Test
    void joinsSubfields() {
        DataField title = MarcBuilder.get().newDataField("245")
                .addSubfield('a', "Title").addSubfield('b', "Sub").addSubfield('c', "Author").buildDatafield();

        // Output follows the codes as given, c then a; the absent 'x' adds neither text nor
        // separator.
        assertEquals("Author / Title", MarcExtractor.joinSubfields(title, " / ", 'c', 'x', 'a'));
        assertEquals("Title;Sub;Author", MarcExtractor.joinSubfields(title.getSubfields(), ";"));
    }

    @Test
    void nullFails() {
        // The casts pick which overload receives the null.
        assertThrows(IllegalArgumentException.class, () -> MarcExtractor.joinSubfields((DataField) null, ",", 'a'));
        assertThrows(IllegalArgumentException.class, () -> MarcExtractor.joinSubfields((List<Subfield>) null, ","));
    }
}
