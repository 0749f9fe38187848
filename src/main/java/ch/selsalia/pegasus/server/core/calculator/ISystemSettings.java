/*
 * Empty type for system settings; it declares no members.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface ISystemSettings {

}
