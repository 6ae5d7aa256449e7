package org.lanvodex.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reference to a data field tag and, optionally, a subfield code
 * <p>
 *
 */
public class MarcFieldRef {

    /**
     * Valor sentinela para um Data Field que não contém um Code
     */
    private static final char EMPTY_CODE = ' ';

    /**
     * Define o padrão esperado para um Tag
     */
    private static final Pattern TAG_PATTERN = Pattern.compile("[0-9]{3}");

    /**
     * Armazena o Tag do DataField
     */
    private final String tag;

    /**
     * Armazena o Code do SubField
     */
    private final char code;

    /**
     * Inicia um novo objeto a partir dos parâmetros fornecidos
     *
     * @param tagAndCode - Tag e Code
     * @return Instância inicializada dos parâmetros
     */
    public static MarcFieldRef of(String tagAndCode) {
        return new MarcFieldRef(tagAndCode);
    }

    /**
     * Inicia um novo objeto a partir dos parâmetros fornecidos
     *
     * @param tag  - Tag
     * @param code - Code
     * @return Instância inicializada dos parâmetros
     */
    public static MarcFieldRef of(String tag, char code) {
        return new MarcFieldRef(tag, code);
    }

    /**
     * Verifica se os parâmetros informados resultam em um valor Marc válido.
     *
     * @param value - valor para validação
     * @return boolean - True o valor é Marc, False caso contrário
     */
    public static boolean isMarcFieldRef(String value) {
        boolean valid;
        try {
            // Valid means the one-argument constructor accepts the value. Null or malformed text
            // returns false instead of throwing.
            new MarcFieldRef(value); // Faz a prova se é válida ou não
            valid = true;
        } catch (IllegalArgumentException e) {
            valid = false;
        }
        return valid;
    }

    /**
     * Cria uma nova instância
     *
     * @param tag  - Tag
     * @param code - Code
     */
    public MarcFieldRef(String tag, char code) {
        // Space is an accepted code and means no subfield, so of("245", ' ') equals of("245").
        checkValidTag(tag);
        this.tag = tag;
        checkValidCode(code);
        this.code = code;
    }

    /**
     * Cria uma nova instância a partir de uma referência no formato tag ou tag$code
     *
     * @param tagAndCode
     */
    public MarcFieldRef(String tagAndCode) {
        if (null == tagAndCode) {
            throw new IllegalArgumentException("tagAndCode parameter can't be null");
        }

        // split drops trailing empty parts, so "245$" has one part and gets no code. "$a" leaves
        // an empty tag that fails the tag check, and "245$ab" and "245$a$b" are rejected.
        String[] tagCodeParts = tagAndCode.split("\\$");
        switch (tagCodeParts.length) {
            case 1:
                this.code = EMPTY_CODE;
                break;
            case 2:
                if (tagCodeParts[1].length() != 1) {
                    throw new IllegalArgumentException("Invalid tag+code:" + tagAndCode);
                } else {
                    char code = tagCodeParts[1].charAt(0);
                    checkValidCode(code);
                    this.code = code;
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid tag+code:" + tagAndCode);
        }
        // The tag is checked after the code, so when both are invalid the code error is the one
        // reported.
        checkValidTag(tagCodeParts[0]);
        this.tag = tagCodeParts[0];
    }

    /**
     * Obtém o Tag
     *
     * @return Tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * Obtém o Code
     *
     * @return Code
     */
    public char getCode() {
        return code;
    }

    /**
     * Verifica se possui um Code
     *
     * @return True se possui um Code, False caso contrário
     */
    public boolean hasCode() {
        return code != EMPTY_CODE;
    }

    /**
     * Obtém a referência Marc completa
     *
     * @return String
     */
    public String getRef() {
        // The result is accepted by the one-argument constructor and gives an equal reference:
        // "245$a" stays "245$a" and "245" stays "245".
        if (code != EMPTY_CODE) {
            return tag + "$" + code;
        }
        return tag;
    }

    /**
     * Verifica se o Tag é válido.
     * <p>
     * Válido:
     * - deve conter 3 dígitos; número;
     *
     * @param tag String
     */
    private void checkValidTag(String tag) {
        if (null == tag) {
            throw new IllegalArgumentException("tag parameter can't be null");
        }
        // Checked before the pattern so a wrong length gets its own message; the pattern alone
        // would also reject it.
        if (tag.length() != 3) {
            throw new IllegalArgumentException("tag parameter must have a length of 3: '" + tag + "'");
        }
        Matcher m = TAG_PATTERN.matcher(tag);
        if (!m.matches()) {
            throw new IllegalArgumentException("tag parameter only must have 0-9 digits: '" + tag + "'");
        }
    }

    private void checkValidCode(char code) {
        // Uppercase letters, '$' and other punctuation are rejected; space is the only
        // non-alphanumeric code accepted.
        if ((code >= '0' && code <= '9') || (code >= 'a' && code <= 'z') || code == EMPTY_CODE) {
            return;
        } else {
            throw new IllegalArgumentException("code parameter must have a lowercase alphabetic or a numeric value: " + "'" + code + "'");
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The char is widened to its int value. equals and hashCode both depend only on code and
        // tag.
        result = prime * result + code;
        result = prime * result + ((getTag() == null) ? 0 : getTag().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof MarcFieldRef))
            return false;
        MarcFieldRef other = (MarcFieldRef) obj;
        if (code != other.code)
            return false;
        if (getTag() == null) {
            if (other.getTag() != null)
                return false;
        } else if (!getTag().equals(other.getTag()))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return getRef();
    }
}
