package org.lanvodex.utils;

import java.util.Iterator;

import org.lanvodex.marc.ControlField;
import org.lanvodex.marc.DataField;
import org.lanvodex.marc.MarcFactory;
import org.lanvodex.marc.Record;
import org.lanvodex.marc.Subfield;

/**
 * Record utils
 *
 */
public class MarcRecord {
    private static final MarcFactory factory = MarcFactory.newInstance();

    private MarcRecord() {
    }

    /**
     * Remove todos os datafields que possuam todos os subfields vazios
     *
     * @param record
     * @return true: se um datafield foi apagado
     */
    public static boolean cleanEmptyDataFields(Record record) {
        boolean dataFieldHasBeenRemoved = false;
        Iterator<DataField> it = record.getDataFields().iterator();
        while (it.hasNext()) {
            DataField df = it.next();
            // Subfields of every field are cleaned as a side effect, including fields that are
            // kept.
            if (cleanEmptySubfields(df)) {
                it.remove();
                dataFieldHasBeenRemoved = true;
            }
        }
        return dataFieldHasBeenRemoved;
    }

    /**
     * remove todos os subfields vazios (null, com tamanho zero ou somente com espaços)
     *
     * @param df
     * @return se o datafield não possuir nenhum subfield
     */
    public static boolean cleanEmptySubfields(DataField df) {
        // Also returns true for a field that had no subfields to start with.
        df.getSubfields().removeIf(MarcRecord::isEmptySubfield);
        return df.getSubfields().isEmpty();
    }

    /**
     * checa se o subfield está vazio
     *
     * @param sf
     * @return boolean
     */
    public static boolean isEmptySubfield(Subfield sf) {
        String data = sf.getData();
        return data == null || data.isEmpty() || data.trim().isEmpty();
    }

    /**
     * Preenche os identificadores (id) do Record informado e de seus campos e subfields com contadores sequenciais.
     */
    public static void assignIdentifiers(Record marcRecord, Integer idEntity) {
        // A null record or id leaves everything unchanged and raises no error.
        if (null == idEntity || marcRecord == null) {
            return;
        }
        marcRecord.setId(idEntity);
        // Data fields are numbered first, from 1, and control fields continue the same counter;
        // subfields restart at 1 in each data field. Two data fields and one control field get 1,
        // 2 and 3.
        int cntVF = 1;
        for (DataField df : marcRecord.getDataFields()) {
            df.setId((long) cntVF++);
            int cntSf = 1;
            for (Subfield sf : df.getSubfields()) {
                sf.setId((long) cntSf++);
            }
        }
        for (ControlField cf : marcRecord.getControlFields()) {
            cf.setId((long) cntVF++);
        }
    }

    public static Record copyOf(Record srcRecord) {
        if (null == srcRecord) {
            return null;
        }

        // copy header data
        Record copyOfRecord = factory.newRecord(srcRecord.getLeader().marshal());
        copyOfRecord.setType(srcRecord.getType());
        copyOfRecord.setId(srcRecord.getId());

        // iterate through control fields of origin record
        for (ControlField srcControlField : srcRecord.getControlFields()) {

            // copy data values of control field
            ControlField copyOfControlField = factory.newControlField(srcControlField.getTag(), srcControlField.getData());
            // Ids are carried over, so the copy's field and subfield ids match the source's.
            copyOfControlField.setId(srcControlField.getId());

            // add new control field to new record
            copyOfRecord.addVariableField(copyOfControlField);
        }

        // iterate through data fields of origin record
        for (DataField srcDataField : srcRecord.getDataFields()) {

            // copy data values of data field
            DataField copyOfDataField = factory.newDataField(srcDataField.getTag(), srcDataField.getIndicator1(), srcDataField.getIndicator2());
            copyOfDataField.setId(srcDataField.getId());

            // add new data field to new record
            copyOfRecord.addVariableField(copyOfDataField);

            // iterate through subfields of origin record
            for (Subfield srcSubfield : srcDataField.getSubfields()) {

                // copy data values of subfield
                Subfield copyOfSubfield = factory.newSubfield(srcSubfield.getCode(), srcSubfield.getData());
                copyOfSubfield.setId(srcSubfield.getId());
                // The payload is carried over together with code, data and id.
                copyOfSubfield.setPayload(srcSubfield.getPayload());

                // add new subfield to new data field
                copyOfDataField.addSubfield(copyOfSubfield);
            }
        }
        return copyOfRecord;
    }
}
