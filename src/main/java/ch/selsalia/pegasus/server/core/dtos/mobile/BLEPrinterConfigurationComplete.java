/*
 * Holds a Bluetooth LE printer's master data in six XML attributes on top of AMasterDataComplete.
 * JAXB binds the fields directly, and each value is set and read on its own through plain
 * accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.mobile;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data of a Bluetooth LE printer: name, vendor, address and pairing settings.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mobile.BLEPrinterConfiguration")
public class BLEPrinterConfigurationComplete extends AMasterDataComplete {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String vendor;

    /**
     * Kept as free text; nothing in this class checks its format.
     */
    @XmlAttribute
    private String bleAddress;

    @XmlAttribute
    private String bleName;

    /**
     * Has no default, unlike a primitive flag. It stays null until it is set or read from XML, so
     * callers must handle null as well as true and false.
     */
    @XmlAttribute
    private Boolean prePair;

    /**
     * A plain string, set independently of prePair; nothing here requires one when the other is
     * set.
     */
    @XmlAttribute
    private String prePairDescription;

    /**
     * JAXB needs this no-argument constructor to create the object before filling its fields from
     * XML.
     */
    public BLEPrinterConfigurationComplete() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVendor() {
        return this.vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getBleAddress() {
        return this.bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public String getBleName() {
        return this.bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public Boolean getPrePair() {
        return this.prePair;
    }

    public void setPrePair(Boolean prePair) {
        this.prePair = prePair;
    }

    public String getPrePairDescription() {
        return this.prePairDescription;
    }

    public void setPrePairDescription(String prePairDescription) {
        this.prePairDescription = prePairDescription;
    }

}
