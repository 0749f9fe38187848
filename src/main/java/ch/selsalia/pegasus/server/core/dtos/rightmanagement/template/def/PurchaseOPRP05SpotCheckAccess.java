package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

/**
 * The OPRP spot check right template on purchase orders under the name the module list and the
 * client use; its constants and getAccessDefinition are those of OPRPSpotCheckAccess.
 */
public class PurchaseOPRP05SpotCheckAccess extends OPRPSpotCheckAccess {

}
