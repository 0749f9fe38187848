/*
 * Describes an article by number, name and base unit, and returns the packaging quantities that
 * apply at a given timestamp.
 */
package ch.selsalia.pegasus.server.core.calculator;

import java.sql.Timestamp;

public interface IBasicArticle<S extends IBasicArticle<S>> {

	Integer getNumber();

	String getName();

	IUnit getBaseUnit();

	IPackagingQuantityBase getPackingQuantitiesVariant(Timestamp timestamp);

}
