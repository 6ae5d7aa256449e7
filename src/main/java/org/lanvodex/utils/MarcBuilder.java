package org.lanvodex.utils;

import org.lanvodex.marc.DataField;
import org.lanvodex.marc.Leader;
import org.lanvodex.marc.MarcFactory;
import org.lanvodex.marc.Record;

/**
 * Facilita a construção de um record USMARC, novo ou existente.
 *
 */
public class MarcBuilder {

    /**
     * One factory is shared by all builders, and every record, field and subfield built here comes
     * from it.
     */
    private static final MarcFactory factory = MarcFactory.newInstance();
    /**
     * Utilizado em caso de erro
     */
    public static final String DATA_FIELD_ERROR_MESSAGE = "You must add a DataField before adding a subfield. Use newDataField() method.";

    /**
     * Starts as the empty record made by the constructor. record(Record) replaces it, so build()
     * returns whichever record was set last.
     */
    private Record record;
    /**
     * Utilizado para setar o datafield sobre o qual será acrescentado o subfield.
     */
    private DataField currentDataField;

    /**
     * Inicia um novo record
     *
     * @return MarcBuilder
     */
    public static MarcBuilder get() {
        return new MarcBuilder();
    }

    /**
     * Utiliza um record existente
     *
     * @param record - Record
     * @return MarcBuilder
     */
    public static MarcBuilder in(Record record) {
        return new MarcBuilder().record(record);
    }

    /**
     * Define o datafield a ser acrescentado o subfield
     *
     * @param datafield existente
     * @return MarcBuilder
     */
    public static MarcBuilder in(DataField datafield) {
        // The given field becomes the target for addSubfield and is changed in place, but it is
        // not added to this builder's record.
        return new MarcBuilder().datafield(datafield);
    }

    private MarcBuilder() {
        this.record = factory.newRecord();
    }

    /**
     * Retorna o Record construído
     *
     * @return Record
     */
    public Record build() {
        return this.record;
    }

    /**
     * Utiliza um record existente
     *
     * @param record
     * @return MarcBuilder
     */
    public MarcBuilder record(Record record) {
        // currentDataField is kept, so later subfields still go to the field chosen before the
        // record was swapped.
        this.record = record;
        return this;
    }

    /**
     * Adiciona o leader
     *
     * @param ldr
     * @return MarcBuilder
     */
    public MarcBuilder addLeader(String ldr) {
        // Replaces any leader the record already had.
        Leader leader = factory.newLeader(ldr);
        this.record.setLeader(leader);
        return this;
    }

    /**
     * Cria um novo Field
     *
     * @param tag
     * @param data
     * @return MarcBuilder
     */
    public MarcBuilder newControlField(String tag, String data) {
        this.record.addVariableField(factory.newControlField(tag, data));
        return this;
    }

    /**
     * Define o datafield a ser acrescentado o subfield
     *
     * @param datafield
     * @return MarcBuilder
     */
    public MarcBuilder datafield(DataField datafield) {
        this.currentDataField = datafield;
        return this;
    }

    /**
     * Retorna o DataField atual
     *
     * @return DataField
     */
    public DataField buildDatafield() {
        return this.currentDataField;
    }

    /**
     * Cria um novo DataField com indicadores em branco
     *
     * @param tag
     * @return MarcBuilder
     */
    public MarcBuilder newDataField(String tag) {
        return this.newDataField(tag, ' ', ' ');
    }

    /**
     * Cria um novo DataField
     *
     * @param tag
     * @param ind1
     * @param ind2
     * @return MarcBuilder
     */
    public MarcBuilder newDataField(String tag, char ind1, char ind2) {
        // The new field is appended to the record and also becomes the target of later addSubfield
        // calls.
        this.currentDataField = factory.newDataField(tag, ind1, ind2);
        this.record.addVariableField(this.currentDataField);
        return this;
    }

    /**
     * Adiciona um DataField
     *
     * @param df DataField
     * @return MarcBuilder
     */
    public MarcBuilder addDataField(DataField df) {
        // Does not change the current field, so subfields still go to the one chosen before.
        this.record.addVariableField(df);
        return this;
    }

    /**
     * Adiciona um subfield ao DataField definido para o MarcBuilder
     *
     * @param code
     * @param data
     * @return MarcBuilder
     */
    public MarcBuilder addSubfield(char code, String data) {
        // Fails before anything is added unless a field was chosen by newDataField, datafield or
        // in(DataField).
        if (this.currentDataField == null)
            throw new IllegalStateException(DATA_FIELD_ERROR_MESSAGE);

        this.currentDataField.addSubfield(factory.newSubfield(code, data));
        return this;
    }
}
