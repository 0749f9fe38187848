/*
 * Carries one variant of a service product between server and client and to and from XML: its
 * name, validity period, state, sales price, tax rates, delivery airport and recipes used. The
 * owning ServiceProductComplete is not written to XML. Instead, beforeMarshal copies its cache id
 * and number into two attribute fields. On reading, afterUnmarshal restores the link from the
 * enclosing parent element or by looking that id up in the XmlCache. Variants sort by their
 * validity period.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * With field access, JAXB reads and writes the fields directly rather than through getters: fields
 * marked XmlAttribute become attributes, and the other non-transient fields become child elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.serviceproduct.ServiceProductVariant")
public class ServiceProductVariantComplete extends ServiceProductVariantReference
        implements Comparable<ServiceProductVariantComplete> {
    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(ServiceProductVariantComplete.class);

    private PeriodComplete validityPeriod;

    /**
     * Kept out of XML; the link is carried by serviceProductId and serviceProductNumber and
     * rebuilt in afterUnmarshal.
     */
    @DTOField(nullable = false, updatable = false, target = "base")
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private ServiceProductComplete serviceProduct;

    /**
     * Set by beforeMarshal from the linked product's cache id, and read by afterUnmarshal to find
     * that product again in the XmlCache.
     */
    @IgnoreField
    @XmlAttribute
    private Long serviceProductId;

    /**
     * Written next to the id so the product number appears in the XML; afterUnmarshal does not
     * read it.
     */
    @IgnoreField
    @XmlAttribute
    private Integer serviceProductNumber;

    @DTOField(nullable = false, empty = false)
    @XmlAttribute
    private String name;

    @XmlAttribute
    private String customerProductNumber;

    @DTOField(nullable = false)
    private ModificationStateE state;

    @DTOField(nullable = false)
    private PriceComplete salesPrice;

    /**
     * Starts as an empty list, and getTaxRates returns this same list, so callers can add to it in
     * place; setTaxRates replaces the reference, and null is accepted.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<TaxRateComplete> taxRates = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AirportComplete deliveryAirport;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<RecipeComplete> usedRecipes = new ArrayList<>();

    /**
     * Gives every new instance a non-null name; apart from the two lists, the other fields start
     * as null.
     */
    public ServiceProductVariantComplete() {
        this.name = "";
    }

    public PeriodComplete getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(PeriodComplete validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public ServiceProductComplete getServiceProduct() {
        return serviceProduct;
    }

    public void setServiceProduct(ServiceProductComplete serviceProduct) {
        this.serviceProduct = serviceProduct;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerProductNumber() {
        return customerProductNumber;
    }

    public void setCustomerProductNumber(String customerProductNumber) {
        this.customerProductNumber = customerProductNumber;
    }

    public ModificationStateE getState() {
        return state;
    }

    public void setState(ModificationStateE state) {
        this.state = state;
    }

    public PriceComplete getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(PriceComplete salesPrice) {
        this.salesPrice = salesPrice;
    }

    public List<TaxRateComplete> getTaxRates() {
        return taxRates;
    }

    public void setTaxRates(List<TaxRateComplete> taxRates) {
        this.taxRates = taxRates;
    }

    public AirportComplete getDeliveryAirport() {
        return deliveryAirport;
    }

    public void setDeliveryAirport(AirportComplete deliveryAirport) {
        this.deliveryAirport = deliveryAirport;
    }

    /**
     * Delegates to PeriodComplete's own ordering, so this variant's validityPeriod must be set
     * because it is dereferenced directly.
     */
    @Override
    public int compareTo(ServiceProductVariantComplete o) {
        return validityPeriod.compareTo(o.validityPeriod);
    }

    public Long getServiceProductId() {
        return serviceProductId;
    }

    public void setServiceProductId(Long serviceProductId) {
        this.serviceProductId = serviceProductId;
    }

    public Integer getServiceProductNumber() {
        return serviceProductNumber;
    }

    public void setServiceProductNumber(Integer serviceProductNumber) {
        this.serviceProductNumber = serviceProductNumber;
    }

    /**
     * JAXB calls this before writing the object. When a product is linked, its cache id and number
     * are copied into the attribute fields; with no product, those fields keep whatever they
     * already held. Any error is logged and does not stop marshalling.
     */
    public void beforeMarshal(Marshaller m) {
        try {
            if (getServiceProduct() != null) {
                setServiceProductId(getServiceProduct().getCacheId());
                setServiceProductNumber(getServiceProduct().getNumber());
            }
        } catch (Throwable e) {
            logger.error("", e);
        }
    }

    /**
     * JAXB calls this after reading the object, passing as parent the object that contains it in
     * the XML. A variant nested in a ServiceProductComplete links straight to that parent;
     * otherwise the product is fetched from the XmlCache by serviceProductId, so it must have been
     * cached earlier in the same read. If neither applies, serviceProduct stays null.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof ServiceProductComplete) {
            this.serviceProduct = (ServiceProductComplete) parent;
        } else if (getServiceProductId() != null && XmlCache.getXmlCache().get(getServiceProductId()) != null) {
            this.setServiceProduct((ServiceProductComplete) XmlCache.getXmlCache().get(getServiceProductId()));
        }
    }

    public List<RecipeComplete> getUsedRecipes() {
        return usedRecipes;
    }

    public void setUsedRecipes(List<RecipeComplete> usedRecipes) {
        this.usedRecipes = usedRecipes;
    }

}
