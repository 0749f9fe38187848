/*
 * Carries one entry of a CCP0102 measurement as a JAXB-bound transfer object. It holds the recipe
 * and customer the entry concerns, the product group used, its quantity, and the batches recorded
 * for it. It also records whether the entry was produced, and if not, who marked it so and when.
 * It points back to its measurement through a CCP0102MeasurementLight, while
 * CCP0102MeasurementComplete holds the list of entries, so the two link in both directions.
 * Accessors store and return values unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * With FIELD access JAXB binds the fields directly; only produced and complete become attributes,
 * and the other fields become child elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.ccp0102.CCP0102Entry")
public class CCP0102EntryComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;
    
    @IgnoreField
    private CCP0102MeasurementLight measurement;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeProductGroupComplete usedGroup;
    
    /**
     * Starts empty, so getBatches on a fresh entry returns a list rather than null; the getter
     * hands out the live list.
     */
    private List<CCP0102BatchComplete> batches = new ArrayList<CCP0102BatchComplete>();
    
    @IgnoreField
    @XmlAttribute
    private Boolean produced;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight notProducedUser;
    
    /**
     * The java.sql.Timestamp is converted to and from its XML text through SqlTimestampAdapter
     * instead of JAXB's own binding.
     */
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp notProducedDate;
    
    private QuantityComplete quantity;

    /**
     * A Boolean, so null, true and false are distinct states; unboxing a null value throws
     * NullPointerException.
     */
    @XmlAttribute
    private Boolean complete;
    
    public RecipeComplete getRecipe() {
        return recipe;
    }
    
    public void setRecipe(RecipeComplete recipe) {
        this.recipe = recipe;
    }
    
    public List<CCP0102BatchComplete> getBatches() {
        return batches;
    }
    
    public void setBatches(List<CCP0102BatchComplete> batches) {
        this.batches = batches;
    }

    public Boolean getComplete() {
        return complete;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public CCP0102MeasurementLight getMeasurement() {
        return measurement;
    }

    public void setMeasurement(CCP0102MeasurementLight measurement) {
        this.measurement = measurement;
    }

    public RecipeProductGroupComplete getUsedGroup() {
        return usedGroup;
    }

    public void setUsedGroup(RecipeProductGroupComplete usedGroup) {
        this.usedGroup = usedGroup;
    }

    public Boolean getProduced() {
        return produced;
    }

    public void setProduced(Boolean produced) {
        this.produced = produced;
    }

    public QuantityComplete getQuantity() {
        return quantity;
    }

    public void setQuantity(QuantityComplete quantity) {
        this.quantity = quantity;
    }

    public UserLight getNotProducedUser() {
        return notProducedUser;
    }

    public void setNotProducedUser(UserLight notProducedUser) {
        this.notProducedUser = notProducedUser;
    }

    public Timestamp getNotProducedDate() {
        return notProducedDate;
    }

    public void setNotProducedDate(Timestamp notProducedDate) {
        this.notProducedDate = notProducedDate;
    }

}
