/*
 * Configures the recipe check-in sheet, which is fixed to the RECIPE_CHECKIN_SHEET type with XLSX
 * output, for one check-in group and two inclusion switches. It extends AReportConfiguration
 * directly, so the group field, not an inherited dto, identifies what the report covers.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeGroupCheckinReportConfiguration extends AReportConfiguration {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeStockCheckinGroupReference group;

    private boolean includeCharge;

    private boolean includeExpiryDate;

    public RecipeGroupCheckinReportConfiguration() {
        super( ReportTypeE.RECIPE_CHECKIN_SHEET, ReportingOutputFormatE.XLSX, null );
    }

    public RecipeStockCheckinGroupReference getGroup() {
        return this.group;
    }

    public void setGroup( final RecipeStockCheckinGroupReference group ) {
        this.group = group;
    }

    public void setIncludeCharge( final boolean includeCharge ) {
        this.includeCharge = includeCharge;
    }

    /**
     * The accessors use the is prefix, as JavaBeans prescribes for a primitive boolean.
     */
    public boolean isIncludeCharge() {
        return this.includeCharge;
    }

    public void setIncludeExpiryDate( final boolean includeExpiryDate ) {
        this.includeExpiryDate = includeExpiryDate;
    }

    public boolean isIncludeExpiryDate() {
        return this.includeExpiryDate;
    }

}
