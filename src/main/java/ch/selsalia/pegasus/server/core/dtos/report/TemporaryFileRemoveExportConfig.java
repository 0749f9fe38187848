/*
 * Holds the settings for a temporary-file-remove export as a JAXB-bound report configuration: two
 * Boolean flags that start as false and a directory path that starts unset. All three are written
 * as XML attributes, read straight from the fields.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TemporaryFileRemoveExportConfig extends AReportConfiguration {

    /**
     * These are Boolean wrappers, so a setter can store null. JAXB builds the object through the
     * no-argument constructor, so a false default survives unmarshalling whenever the attribute is
     * absent.
     */
    @XmlAttribute
    private Boolean useTemporaryFileRemoveInterface = false;
    @XmlAttribute
    private Boolean autoReceiveData = false;
    @XmlAttribute
    private String removeDirectory;




    /**
     * Passes null for report type, output format and stylesheet, so unlike the sibling
     * configurations it fixes none of them here.
     */
    public TemporaryFileRemoveExportConfig() {
        super(null, null, null);
    }

    public String getRemoveDirectory() {
        return removeDirectory;
    }

    public void setRemoveDirectory(String remmoveDirectory) {
        this.removeDirectory = remmoveDirectory;
    }

    public Boolean getUseTemporaryFileRemoveInterface() {
        return useTemporaryFileRemoveInterface;
    }

    public void setUseTemporaryFileRemoveInterface(Boolean useTemporaryFileRemoveInterface) {
        this.useTemporaryFileRemoveInterface = useTemporaryFileRemoveInterface;
    }

    public Boolean getAutoReceiveData() {
        return autoReceiveData;
    }

    public void setAutoReceiveData(Boolean autoReceiveData) {
        this.autoReceiveData = autoReceiveData;
    }

}
