/*
 * Holds one supplier-condition specification: an attached file and the date from which it applies.
 * The DTO annotation ties it to an entity class, and JAXB reads and writes its fields directly.
 * compareTo orders instances by that start date, so sorting a list puts the earliest validFrom
 * first.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.SupplierConditionSpecification")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SupplierConditionSpecificationComplete extends ADTO implements
        Comparable<SupplierConditionSpecificationComplete> {

    private PegasusFileComplete specFile;

    /**
     * SqlDateAdapter controls how this java.sql.Date is written to and read from XML, instead of
     * JAXB's default handling.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date validFrom;

    public SupplierConditionSpecificationComplete() {

    }

    /**
     * @return the specFile
     */
    public PegasusFileComplete getSpecFile() {
        return this.specFile;
    }

    /**
     * @param specFile the specFile to set
     */
    public void setSpecFile(PegasusFileComplete specFile) {
        this.specFile = specFile;
    }

    /**
     * @return the validFrom
     */
    public Date getValidFrom() {
        return this.validFrom;
    }

    /**
     * @param validFrom the validFrom to set
     */
    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    @Override
    public int compareTo(SupplierConditionSpecificationComplete o) {
        // Both validFrom values are dereferenced, so every instance must have a date before it is
        // sorted or compared. A null date on either side throws a NullPointerException. Example: a
        // 1 March date compared with a 1 June date gives a negative result, so March sorts first.
        return this.validFrom.compareTo(o.validFrom);
    }

}
