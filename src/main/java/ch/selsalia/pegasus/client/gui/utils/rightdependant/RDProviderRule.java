/*
 * Callback that makes the final decision once a field right matches.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

public interface RDProviderRule {

    boolean canAccess(String field, RDProvider rdProvider);

}
