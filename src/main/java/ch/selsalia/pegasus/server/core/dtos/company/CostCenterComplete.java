/*
 * Abstract transfer object for a cost center, holding the code, description, ordering number,
 * overflow list and mail addresses that the internal and external subtypes share. Both subtypes
 * are listed for the DTO framework and, through XmlSeeAlso, for JAXB, so either concrete class can
 * bind from this base type. Instances sort by sequenceNumber through compareTo, and a null number
 * sorts before any set one.
 */
package ch.selsalia.pegasus.server.core.dtos.company;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@DTO (target = "ch.selsalia.pegasus.server.core.entities.masterdata.CostCenter")
@DTOImplementations ({ InternalCostCenterComplete.class, ExternalCostCenterComplete.class })
@XmlSeeAlso ({ InternalCostCenterComplete.class, ExternalCostCenterComplete.class })
public abstract class CostCenterComplete extends AMasterDataComplete implements Comparable<CostCenterComplete> {

    @XmlAttribute
    private String description;

    // Declared non-null and non-empty through DTOField, but neither the constructors nor the
    // setter here check it, so callers must supply a real code.
    @XmlAttribute
    @DTOField (nullable = false, empty = false)
    private String code;

    // Every new instance starts at 1000, so cost centers that never set it compare as equal in
    // compareTo.
    @XmlAttribute
    private Integer sequenceNumber = 1000;

    // Starts as an empty list rather than null; the setter replaces the reference, so a null
    // passed there is stored as is.
    private List<ManMinutesOverflowComplete> manMinutesOverFlow = new ArrayList<>();

    @XmlAttribute
    private String defaultMailAddress;

    @XmlAttribute
    private String incidentNotificationAddress;

    public CostCenterComplete() {
    }

    // Runs the no-argument constructor first, then stores the id through the inherited setter.
    public CostCenterComplete(final Long id, final String code, final String description) {
        this();
        this.setId(id);
        this.code = code;
        this.description = description;
    }

    public String getIncidentNotificationAddress() {
        return this.incidentNotificationAddress;
    }

    public void setIncidentNotificationAddress(final String incidentNotificationAddress) {
        this.incidentNotificationAddress = incidentNotificationAddress;
    }

    // Orders by sequenceNumber ascending. A null argument gives -1; a null own number gives 0 if
    // the other is also null and -1 otherwise; a null other number gives 1. For example, 500
    // against 1000 yields a negative value, so 500 sorts first.
    @Override
    public int compareTo(final CostCenterComplete o) {
        if (o == null) {
            return -1;
        }

        if (this.sequenceNumber == null) {
            return o.sequenceNumber == null ? 0 : -1;
        }

        if (o.sequenceNumber == null) {
            return 1;
        }

        return this.sequenceNumber.compareTo(o.sequenceNumber);

    }

    public String getDescription() {
        return this.description;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setDescription(final String value) {
        this.description = value;
    }

    public Integer getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setSequenceNumber(final Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public List<ManMinutesOverflowComplete> getManMinutesOverFlow() {
        return this.manMinutesOverFlow;
    }

    public void setManMinutesOverFlow(final List<ManMinutesOverflowComplete> manMinutesOverFlow) {
        this.manMinutesOverFlow = manMinutesOverFlow;
    }

    public String getDefaultMailAddress() {
        return this.defaultMailAddress;
    }

    public void setDefaultMailAddress(final String defaultMailAddress) {
        this.defaultMailAddress = defaultMailAddress;
    }
}
