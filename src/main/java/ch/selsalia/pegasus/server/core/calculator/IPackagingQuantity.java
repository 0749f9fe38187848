/*
 * One packaging conversion entry: a unit, an integer amount and a sequence number.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface IPackagingQuantity {

	IUnit getUnit();

	Integer getSequenceNumber();

	Integer getAmount();
}
