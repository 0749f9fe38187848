/*
 * Empty type grouping units; IUnit returns it from getUnitSystem.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface IUnitSystem {

}
