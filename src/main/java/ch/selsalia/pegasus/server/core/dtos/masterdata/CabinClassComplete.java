/*
 * Holds a cabin class's code, description, ordering number and reporting settings for transfer,
 * with JAXB writing each field as an attribute. Instances sort by sequenceNumber through
 * compareTo, with unnumbered classes placed last, and toString shows only the code, so sorted
 * lists and displays depend on those two fields. The no-argument constructor sets crewClass to
 * false, and the three-argument constructor chains to it before filling in id, code and
 * description.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.CabinClass")
@XmlAccessorType(XmlAccessType.FIELD)
public class CabinClassComplete extends AMasterDataComplete implements Comparable<CabinClassComplete> {

    /**
     * The DTOField annotation flags code as unique for the DTO layer; JAXB still writes it as an
     * ordinary attribute.
     */
    @DTOField(unique = true)
    @XmlAttribute
    private String code;

    @XmlAttribute
    private Boolean crewClass;

    @XmlAttribute
    private String description;

    @XmlAttribute
    private Integer sequenceNumber;

    @XmlAttribute
    private Integer dailyOpsPaxColumn;

    /**
     * Starts as false through the initializer, so a new instance holds null here only if the
     * setter is later given null.
     */
    @XmlAttribute
    private Boolean showSeparatelyOnReports = false;

    @XmlAttribute
    private String paxGroup;

    public CabinClassComplete() {
	// Defaults crewClass to FALSE rather than null, so a freshly built instance always answers
	// getCrewClass with a value.
	crewClass = Boolean.FALSE;
    }

    public CabinClassComplete(final Long id, final String code, final String description) {
	// Calls this() first so the crewClass default is applied; setId is inherited from
	// AMasterDataComplete.
	this();
	setId(id);
	this.code = code;
	this.description = description;
    }

    @Override
    public String toString() {
	// Returns the raw code, which is null until a code has been set.
	return this.code;
    }

    /**
     * @return the sequenceNumber
     */
    public Integer getSequenceNumber() {
	return this.sequenceNumber;
    }

    /**
     * @param sequenceNumber
     *            the sequenceNumber to set
     */
    public void setSequenceNumber(final Integer sequenceNumber) {
	this.sequenceNumber = sequenceNumber;
    }

    /**
     * @return the code
     */
    public String getCode() {
	return this.code;
    }

    /**
     * @return the description
     */
    public String getDescription() {
	return this.description;
    }

    /**
     * @return the crewClass
     */
    public Boolean getCrewClass() {
	return this.crewClass;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(final String code) {
	this.code = code;
    }

    /**
     * @param crewClass
     *            the crewClass to set
     */
    public void setCrewClass(final Boolean crewClass) {
	this.crewClass = crewClass;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(final String description) {
	this.description = description;
    }

    @Override
    public int compareTo(final CabinClassComplete o) {
	// A null argument makes this instance compare as greater.
	if (o == null) {
	    return 1;
	}
	// Two missing sequence numbers compare as equal, and a missing number compares as greater than
	// any set one, so unnumbered classes come after numbered ones.
	if (this.sequenceNumber == null) {
	    if (o.sequenceNumber == null) {
		return 0;
	    }
	    return 1;
	}
	if (o.sequenceNumber == null) {
	    return -1;
	} else {
	    // The difference orders classes by ascending number; for example, 3 compared with 5 gives
	    // -2, which puts the class numbered 3 first, and equal numbers give 0.
	    return this.sequenceNumber - o.sequenceNumber;
	}
    }

    /**
     * @return the dailyOpsPaxColumn
     */
    public Integer getDailyOpsPaxColumn() {
	return this.dailyOpsPaxColumn;
    }

    /**
     * @param dailyOpsPaxColumn
     *            the dailyOpsPaxColumn to set
     */
    public void setDailyOpsPaxColumn(final Integer dailyOpsPaxColumn) {
	this.dailyOpsPaxColumn = dailyOpsPaxColumn;
    }

    /**
     * Controls whether the cabin class is shown separately on reports.
     * 
     * @return boolean flag
     */
    public Boolean getShowSeparatelyOnReports() {
	// Can still return null if the setter was passed null, despite the false default.
	return this.showSeparatelyOnReports;
    }

    public void setShowSeparatelyOnReports(Boolean showSeparatelyOnReports) {
	this.showSeparatelyOnReports = showSeparatelyOnReports;
    }

    public String getPaxGroup() {
	return paxGroup;
    }

    public void setPaxGroup(String paxGroup) {
	this.paxGroup = paxGroup;
    }
}
