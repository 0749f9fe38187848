/*
 * Transfer object for a handling cost record with its customer, number, validity period, creation
 * date, log and variants, mapped to the HandlingCost entity. The variant list is the bidirectional
 * side whose elements point back through base. currentVariant holds one complete variant that the
 * DTO mapping ignores. After JAXB reads an instance, afterUnmarshal registers it in the shared
 * XmlCache keyed by its id.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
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
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.HandlingCost")
public class HandlingCostComplete extends ALocalizedDeletableDTO implements LoggedComplete, VariantMasterLight<HandlingCostVariantReference> {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @XmlAttribute
    private Integer number;

    /**
     * The annotation declares period required for the DTO mapping, but the setter itself still
     * accepts null.
     */
    @DTOField(nullable = false)
    private PeriodComplete period;

    /**
     * Read-only for the DTO mapping. In XML the Timestamp goes through SqlTimestampAdapter instead
     * of the default binding.
     */
    @DTOField(readonly = true)
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    /**
     * Bidirectional with target base, so each element's base field is the opposite side of this
     * relation. DTOField empty = false declares that the list must not be empty.
     */
    @Bidirectional(target = "base")
    @DTOField(empty = false)
    private List<HandlingCostVariantReference> variants;

    /**
     * Excluded from the DTO mapping by IgnoreField. Unlike the references held in variants, it is
     * typed as a complete variant.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @IgnoreField
    private HandlingCostVariantComplete currentVariant;

    @DTOField(readonly = true)
    private BasicLogComplete log;

    /**
     * No-argument constructor, which JAXB requires; it starts variants as an empty list.
     */
    public HandlingCostComplete() {
        this.variants = new ArrayList<>();
    }

    /**
     * Passes baseId to the superclass and leaves variants null, unlike the no-argument
     * constructor. Callers using this form must set the list before adding to it.
     */
    public HandlingCostComplete(Long baseId) {
        super(baseId);
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    @Override
    public List<HandlingCostVariantReference> getVariants() {
        return variants;
    }

    @Override
    public void setVariants(List<HandlingCostVariantReference> variants) {
        this.variants = variants;
    }

    public HandlingCostVariantComplete getCurrentVariant() {
        return currentVariant;
    }

    public void setCurrentVariant(HandlingCostVariantComplete currentVariant) {
        this.currentVariant = currentVariant;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    public Timestamp getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public void setLog(BasicLogComplete log) {
        this.log = log;
    }

    @Override
    public BasicLogComplete getLog() {
        return log;
    }

    /**
     * JAXB runs this after the element's content is read, so getId() already holds the
     * unmarshalled id when the instance is put into the shared XmlCache. The parent argument
     * product is not used.
     */
    public void afterUnmarshal(Unmarshaller u, Object product) {
        XmlCache.getXmlCache().put(getId(), this);
    }
}
