/*
 * Carries a postal address read from or written to XML: a name, three address lines, city, zip and
 * country, all strings bound as XML attributes. Getters and setters store and return values
 * unchanged, with no trimming or format checks.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Postal address in a merchant reconciliation (MRX) file.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXAddress")
public class MRXAddressComplete extends ADTO {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String line1;

    @XmlAttribute
    private String line2;

    @XmlAttribute
    private String line3;

    @XmlAttribute
    private String city;

    /**
     * zip is a String, so leading zeros and letters are kept exactly as given.
     */
    @XmlAttribute
    private String zip;

    @XmlAttribute
    private String country;

    /**
     * JAXB uses this no-argument constructor when unmarshalling.
     */
    public MRXAddressComplete() {
    }

    /**
     * Passes the id to the ADTO base.
     */
    public MRXAddressComplete(final Long id) {
        super(id);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLine1() {
        return this.line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return this.line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return this.line3;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return this.zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
