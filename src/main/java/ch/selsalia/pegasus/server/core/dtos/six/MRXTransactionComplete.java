/*
 * Carries one transaction of an MRX file between server and XML. Identifiers and reference numbers
 * are string attributes; date, time, lists of summary conditions and transaction entries, and a
 * clearing region are child elements. Both constructors start the two lists empty, so they are not
 * null on a newly built object. After that, the setters replace the lists with whatever reference
 * is passed. There are no derived values and no checks; every accessor reads or writes one field
 * directly.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A card transaction of a merchant reconciliation (MRX) file.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXTransaction")
public class MRXTransactionComplete extends ADTO {

    /**
     * type and typeId are both plain strings; nothing here ties one to the other.
     */
    @XmlAttribute
    private String type;

    @XmlAttribute
    private String typeId;

    @XmlAttribute
    private String transactionId;

    private Date date;

    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time time;

    @XmlAttribute
    private String plan;

    @XmlAttribute
    private String authNo;

    @XmlAttribute
    private String refNo;

    @XmlAttribute
    private String transactionNo;

    @XmlAttribute
    private String ep2MerchantId;

    @XmlAttribute
    private String ep2PMSId;

    @XmlAttribute
    private String additionalMerchantData;

    @XmlAttribute
    private String arn;

    @XmlAttribute
    private String dccIndex;

    /**
     * isReversal is a String, not a Boolean, so any text is accepted and callers must interpret
     * the value themselves.
     */
    @XmlAttribute
    private String isReversal;

    @XmlAttribute
    private String entryType;

    private List<MRXSummaryConditionComplete> conditions;

    private List<MRXTransactionEntryComplete> entries;

    @XmlAttribute
    private String cardProduct;

    @XmlAttribute
    private String unBlendCat;

    /**
     * clearingRegion is a child element and starts null.
     */
    private MRXClearingRegionComplete clearingRegion;

    /**
     * The lists are created here rather than at declaration. Any new list field must therefore be
     * initialised in both constructors to keep its getter non-null on a new object.
     */
    public MRXTransactionComplete() {
        this.conditions = new ArrayList<>();
        this.entries = new ArrayList<>();
    }

    /**
     * Sets up the lists the same way as the no-argument constructor, after passing the id to ADTO.
     */
    public MRXTransactionComplete(final Long id) {
        super(id);
        this.conditions = new ArrayList<>();
        this.entries = new ArrayList<>();
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Time getTime() {
        return this.time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public String getPlan() {
        return this.plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getAuthNo() {
        return this.authNo;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public String getRefNo() {
        return this.refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getTransactionNo() {
        return this.transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getEp2MerchantId() {
        return this.ep2MerchantId;
    }

    public void setEp2MerchantId(String ep2MerchantId) {
        this.ep2MerchantId = ep2MerchantId;
    }

    public String getEp2PMSId() {
        return this.ep2PMSId;
    }

    public void setEp2PMSId(String ep2PMSId) {
        this.ep2PMSId = ep2PMSId;
    }

    public String getAdditionalMerchantData() {
        return this.additionalMerchantData;
    }

    public void setAdditionalMerchantData(String additionalMerchantData) {
        this.additionalMerchantData = additionalMerchantData;
    }

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public String getDccIndex() {
        return this.dccIndex;
    }

    public void setDccIndex(String dccIndex) {
        this.dccIndex = dccIndex;
    }

    public String getIsReversal() {
        return this.isReversal;
    }

    public void setIsReversal(String isReversal) {
        this.isReversal = isReversal;
    }

    public String getEntryType() {
        return this.entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    /**
     * Returns the stored list itself, so adding to it changes this transaction.
     */
    public List<MRXSummaryConditionComplete> getConditions() {
        return this.conditions;
    }

    /**
     * Stores the given reference without copying; passing null makes getConditions return null.
     */
    public void setConditions(List<MRXSummaryConditionComplete> conditions) {
        this.conditions = conditions;
    }

    /**
     * Returns the live entries list, so changes made through it are visible on this object.
     */
    public List<MRXTransactionEntryComplete> getEntries() {
        return this.entries;
    }

    /**
     * Keeps the caller's list as it is, null included, replacing the one created in the
     * constructor.
     */
    public void setEntries(List<MRXTransactionEntryComplete> entries) {
        this.entries = entries;
    }

    public String getCardProduct() {
        return this.cardProduct;
    }

    public void setCardProduct(String cardProduct) {
        this.cardProduct = cardProduct;
    }

    public String getUnBlendCat() {
        return this.unBlendCat;
    }

    public void setUnBlendCat(String unBlendCat) {
        this.unBlendCat = unBlendCat;
    }

    public MRXClearingRegionComplete getClearingRegion() {
        return this.clearingRegion;
    }

    public void setClearingRegion(MRXClearingRegionComplete clearingRegion) {
        this.clearingRegion = clearingRegion;
    }

}
