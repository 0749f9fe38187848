/*
 * Middle view of a stowing list template. It adds number, customer, period, current variant, a
 * useWS flag and a read-only log to the reference view. It implements LoggedComplete through
 * getLog and setLog. After JAXB unmarshalling, it registers itself in the shared XmlCache under
 * its id and sets useWS to true. Instances built in any other way keep useWS null unless it is
 * set.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingListTemplate")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StowingListTemplateLight extends StowingListTemplateReference implements LoggedComplete {

    @DTOField(readonly = true)
    @XmlAttribute
    private Integer number;

    /**
     * Flagged as non-null and non-empty for the mapping layer, and marked as a proxy node for
     * client logic.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false, empty = false)
    private CustomerLight customer;

    private PeriodComplete period;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @IgnoreField
    private StowingListTemplateVariantLight currentVariant;

    @IgnoreField
    @XmlAttribute
    private Boolean useWS;

    @DTOField(readonly = true)
    private BasicLogComplete log;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    public StowingListTemplateVariantLight getCurrentVariant() {
        return currentVariant;
    }

    public void setCurrentVariant(StowingListTemplateVariantLight currentVariant) {
        this.currentVariant = currentVariant;
    }

    public Boolean getUseWS() {
        return useWS;
    }

    public void setUseWS(Boolean useWS) {
        this.useWS = useWS;
    }

    /**
     * JAXB calls this after reading the element; StowingListTemplateComplete inherits it without
     * overriding.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        // The key is the id read from this element, so the cache entry is only as useful as the id
        // in the XML.
        XmlCache.getXmlCache().put(getId(), this);
        this.useWS = true;
    }

    @Override
    public BasicLogComplete getLog() {
        return log;
    }

    @Override
    public void setLog(BasicLogComplete log) {
        this.log = log;
    }

}
