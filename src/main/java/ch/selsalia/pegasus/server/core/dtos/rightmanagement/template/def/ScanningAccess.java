/*
 * Declares the rights template for the scanning module, which holds no submodules and no data
 * rights, only five Boolean field rights. The class is typed to the general ADTO, so its fields
 * are declared here by name through the inherited field and simpleType helpers rather than taken
 * from a metamodel class. getAccessDefinition wraps each of them in a DataFieldDefinitionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ScanningAccess extends Access<ADTO> {
    
    public final static AccessDefinitionComplete MODULE_SCANNING = new AccessDefinitionComplete("Scanning", "Scanning");
    
    /**
     * Each field pairs a lowercase name ending in "sheet" with a Boolean simple type, and the name
     * string is what identifies the field.
     */
    public static final DtoField<Boolean> LOGIN = field("loginsheet", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> LOGOUT = field("logoutsheet", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> MISSING_ITEMS = field("missingitemssheet", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> YES_NO = field("yesnosheet", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> LOGOUT_LABEL = field("logoutlabelsheet", simpleType(Boolean.class));
    
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SCANNING);
        
        // Only field rights are added, one for each of the five constants, in the order they are
        // declared.
        d.getFieldRights().add(new DataFieldDefinitionComplete(LOGIN));
        d.getFieldRights().add(new DataFieldDefinitionComplete(LOGOUT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(MISSING_ITEMS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(YES_NO));
        d.getFieldRights().add(new DataFieldDefinitionComplete(LOGOUT_LABEL));
        
        return d;
    }
    
}
