/*
 * Applies AddVariantUtil to supplier conditions. A new condition is a copy of the latest one made
 * by CopyTemplateToolkit, or a fresh object when there is none. The category argument is never
 * read.
 */
package ch.selsalia.pegasus.client.gui.utils.variant;

import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Class that contains the logic to add supplier condition variants.
 */
public class SupplierConditionVariantAdd
        extends AddVariantUtil< SupplierConditionComplete, SupplierConditionCategoryComplete > {
    
    @Override
    public SupplierConditionComplete createNewVariant( SupplierConditionComplete template,
            SupplierConditionCategoryComplete base ) {
        SupplierConditionComplete supplierConditionComplete;
        if ( template != null ) {
            // The copy keeps the previous condition's data; AddVariantUtil afterwards assigns a
            // new client id and the split period.
            supplierConditionComplete = CopyTemplateToolkit.copySupplierCondition( template );
        }
        else {
            supplierConditionComplete = new SupplierConditionComplete();
            supplierConditionComplete.setClientOId( ADTO.getNextId() );
        }
        return supplierConditionComplete;
    }
    
    @Override
    public DtoField< PeriodComplete > getPeriodField() {
        // Names the child under which AddVariantUtil writes the previous variant's shortened end
        // date.
        return SupplierConditionComplete_.validity;
    }
}
