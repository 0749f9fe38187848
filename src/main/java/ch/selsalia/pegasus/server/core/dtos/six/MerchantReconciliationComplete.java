/*
 * Holds the full form of a merchant reconciliation as a DTO that JAXB reads and writes straight
 * from its fields. It adds header values, a linked file and a list of reporting parts to what
 * MerchantReconciliationLight carries. MerchantReconciliationComplete_ lists the same properties
 * as typed constants.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MerchantReconciliation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MerchantReconciliationComplete extends MerchantReconciliationLight {
    @XmlAttribute
    private String interfaceVersion;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date xmlCreationDate;

    @XmlAttribute
    private String contactName;

    @XmlAttribute
    private String contactMail;

    private PegasusFileComplete file;

    /**
     * It starts as an empty list, so a new instance returns an empty list rather than null.
     */
    private List<MRXReportingPartComplete> reportingParts = new ArrayList<>();

    /**
     * @return the interfaceVersion
     */
    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    /**
     * @param interfaceVersion
     *            the interfaceVersion to set
     */
    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    /**
     * @return the xmlCreationDate
     */
    public Date getXmlCreationDate() {
        return xmlCreationDate;
    }

    /**
     * @param xmlCreationDate
     *            the xmlCreationDate to set
     */
    public void setXmlCreationDate(Date xmlCreationDate) {
        this.xmlCreationDate = xmlCreationDate;
    }

    /**
     * @return the reportingParts
     */
    public List<MRXReportingPartComplete> getReportingParts() {
        // Returns the stored list itself, so adding to it changes this object directly.
        return reportingParts;
    }

    /**
     * @param reportingParts
     *            the reportingParts to set
     */
    public void setReportingParts(List<MRXReportingPartComplete> reportingParts) {
        // Keeps the passed reference without copying it; passing null makes getReportingParts
        // return null.
        this.reportingParts = reportingParts;
    }

    /**
     * @return the contactName
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * @param contactName
     *            the contactName to set
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * @return the contactMail
     */
    public String getContactMail() {
        return contactMail;
    }

    /**
     * @param contactMail
     *            the contactMail to set
     */
    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    /**
     * @return the file
     */
    public PegasusFileComplete getFile() {
        return file;
    }

    /**
     * @param file
     *            the file to set
     */
    public void setFile(PegasusFileComplete file) {
        this.file = file;
    }

}
