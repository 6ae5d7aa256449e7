package org.lanvodex.utils;

import java.util.HashSet;

/**
 * A set of references to MARC fields and subfields, made from labels such as "245$ba", which
 * stands for 245$b and 245$a.
 */
public class SetOfMarcFieldRefs extends HashSet<MarcFieldRef> {

    private static final long serialVersionUID = 1L;

    /**
     * @param marcLabels labels read together by MarcFieldsRefsParser, e.g. "042$a", "245$ba"
     */
    public SetOfMarcFieldRefs(String[] marcLabels) {
        // Labels are joined with commas and parsed as one list. One bad label throws
        // IllegalArgumentException. Duplicates collapse, and order is not kept.
        super(MarcFieldsRefsParser.parseMarcFieldsRefs(String.join(",", marcLabels)));
    }
}
