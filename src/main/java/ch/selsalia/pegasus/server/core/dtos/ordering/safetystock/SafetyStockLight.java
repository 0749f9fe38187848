/*
 * Carries a summary of one safety stock record between server and client, and JAXB reads and
 * writes it straight from its fields because of the FIELD access type. On top of the inherited
 * identity and deletion data, it holds a number and name, a state, the article group, two periods,
 * a flag and three user/timestamp pairs for creation, calculation and acceptance. Every member is
 * a boxed or object type, so each starts as null and stays null until its setter is called. The
 * accessors only read or replace the reference and do no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * The target names the entity class this DTO stands for; SafetyStockReference gives the same
 * target, so the reference and this light view map to one entity.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.safetystock.SafetyStock")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SafetyStockLight extends SafetyStockReference {

    /**
     * Written as an XML attribute rather than a child element; JAXB leaves the attribute out when
     * the value is null.
     */
    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    /**
     * Without an annotation, the enum is written as a child element holding the constant name,
     * such as CALCULATED, not the localized text from its toString.
     */
    private SafetyStockStateE safetyStockState;

    /**
     * Marked with the PROXYNODE mode, as are the three user fields below; the two periods carry no
     * such mark.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleGroupLight articleGroup;

    /**
     * Both periods are full PeriodComplete objects written as nested elements; nothing here checks
     * one against the other.
     */
    private PeriodComplete calculationPeriod;

    private PeriodComplete validityPeriod;

    /**
     * A Boolean rather than a boolean, so an unset flag is null; callers that unbox it must handle
     * null apart from false, or a NullPointerException follows.
     */
    @XmlAttribute
    private Boolean useMaxDailyUsage;

    /**
     * user reference
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * The adapter decides how the timestamp is written to and read from XML; calculationDate and
     * acceptDate use the same adapter.
     */
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp creationDate;

    /**
     * user reference
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight calculationUser;

    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp calculationDate;

    /**
     * user reference
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight acceptUser;

    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp acceptDate;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Timestamp getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public Timestamp getCalculationDate() {
        return calculationDate;
    }

    public void setCalculationDate(Timestamp calculationDate) {
        this.calculationDate = calculationDate;
    }

    public Timestamp getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(Timestamp acceptDate) {
        this.acceptDate = acceptDate;
    }

    public PeriodComplete getCalculationPeriod() {
        return calculationPeriod;
    }

    public void setCalculationPeriod(PeriodComplete calculationPeriod) {
        this.calculationPeriod = calculationPeriod;
    }

    public ArticleGroupLight getArticleGroup() {
        return articleGroup;
    }

    public void setArticleGroup(ArticleGroupLight articleGroup) {
        this.articleGroup = articleGroup;
    }

    public PeriodComplete getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(PeriodComplete validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public Boolean getUseMaxDailyUsage() {
        return useMaxDailyUsage;
    }

    public void setUseMaxDailyUsage(Boolean useMaxDailyUsage) {
        this.useMaxDailyUsage = useMaxDailyUsage;
    }

    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    public void setCalculationUser(UserLight calculationUser) {
        this.calculationUser = calculationUser;
    }

    public void setAcceptUser(UserLight acceptUser) {
        this.acceptUser = acceptUser;
    }

    public UserLight getAcceptUser() {
        return acceptUser;
    }

    public UserLight getCalculationUser() {
        return calculationUser;
    }

    public UserLight getCreationUser() {
        return creationUser;
    }

    /**
     * Returns null until a state has been set, so callers that switch on the result must check for
     * null first.
     */
    public SafetyStockStateE getSafetyStockState() {
        return safetyStockState;
    }

    public void setSafetyStockState(SafetyStockStateE safetyStockState) {
        this.safetyStockState = safetyStockState;
    }

}
