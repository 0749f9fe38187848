/*
 * Builds the right-management template for incident logs: a module key, three sub-module entries
 * (analysis export, print, export) and four Boolean switch fields, all held in static constants.
 * getAccessDefinition is the only method. Each call creates a new ModuleDefinitionComplete from
 * those constants, adds every sub-module, a single ADD data right and one field right per incident
 * log attribute or switch, and returns it. The class keeps no mutable state of its own, so the
 * method can be called repeatedly and each caller gets its own definition object.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * The type argument is the light incident log DTO, while the field rights below are drawn from the
 * IncidentLogComplete_ metamodel and from the switch fields declared in this class.
 */
public class IncidentLogAccess extends Access<IncidentLogLight> {

    /**
     * The first argument is the module key and the second the display label; getAccessDefinition
     * passes this same constant to ModuleDefinitionComplete, so the built definition carries this
     * key.
     */
    public static final AccessDefinitionComplete MODULE_INCIDENT_LOG = new AccessDefinitionComplete("incident_log",
            "Incident Log");

    /**
     * Each sub-module entry pairs a key with a SubModuleTypeE kind and a label. It appears in the
     * built definition only if getAccessDefinition adds it through getSubModuleDefinition, so a
     * new entry here needs a matching add call there.
     */
    public static final SubModuleAccessDefinition ANALYSIS_INCIDENT_LOG_DETAIL = new SubModuleAccessDefinition(
            "analysis_incident_log_detail", SubModuleTypeE.ANALYSIS_EXPORT, "Details");

    public static final SubModuleAccessDefinition PRINT_INCIDENT_SHEET = new SubModuleAccessDefinition(
            "print_incident_sheet", SubModuleTypeE.PRINT, "Incident Sheet");

    public static final SubModuleAccessDefinition EXPORT_INCIDENT_SHEET = new SubModuleAccessDefinition(
            "export_incident_sheet", SubModuleTypeE.EXPORT, "Incident Log");

    /** fields */
    public static final DtoField<Boolean> INCIDENT_LOG_SUPERVISOR = field("incident_log_supervisor",
            simpleType(Boolean.class));
    /**
     * Like INCIDENT_LOG_SUPERVISOR above, these switches are made with field and
     * simpleType(Boolean.class) instead of coming from IncidentLogComplete_, so their keys are
     * exactly the literal strings given here and must stay stable.
     */
    public static final DtoField<Boolean> INCIDENT_LOG_CLOSE_FAC = field("incident_log_close_fac",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> INCIDENT_LOG_CLOSE_SUPPLIER = field("incident_log_close_supplier",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> INCIDENT_LOG_CLOSE_INTERNAL = field("incident_log_close_internal",
            simpleType(Boolean.class));

    /**
     * Order of assembly is sub-modules first, then the data right, then field rights; d is created
     * inside the method, so no two calls share a definition object.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_INCIDENT_LOG);

        // All three sub-module constants declared above are added, in declaration order; none is
        // left out of the built definition.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INCIDENT_LOG_DETAIL));
        d.getSubModules().add(getSubModuleDefinition(PRINT_INCIDENT_SHEET));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_INCIDENT_SHEET));

        // ADD is the only data right listed. It is built with the no-argument constructor and its
        // right set afterwards, so any other DataRightsE value would need its own entry built the
        // same way.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // General incident attributes and the fac-prefixed ones from the IncidentLogComplete_
        // metamodel; each gets its own DataFieldDefinitionComplete at the same top level.
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.causingDepartment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.deadline));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.decision));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.errorType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.facArticle));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.facCabinClass));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.facProduct));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.facFlight));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.facRecipe));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.notifications));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.incidentDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.incidentDescription));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.incidentReportDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.measures));

        // The prp-prefixed attributes are grouped here only by position; none of them is nested
        // under another entry.
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpArticle));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpConversion));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpOrder));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpDeliveryRejected));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpQuantityString));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpLotNo));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpExpiryDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpReceiveDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpRepeating));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.prpReplacement));

        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.response));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.rootCause));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.state));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.type));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.facFlightDate));

        // Attachments and the remaining flags; facFlightDate above and facCustomer here sit apart
        // from the other fac attributes, which affects only their position among the field rights.
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.docAttachments));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.imageAttachments));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.incidentFACNumber));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.productRelated));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.aircraftChange));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.facCustomer));

        // The four Boolean switches are wrapped exactly like metamodel attributes, so
        // DataFieldDefinitionComplete takes both kinds of DtoField; creationDepartment from the
        // metamodel follows them as the last entry.
        d.getFieldRights().add(new DataFieldDefinitionComplete(INCIDENT_LOG_SUPERVISOR));
        d.getFieldRights().add(new DataFieldDefinitionComplete(INCIDENT_LOG_CLOSE_INTERNAL));
        d.getFieldRights().add(new DataFieldDefinitionComplete(INCIDENT_LOG_CLOSE_FAC));
        d.getFieldRights().add(new DataFieldDefinitionComplete(INCIDENT_LOG_CLOSE_SUPPLIER));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IncidentLogComplete_.creationDepartment));

        // d is returned with every entry attached; the class keeps no reference to it.
        return d;
    }
}
