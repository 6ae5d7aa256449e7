/*
 * Hands out new records, leaders, fields and subfields through one instance, since their
 * constructors are package-private; a record asked for without a leader gets the default leader
 * text.
 */
package org.lanvodex.marc;

/**
 * Makes records, leaders, fields and subfields.
 */
public class MarcFactory {

    /**
     * The leader of a record made without one.
     */
    private static final String DEFAULT_LEADER = "00000nam a2200000 a 4500";

    /**
     * Private, so instances come only from newInstance.
     */
    private MarcFactory() {
    }

    public static MarcFactory newInstance() {
        return new MarcFactory();
    }

    public Record newRecord() {
        return newRecord(DEFAULT_LEADER);
    }

    /**
     * Wraps the text in a Leader without checking its length or content.
     */
    public Record newRecord(String leader) {
        return new Record(newLeader(leader));
    }

    public Leader newLeader(String leader) {
        return new Leader(leader);
    }

    public ControlField newControlField(String tag, String data) {
        return new ControlField(tag, data);
    }

    public DataField newDataField(String tag, char ind1, char ind2) {
        return new DataField(tag, ind1, ind2);
    }

    public Subfield newSubfield(char code, String data) {
        return new Subfield(code, data);
    }
}
