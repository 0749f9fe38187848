/*
 * Declares the access-right template for purchase proposals. getAccessDefinition builds it from
 * the module key, five sub-modules, three data rights and ten field rights. The sub-modules are an
 * analysis export, a details export and three actions labelled Calculate, Create Preview and
 * Create Orders. Field rights mix PurchaseProposalLight_ and PurchaseProposalComplete_ constants,
 * so the module guards properties of both the light DTO the class is typed on and the complete
 * one.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class PurchaseProposalAccess extends Access<PurchaseProposalLight> {

    /**
     * Module key passed to the ModuleDefinitionComplete constructor; every right built in
     * getAccessDefinition is added to that definition.
     */
    public static final AccessDefinitionComplete MODULE_PURCHASE_PROPOSAL = new AccessDefinitionComplete(
	    "purchase_proposal",
	    "Purchase Proposal");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_PROPOSAL_EXPORT = new SubModuleAccessDefinition(
	    "analysis_purchase_proposal_export",
	    SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
	    "Proposal Export");

    /**
     * The three ACTION sub-modules each have their own key string, distinct from the two export
     * keys.
     */
    public static final SubModuleAccessDefinition ACTION_CALCULATE_PURCHASE_PROPOSAL = new SubModuleAccessDefinition(
	    "action_calculate_purchase_proposal",
	    SubModuleTypeE.ACTION,
	    "Calculate");

    public static final SubModuleAccessDefinition ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL = new SubModuleAccessDefinition(
	    "action_create_preview_purchase_proposal",
	    SubModuleTypeE.ACTION,
	    "Create Preview");

    public static final SubModuleAccessDefinition ACTION_CREATE_ORDERS_PURCHASE_PROPOSAL = new SubModuleAccessDefinition(
	    "action_create_orders_purchase_proposal",
	    SubModuleTypeE.ACTION,
	    "Create Orders");

    public static final SubModuleAccessDefinition EXPORT_PURCHASE_PROPOSAL_DETAILS = new SubModuleAccessDefinition(
	    "export_purchase_proposal_details",
	    SubModuleTypeE.EXPORT,
	    "Details");

    /**
     * Builds a new definition on each call. Sub-modules are added in a different order from their
     * declaration, with Create Orders before Create Preview.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
	ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PURCHASE_PROPOSAL);
	d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_PROPOSAL_EXPORT));
	d.getSubModules().add(getSubModuleDefinition(ACTION_CALCULATE_PURCHASE_PROPOSAL));
	d.getSubModules().add(getSubModuleDefinition(ACTION_CREATE_ORDERS_PURCHASE_PROPOSAL));
	d.getSubModules().add(getSubModuleDefinition(ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL));
	d.getSubModules().add(getSubModuleDefinition(EXPORT_PURCHASE_PROPOSAL_DETAILS));

	// ADD, DELETE and RESTORE are added as separate DataRightDefinitionComplete objects, each with
	// only its access right set. A right left out here is missing from the built definition.
	DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
	addRight.setAccessRight(DataRightsE.ADD);
	d.getDataRights().add(addRight);

	DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
	deleteRight.setAccessRight(DataRightsE.DELETE);
	d.getDataRights().add(deleteRight);

	DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
	restoreRight.setAccessRight(DataRightsE.RESTORE);
	d.getDataRights().add(restoreRight);

	// Four field rights come from the light metamodel: name, flightsPeriod, eligibleLocations and
	// proposalState. The other six (articleGroup, reorderLevel, safetyStock, articles, stores,
	// suppliers) come from the complete one.
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalLight_.name));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalComplete_.articleGroup));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalLight_.flightsPeriod));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalComplete_.reorderLevel));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalComplete_.safetyStock));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalLight_.eligibleLocations));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalComplete_.articles));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalLight_.proposalState));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalComplete_.stores));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseProposalComplete_.suppliers));
	return d;
    }
}
