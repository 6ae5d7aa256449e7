package org.lanvodex.utils;

import java.util.List;

import org.lanvodex.marc.DataField;
import org.lanvodex.marc.Subfield;

/**
 * Utilizada para extrair informações do MARC sem a necessidade da instanciação da classe
 *
 */
public class MarcExtractor {
    private MarcExtractor() {
    }

    /**
     * Cria uma string a partir do datafield e dos códigos informados. O separador será colocado entre os subfields contidos
     * no DataField.
     *
     * @param df        Data DataField existent
     * @param separator a separator between subfields values
     * @param codes     a list of subfield with the value selected
     * @return a new String
     */
    public static String joinSubfields(DataField df, String separator, char... codes) {
        if (df == null) {
            throw new IllegalArgumentException("DataField can't be a null value");
        }
        StringBuilder subfields = new StringBuilder();
        // Output follows the order of codes, not the field's order. Only the first subfield per
        // code is used, and absent codes add no separator: with $a "X" and no $c, codes a,c give
        // "X".
        for (char code : codes) {
            Subfield sf = df.getSubfield(code);
            if (null != sf) {
                // Whether a separator is added depends on the output length so far, so a leading
                // empty value gets none: values "" and "B" joined by ";" give "B".
                if (subfields.length() > 0) {
                    subfields.append(separator);
                }
                subfields.append(sf.getData());
            }
        }
        return subfields.toString();
    }

    /**
     * Cria uma string a partir da lista de subfields informada. O separador será colocado entre cada subfield informado.
     *
     * @param subfields the subfields whose values are joined
     * @param separator a separator between subfields values
     * @return a new String
     */
    public static String joinSubfields(List<Subfield> subfields, String separator) {
        if (subfields == null) {
            throw new IllegalArgumentException("List<Subfield> can't be a null value");
        }
        StringBuilder values = new StringBuilder();
        // Same rule here: ["", "B"] gives "B", but ["A", "", "B"] with "," gives "A,,B".
        for (Subfield subfield : subfields) {
            if (values.length() > 0) {
                values.append(separator);
            }
            values.append(subfield.getData());
        }
        return values.toString();
    }
}
