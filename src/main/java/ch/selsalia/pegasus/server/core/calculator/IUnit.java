/*
 * A unit within a unit system, linked to a super unit and a sub unit by an integer conversion
 * factor, with a short name and display flag.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface IUnit {

	IUnitSystem getUnitSystem();

	IUnit getSuperUnit();

	Integer getConversionFactor();

	Boolean getDisplay();

	IUnit getSubUnit();

	String getShortName();
}
