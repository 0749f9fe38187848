/*
 * Holds a mobile device setting's master data as three string XML attributes on top of
 * AMasterDataComplete. JAXB binds each field directly.
 */
package ch.selsalia.pegasus.server.core.dtos.mobile;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data of a mobile device setting: name, code and the apps allowed on it.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mobile.MobileDeviceSetting")
public class MobileDeviceSettingComplete extends AMasterDataComplete {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String code;

    /**
     * The allowed apps are held as one string; this class neither splits nor checks it.
     */
    @XmlAttribute
    private String allowedApps;

    /**
     * Left empty so that JAXB can build the object before filling the fields from XML attributes.
     */
    public MobileDeviceSettingComplete() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAllowedApps() {
        return this.allowedApps;
    }

    public void setAllowedApps(String allowedApps) {
        this.allowedApps = allowedApps;
    }

}
