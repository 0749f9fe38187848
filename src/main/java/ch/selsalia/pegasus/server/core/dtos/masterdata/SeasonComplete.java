/*
 * Transfer object for a season master-data record, with a code, a name and a sequence number, all
 * written as XML attributes. Seasons are ordered by compareTo, which looks only at the sequence
 * number, so code and name play no part in sorting.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Season")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SeasonComplete extends AMasterDataComplete implements Comparable<SeasonComplete> {

    @XmlAttribute
    private String code;

    @XmlAttribute
    private String name;

    @XmlAttribute
    private Integer sequenceNumber;

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final SeasonComplete arg0) {

        // If either season's number is missing, or the argument is null, the result is 0 and the
        // two count as equal; e.g. 3 against null gives 0, while 3 against 7 gives a negative
        // value through Integer.compareTo.
        if (sequenceNumber == null || arg0 == null || arg0.getSequenceNumber() == null) { return 0; }

        return getSequenceNumber().compareTo(arg0.getSequenceNumber());
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the sequenceNumber
     */
    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * @param code the code to set
     */
    public void setCode(final String code) {
        this.code = code;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @param sequenceNumber the sequenceNumber to set
     */
    public void setSequenceNumber(final Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

}
