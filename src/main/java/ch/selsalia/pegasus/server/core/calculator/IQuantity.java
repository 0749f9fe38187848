/*
 * A decimal amount with a unit, which also creates new decimal quantities and whole-number store
 * quantities.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface IQuantity {

	Double getAmount();

	IUnit getUnit();

	/**
	 * A null amount becomes 0.0; otherwise the long is widened to double before calling the Double
	 * overload.
	 */
	default IQuantity newQuantity(Long amount, IUnit unit) {
		if (amount != null) {
			return newQuantity(amount.doubleValue(), unit);
		}
		return newQuantity(((double) 0), unit);
	}

	IQuantity newQuantity(Double amount, IUnit unit);

	IStoreQuantity newStoreQuantity(long amount, IUnit unit);
}
