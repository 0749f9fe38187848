/*
 * Transfer object for a salutation master-data record, serialized by JAXB with its single text
 * value written as an XML attribute rather than a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Salutation")
public class SalutationComplete extends AMasterDataComplete {

    /**
     * Stays null until set; the setter keeps whatever reference it receives, null or empty
     * included.
     */
    @XmlAttribute
    private String salutation;

    /**
     * @return the salutation
     */
    public String getSalutation() {
        return salutation;
    }

    /**
     * @param salutation the salutation to set
     */
    public void setSalutation(final String salutation) {
        this.salutation = salutation;
    }

}
