package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.sql.Date;
import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Mid-level view that adds notice, period and creation data to the reference view, but no file and
 * no reporting parts.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MerchantReconciliation")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class MerchantReconciliationLight extends MerchantReconciliationReference {

    @XmlAttribute
    private String productionFlag;

    @XmlAttribute
    private String noticeId;

    /**
     * All three notice dates use SqlDateAdapter and are written as elements, since the adapter is
     * needed to bind java.sql.Date.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date noticeDate;

    /**
     * Nothing here checks that noticeFromPeriod falls on or before noticeToPeriod, and either one
     * may be null.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date noticeFromPeriod;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date noticeToPeriod;

    /**
     * Marked readonly for the DTO mapping, even though the setter below is public, so a value set
     * here is not expected to be copied back.
     */
    @DTOField(readonly = true)
    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    /**
     * Tagged PROXYNODE for the client logic tree. It carries no XML annotation, so with FIELD
     * access JAXB binds it by default as an element.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * Kept as a Timestamp, not a Date, so it holds the time of day. It is bound through
     * SqlTimestampAdapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;

    /**
     * @return the productionFlag
     */
    public String getProductionFlag() {
        return productionFlag;
    }

    /**
     * @param productionFlag
     *            the productionFlag to set
     */
    public void setProductionFlag(String productionFlag) {
        this.productionFlag = productionFlag;
    }

    /**
     * @return the noticeId
     */
    public String getNoticeId() {
        return noticeId;
    }

    /**
     * @param noticeId
     *            the noticeId to set
     */
    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * @return the noticeDate
     */
    public Date getNoticeDate() {
        return noticeDate;
    }

    /**
     * @param noticeDate
     *            the noticeDate to set
     */
    public void setNoticeDate(Date noticeDate) {
        this.noticeDate = noticeDate;
    }

    /**
     * @return the noticeFromPeriod
     */
    public Date getNoticeFromPeriod() {
        return noticeFromPeriod;
    }

    /**
     * @param noticeFromPeriod
     *            the noticeFromPeriod to set
     */
    public void setNoticeFromPeriod(Date noticeFromPeriod) {
        this.noticeFromPeriod = noticeFromPeriod;
    }

    /**
     * @return the noticeToPeriod
     */
    public Date getNoticeToPeriod() {
        return noticeToPeriod;
    }

    /**
     * @param noticeToPeriod
     *            the noticeToPeriod to set
     */
    public void setNoticeToPeriod(Date noticeToPeriod) {
        this.noticeToPeriod = noticeToPeriod;
    }

    /**
     * @return the number
     */
    public Integer getNumber() {
        return number;
    }

    /**
     * @param number
     *            the number to set
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * @return the creationUser
     */
    public UserLight getCreationUser() {
        return creationUser;
    }

    /**
     * @param creationUser
     *            the creationUser to set
     */
    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    /**
     * @return the creationTime
     */
    public Timestamp getCreationTime() {
        return creationTime;
    }

    /**
     * @param creationTime
     *            the creationTime to set
     */
    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

}
