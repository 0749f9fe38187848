/*
 * Holds the sales-on-board exchange settings as a JAXB-bindable DTO mapped to the
 * SalesOnBoardSettings entity. It has an on/off switch, a company ID, automatic send and receive
 * flags, and five SFTP settings objects. These cover export, import, their older counterparts and
 * additional files. The flags and company ID are XML attributes, and the five SFTP objects are
 * nested elements. Every field except companyID starts with a value. A freshly built object
 * therefore reads as switched off with five empty SFTP configurations, each tagged with the SFTP
 * protocol by its own constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.SalesOnBoardSettings")
public class SalesOnBoardSettingsComplete extends ADTO {

    /**
     * The three flags start false rather than null. A new object, or one read from XML without the
     * attribute, reports false, though a setter call can still store null.
     */
    @XmlAttribute
    private Boolean useSob = false;

    @XmlAttribute
    private String companyID;

    @XmlAttribute
    private Boolean autoSendData = false;

    @XmlAttribute
    private Boolean autoReceiveData = false;

    /**
     * Each of the five fields gets its own new instance, so they never share one object and
     * editing one leaves the others unchanged. The setters replace the reference as given and may
     * store null.
     */
    private SFTPDataExchangeSettingsComplete exportDataExchangeSettings = new SFTPDataExchangeSettingsComplete();

    private SFTPDataExchangeSettingsComplete importDataExchangeSettings = new SFTPDataExchangeSettingsComplete();

    private SFTPDataExchangeSettingsComplete exportOldDataExchangeSettings = new SFTPDataExchangeSettingsComplete();

    private SFTPDataExchangeSettingsComplete importOldDataExchangeSettings = new SFTPDataExchangeSettingsComplete();

    private SFTPDataExchangeSettingsComplete additionalFilesSettings = new SFTPDataExchangeSettingsComplete();

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public Boolean getAutoSendData() {
        return autoSendData;
    }

    public void setAutoSendData(Boolean autoSendData) {
        this.autoSendData = autoSendData;
    }

    public Boolean getAutoReceiveData() {
        return autoReceiveData;
    }

    public void setAutoReceiveData(Boolean autoReceiveData) {
        this.autoReceiveData = autoReceiveData;
    }

    public Boolean getUseSob() {
        return useSob;
    }

    public void setUseSob(Boolean useSob) {
        this.useSob = useSob;
    }

    public SFTPDataExchangeSettingsComplete getExportDataExchangeSettings() {
        return exportDataExchangeSettings;
    }

    public void setExportDataExchangeSettings(SFTPDataExchangeSettingsComplete exportDataExchangeSettings) {
        this.exportDataExchangeSettings = exportDataExchangeSettings;
    }

    public SFTPDataExchangeSettingsComplete getImportDataExchangeSettings() {
        return importDataExchangeSettings;
    }

    public void setImportDataExchangeSettings(SFTPDataExchangeSettingsComplete importDataExchangeSettings) {
        this.importDataExchangeSettings = importDataExchangeSettings;
    }

    public SFTPDataExchangeSettingsComplete getExportOldDataExchangeSettings() {
        return exportOldDataExchangeSettings;
    }

    public void setExportOldDataExchangeSettings(SFTPDataExchangeSettingsComplete exportOldDataExchangeSettings) {
        this.exportOldDataExchangeSettings = exportOldDataExchangeSettings;
    }

    public SFTPDataExchangeSettingsComplete getImportOldDataExchangeSettings() {
        return importOldDataExchangeSettings;
    }

    public void setImportOldDataExchangeSettings(SFTPDataExchangeSettingsComplete importOldDataExchangeSettings) {
        this.importOldDataExchangeSettings = importOldDataExchangeSettings;
    }

    public SFTPDataExchangeSettingsComplete getAdditionalFilesSettings() {
        return additionalFilesSettings;
    }

    public void setAdditionalFilesSettings(SFTPDataExchangeSettingsComplete additionalFilesSettings) {
        this.additionalFilesSettings = additionalFilesSettings;
    }

}
