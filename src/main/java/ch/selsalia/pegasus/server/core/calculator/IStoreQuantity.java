/*
 * A whole-number amount with a unit, able to create new store quantities and decimal quantities.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface IStoreQuantity {

	IUnit getUnit();

	Long getAmount();

	IStoreQuantity newStoreQuantity(long amount, IUnit unit);

	IQuantity newQuantity(double amount, IUnit unit);
}
