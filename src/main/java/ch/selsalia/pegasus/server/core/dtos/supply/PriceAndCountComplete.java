/*
 * Pairs a price with a count in a plain serializable holder that, unlike the other types here, has
 * no DTO annotation. The no-argument constructor leaves the price null and the count at 0.0.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import java.io.Serializable;

public class PriceAndCountComplete implements Serializable {

	private PriceComplete price;

	private double count;

	public PriceAndCountComplete(PriceComplete price, double count) {
		super();
		this.price = price;
		this.count = count;
	}

	public PriceAndCountComplete() {
		super();
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public PriceComplete getPrice() {
		return price;
	}

	public void setPrice(PriceComplete price) {
		this.price = price;
	}

}
