/*
 * Holds the productivity measure settings as a JAXB-bound DTO: whether measuring is on and
 * generated automatically, mail and Azure bus delivery, a unit code, a window of past and future
 * days, which hour sources to include, the daily fix-hour variants, timer settings and
 * notification addresses. Scalar settings are written as XML attributes. The variant list and the
 * timer settings lack that annotation, so under field access they become child elements. The
 * constructor gives four settings a default and starts an empty list; every other wrapper stays
 * null until set, and no setter checks its value.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.productivity.ProductivityMeasureSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductivityMeasureSettingsComplete extends ADTO {

    private static final long serialVersionUID = 1L;

    /**
     * Each variant in the list is written as its own child element, since the field has no
     * XmlAttribute annotation.
     */
    private List<ProductivityDailyFixHoursVariantComplete> dailyFixHours;

    @XmlAttribute
    private Boolean useProductivityMeasure;

    /**
     * Unlike useProductivityMeasure and sendByMail, this flag gets no default, so it starts as
     * null.
     */
    @XmlAttribute
    private Boolean autoGenerateMeasure;

    @XmlAttribute
    private Boolean sendByMail;

    @XmlAttribute
    private Boolean azureBusActive;

    /**
     * This field starts at 3000 from the constructor; the setter accepts any Integer, including
     * null or a negative number.
     */
    @XmlAttribute
    private Integer azureBusPort;

    @XmlAttribute
    private String unitCode;

    /**
     * pastDays and futureDays have no default and no range check, so both are null until set.
     */
    @XmlAttribute
    private Integer pastDays;

    @XmlAttribute
    private Integer futureDays;

    /**
     * None of the include flags gets a default, so each is null on a new instance. Unboxing one of
     * them to boolean without a null check throws NullPointerException.
     */
    @XmlAttribute
    private Boolean includeProductHours;

    @XmlAttribute
    private Boolean includeProductGroupHours;

    @XmlAttribute
    private Boolean includeProductComponentHours;

    @XmlAttribute
    private Boolean includeRecipeHours;

    @XmlAttribute
    private Boolean includeRecipeReserve;

    @XmlAttribute
    private Boolean includeHandlingCostHours;

    @XmlAttribute
    private Boolean includeDailyFixHours;

    private TimerServiceSettingsComplete timerServiceSettings;

    @XmlAttribute
    private String errorNotificationAddress;

    @XmlAttribute
    private String notificationAddress;


    /**
     * JAXB needs this no-argument constructor to create instances. The defaults set here hold only
     * until a setter or the unmarshaller overwrites them; for example, an attribute
     * azureBusPort="8080" replaces 3000.
     */
    public ProductivityMeasureSettingsComplete() {
        this.useProductivityMeasure = false;
        this.sendByMail = false;
        this.azureBusActive = false;
        this.azureBusPort = 3000;

        // Starting with an empty ArrayList lets callers add variants through getDailyFixHours()
        // straight away, without a null check.
        this.dailyFixHours = new ArrayList<>();
    }


    public Boolean getIncludeProductHours() {
        return this.includeProductHours;
    }


    public void setIncludeProductHours(Boolean includeProductHours) {
        this.includeProductHours = includeProductHours;
    }


    public Boolean getIncludeProductGroupHours() {
        return this.includeProductGroupHours;
    }


    public void setIncludeProductGroupHours(Boolean includeProductGroupHours) {
        this.includeProductGroupHours = includeProductGroupHours;
    }


    public Boolean getIncludeProductComponentHours() {
        return this.includeProductComponentHours;
    }


    public void setIncludeProductComponentHours(Boolean includeProductComponentHours) {
        this.includeProductComponentHours = includeProductComponentHours;
    }


    public Boolean getIncludeRecipeHours() {
        return this.includeRecipeHours;
    }


    public void setIncludeRecipeHours(Boolean includeRecipeHours) {
        this.includeRecipeHours = includeRecipeHours;
    }


    public Boolean getIncludeRecipeReserve() {
        return this.includeRecipeReserve;
    }


    public void setIncludeRecipeReserve(Boolean includeRecipeReserve) {
        this.includeRecipeReserve = includeRecipeReserve;
    }


    public Boolean getIncludeHandlingCostHours() {
        return this.includeHandlingCostHours;
    }


    public void setIncludeHandlingCostHours(Boolean includeHandlingCostHours) {
        this.includeHandlingCostHours = includeHandlingCostHours;
    }


    public Boolean getIncludeDailyFixHours() {
        return this.includeDailyFixHours;
    }


    public void setIncludeDailyFixHours(Boolean includeDailyFixHours) {
        this.includeDailyFixHours = includeDailyFixHours;
    }


    public Boolean getUseProductivityMeasure() {
        return this.useProductivityMeasure;
    }


    public void setUseProductivityMeasure(Boolean useProductivityMeasure) {
        this.useProductivityMeasure = useProductivityMeasure;
    }


    public Boolean getAutoGenerateMeasure() {
        return this.autoGenerateMeasure;
    }


    public void setAutoGenerateMeasure(Boolean autoGenerateMeasure) {
        this.autoGenerateMeasure = autoGenerateMeasure;
    }


    public String getUnitCode() {
        return this.unitCode;
    }


    public Boolean getSendByMail() {
        return this.sendByMail;
    }


    public void setSendByMail(Boolean sendByMail) {
        this.sendByMail = sendByMail;
    }


    public Boolean getAzureBusActive() {
        return this.azureBusActive;
    }


    public void setAzureBusActive(Boolean azureBusActive) {
        this.azureBusActive = azureBusActive;
    }


    /**
     * Returns the wrapper itself: a caller unboxing it to int gets 3000 by default, but a
     * NullPointerException if null was set.
     */
    public Integer getAzureBusPort() {
        return this.azureBusPort;
    }


    public void setAzureBusPort(Integer azureBusPort) {
        this.azureBusPort = azureBusPort;
    }


    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }


    public Integer getPastDays() {
        return this.pastDays;
    }


    public void setPastDays(Integer pastDays) {
        this.pastDays = pastDays;
    }


    public Integer getFutureDays() {
        return this.futureDays;
    }


    public void setFutureDays(Integer futureDays) {
        this.futureDays = futureDays;
    }


    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return this.timerServiceSettings;
    }


    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }


    public String getErrorNotificationAddress() {
        return this.errorNotificationAddress;
    }


    public void setErrorNotificationAddress(String errorNotificationAddress) {
        this.errorNotificationAddress = errorNotificationAddress;
    }


    public String getNotificationAddress() {
        return this.notificationAddress;
    }


    public void setNotificationAddress(String notificationAddress) {
        this.notificationAddress = notificationAddress;
    }


    /**
     * Returns the stored list itself, so adding or removing entries changes this DTO directly.
     */
    public List<ProductivityDailyFixHoursVariantComplete> getDailyFixHours() {
        return this.dailyFixHours;
    }


    /**
     * Stores the given reference as it is. Passing null replaces the empty default list, and
     * getDailyFixHours() then returns null.
     */
    public void setDailyFixHours(List<ProductivityDailyFixHoursVariantComplete> dailyFixHours) {
        this.dailyFixHours = dailyFixHours;
    }

}
