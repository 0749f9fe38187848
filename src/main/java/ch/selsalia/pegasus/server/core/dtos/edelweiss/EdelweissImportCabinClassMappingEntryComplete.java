/*
 * Maps one `CabinClassComplete` to a column, identified by index and by name, and carries a
 * `limeFlightKey` string. It serializes to XML with FIELD access.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.EdelweissImportCabinClassMappingEntry")
public class EdelweissImportCabinClassMappingEntryComplete extends ADTO {

    private CabinClassComplete cabinClass;

    /**
     * `columnIndex` is an Integer wrapper and may be null. No range or sign check exists here.
     */
    @XmlAttribute
    private Integer columnIndex;

    /**
     * `columnName` is stored independently of `columnIndex`. Nothing here checks that the two
     * point to the same column.
     */
    @XmlAttribute
    private String columnName;

    /**
     * `limeFlightKey` is a free-form string with no validation in this class.
     */
    @XmlAttribute
    private String limeFlightKey;

    public CabinClassComplete getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(CabinClassComplete cabinClass) {
        this.cabinClass = cabinClass;
    }

    public Integer getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(Integer columnIndex) {
        this.columnIndex = columnIndex;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getLimeFlightKey() {
        return limeFlightKey;
    }

    public void setLimeFlightKey(String limeFlightKey) {
        this.limeFlightKey = limeFlightKey;
    }
}
