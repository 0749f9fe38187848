/*
 * Declares the rights template for the sales person module, keyed "salesMan" and typed to
 * SalesPersonComplete. getAccessDefinition wraps the module identity in a new
 * ModuleDefinitionComplete and adds both export submodules, the ADD, DELETE and RESTORE data
 * rights, and one field right for the contact. The static definitions are shared, while each call
 * creates new definition and right objects.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete_;

public class SalesPersonAccess extends Access<SalesPersonComplete> {

    /**
     * The key is "salesMan", which is the string the definition holds, so any code that matches
     * rights by key must use that exact spelling.
     */
    public static final AccessDefinitionComplete MODULE_SALES_PERSON = new AccessDefinitionComplete("salesMan",
                                                                                                    "Sales Person");
    
    public static final SubModuleAccessDefinition ANALYSIS_SALES_PERSON_EXPORT = new SubModuleAccessDefinition(
                                                                                                               "analysis_salesman_export",
                                                                                                               SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
                                                                                                               "Sales Person Export");
    /**
     * Both submodules use ANALYSIS_EXPORT_SIMPLE and are told apart only by key and label.
     */
    public static final SubModuleAccessDefinition ANALYSIS_SALES_PERSON_COMMISSION_EXPORT = new SubModuleAccessDefinition(
                                                                                                                         "analysis_salesman_commission_export",
                                                                                                                         SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
                                                                                                                         "Commission");
    
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SALES_PERSON);
        
        // Submodules
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SALES_PERSON_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SALES_PERSON_COMMISSION_EXPORT));
        
        // ADD
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        // Three separate right objects are created, one for each DataRightsE value, and each has
        // only its access right set before being added.
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        
        // Delete
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);
        
        // Restore
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        // RESTORE is granted alongside DELETE here, whereas SageImportAccess grants only ADD and
        // DELETE.
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);
        
        // DATA ACCESS
        d.getFieldRights().add(new DataFieldDefinitionComplete(SalesPersonComplete_.contact));
        
        // The contact field, taken from SalesPersonComplete_ rather than given as a string, is the
        // only field right.
        return d;
    }
}
