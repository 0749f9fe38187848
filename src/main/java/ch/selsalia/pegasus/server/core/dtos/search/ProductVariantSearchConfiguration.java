/*
 * Search filter for product variants that adds a validity timestamp and two flags to the inherited
 * product search settings, bound to XML by JAXB through its fields. getIdentifier maps it to
 * SearchImplType.PRODUCT_VARIANT, and the accessors store and return values unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductVariantSearchConfiguration extends AProductSearchConfiguration<ProductVariantLight> {

    /**
     * JAXB cannot map java.sql.Timestamp on its own, so SqlTimestampAdapter converts it when
     * reading and writing XML.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp validityDate;

    /**
     * Both flags start as false, so an unset flag reads false rather than null; the setters accept
     * null, which then replaces that default.
     */
    @XmlAttribute
    private Boolean usePeriod = false;

    @XmlAttribute
    private Boolean tenderVariant = false;

    /**
     * Declaring the number constructor removes the implicit default one, so this empty constructor
     * is what JAXB uses to create instances.
     */
    public ProductVariantSearchConfiguration() {

    }


    public ProductVariantSearchConfiguration(Integer number) {
        super(number);
    }

    @Override
    public SearchImplType getIdentifier() {
        return SearchImplType.PRODUCT_VARIANT;
    }

    /**
     * @return the validityDate
     */
    public Timestamp getValidityDate() {
        return this.validityDate;
    }


    /**
     * @param validityDate the validityDate to set
     */
    public void setValidityDate(Timestamp validityDate) {
        this.validityDate = validityDate;
    }


    /**
     * @return the usePeriod
     */
    public Boolean getUsePeriod() {
        return this.usePeriod;
    }

    /**
     * @param usePeriod the usePeriod to set
     */
    public void setUsePeriod(Boolean usePeriod) {
        this.usePeriod = usePeriod;
    }


    /**
     * @return the tenderVariant
     */
    public Boolean getTenderVariant() {
        return this.tenderVariant;
    }


    /**
     * @param tenderVariant the tenderVariant to set
     */
    public void setTenderVariant(Boolean tenderVariant) {
        this.tenderVariant = tenderVariant;
    }

}
