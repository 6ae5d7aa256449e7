package org.lanvodex.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gerencia e faz o parser com os label de um campo marc
 *
 */
public class MarcParserLabel {

    /**
     * "245$a:$b-$c" gives ["245$a", "-245$b", "-245$c"]. The part before the colon is kept whole,
     * and each dash-separated piece containing $ gets '-' and the bare tag in front. Anything
     * after a second colon is ignored.
     */
    public String[] parserMarcLabel(String marcLabel) {

        List<String> valuesParser = new ArrayList<>();

        String tag;
        String[] extractTags = marcLabel.split(":");

        if (extractTags.length > 1) {

            tag = extractTags[0];
            valuesParser.add(tag);

            if (tag.contains("$")) {
                int index = tag.indexOf('$');
                tag = tag.substring(0, index);
            }

            String[] extractTagsExcludes = extractTags[1].split("-");

            for (String extractTagExclude : extractTagsExcludes) {
                // Adiciona as TAGs validas com prefixo '-' para validação do campo Marc
                if (extractTagExclude.contains("$")) {
                    valuesParser.add("-".concat(tag.concat(extractTagExclude)));
                }
            }
        } else {
            // With no colon, or nothing after it, the label is returned unchanged, so "245:"
            // yields ["245:"].
            valuesParser.add(marcLabel);
        }
        return valuesParser.toArray(new String[valuesParser.size()]);
    }
}
