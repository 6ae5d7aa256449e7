package org.lanvodex.marc;

/**
 * The 24-character leader of a MARC record, kept as the text it was made from.
 */
public class Leader {

    /**
     * The text is not checked for length or content.
     */
    private final String text;

    Leader(String text) {
        this.text = text;
    }

    /**
     * @return the leader text
     */
    public String marshal() {
        return text;
    }
}
