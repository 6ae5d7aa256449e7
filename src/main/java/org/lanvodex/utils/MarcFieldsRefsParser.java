/*
 * Turns a text list of field references into MarcFieldRef objects, one per subfield code, e.g.
 * "245$ab; 100$a" gives 245$a, 245$b and 100$a in that order.
 */
package org.lanvodex.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilizada para fazer o parser de um conjunto com referencias aos MarcFields e SubFields
 */
public class MarcFieldsRefsParser {

    /**
     * The regex allows one to three tag digits, but MarcFieldRef then rejects any tag not exactly
     * three long, so "45$a" throws IllegalArgumentException; a bare tag without $ fails the match.
     */
    private static final String MARC_FIELD_REF= "([0-9]{1,3})\\$([a-z0-9]+)";
    private static final Pattern VALUE_REGEX = Pattern.compile(MARC_FIELD_REF);

    private static final String REF_SPLITTERS = "[_#,; ]+";
    private static final Pattern SPLITTER_REGEX = Pattern.compile(REF_SPLITTERS);

    public static List<MarcFieldRef> parseMarcFieldsRefs(String marcFieldRefs) {
        assert marcFieldRefs != null && !marcFieldRefs.trim().isEmpty() : "[Assertion failed] - marcFieldRefs argument must not be null or an empty value";

        // A separator at the very start yields an empty first token, which fails the match and
        // throws.
        String[] tokens = SPLITTER_REGEX.split(marcFieldRefs);
        List<MarcFieldRef> parsedValues = new ArrayList<>();
        for (String token : tokens) {
            Matcher valueMatcher = VALUE_REGEX.matcher(token);
            if (!valueMatcher.matches()) {
                throw new IllegalArgumentException("Invalid marc field reference: '" + token + "'");
            }
            String tag = valueMatcher.group(1);
            String subfields = valueMatcher.group(2);
            for(int j = 0; j < subfields.length(); j++) {
                parsedValues.add(new MarcFieldRef(tag, subfields.charAt(j)));
            }
        }
        return parsedValues;
    }
}
