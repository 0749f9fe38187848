/*
 * Holds the settings for the recipe checkout sheet report: which checkout group to report on and
 * whether customer data, charge and expiry date go into the output. JAXB reads and writes the
 * fields directly because of the FIELD access type. The no-argument constructor fixes the report
 * type and XLSX format before any setter runs.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeGroupCheckoutReportConfiguration extends AReportConfiguration {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeStockCheckoutGroupReference group;

    /**
     * Boxed, so it can become null through the setter or unmarshalling even though the constructor
     * starts it at false. Check it for null before unboxing.
     */
    @XmlAttribute
    private Boolean includeCustomerData;

    /**
     * Primitive, so it defaults to false and can never be null, unlike includeCustomerData; the
     * same holds for includeExpiryDate.
     */
    private boolean includeCharge;

    private boolean includeExpiryDate;

    public RecipeGroupCheckoutReportConfiguration() {

        super(ReportTypeE.RECIPE_CHECKOUT_SHEET, ReportingOutputFormatE.XLSX, null);
        this.includeCustomerData = false;

    }

    public Boolean getIncludeCustomerData() {

        return this.includeCustomerData;
    }

    public void setIncludeCustomerData(Boolean includeCustomerData) {

        this.includeCustomerData = includeCustomerData;
    }

    public RecipeStockCheckoutGroupReference getGroup() {

        return this.group;
    }

    public void setGroup(RecipeStockCheckoutGroupReference group) {

        this.group = group;
    }

    public boolean isIncludeCharge() {

        return this.includeCharge;
    }

    public void setIncludeCharge(boolean includeCharge) {

        this.includeCharge = includeCharge;
    }

    public boolean isIncludeExpiryDate() {

        return this.includeExpiryDate;
    }

    public void setIncludeExpiryDate(boolean includeExpiryDate) {

        this.includeExpiryDate = includeExpiryDate;
    }

}
