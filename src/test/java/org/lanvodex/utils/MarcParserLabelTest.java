/*
 * Checks expanding a compact label into separate field labels.
 */
package org.lanvodex.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class MarcParserLabelTest {

    @Test
    void parsesLabel() {
        MarcParserLabel parser = new MarcParserLabel();

        // Later codes take the tag 245 and a leading '-': $b and $c become -245$b and -245$c.
        assertArrayEquals(new String[] {"245$a", "-245$b", "-245$c"}, parser.parserMarcLabel("245$a:$b-$c"));
        assertArrayEquals(new String[] {"245$a"}, parser.parserMarcLabel("245$a"));
    }
}
