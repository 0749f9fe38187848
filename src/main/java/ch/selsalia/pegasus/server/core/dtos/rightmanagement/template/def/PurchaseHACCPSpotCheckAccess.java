package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

/**
 * The HACCP spot check right template under the name the module list and the client use; its
 * constants and getAccessDefinition are those of HACCPSpotCheckAccess.
 */
public class PurchaseHACCPSpotCheckAccess extends HACCPSpotCheckAccess {

}
