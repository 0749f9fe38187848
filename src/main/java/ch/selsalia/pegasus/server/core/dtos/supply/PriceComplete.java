/*
 * Embedded money amount: a Double paired with a currency. It formats the amount to three decimal
 * places. It orders prices by their value after applying each currency's current exchange rate, so
 * amounts in different currencies can be compared.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.math.RoundingMode;
import java.text.DecimalFormat;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Price")
public class PriceComplete extends AEmbeddedDTO implements Comparable<PriceComplete> {

	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private CurrencyComplete currency;

	@XmlAttribute
	private Double price;

	public PriceComplete() {
		// Defaults to no currency and an amount of 0.0, not null.
		this(null, 0.0);
	}
	
	public PriceComplete(CurrencyComplete currency, Double price) {
		super();
		this.currency = currency;
		this.price = price;
	}

	public PriceComplete(PriceComplete template) {
		// Copies from a template and turns a null amount into 0. The currency reference itself is
		// shared, not copied.
		this(template.getCurrency(), template.getPrice() != null ? template.getPrice() : 0d);
	}

	@Override
	public String toString() {
		// Appends the currency's own toString right after the amount, with no separator.
		return this.getFormattedPrice() + this.currency;
	}

	public CurrencyComplete getCurrency() {
		return this.currency;
	}

	public Double getPrice() {
		return this.price;
	}

	public void setCurrency(CurrencyComplete currency) {
		this.currency = currency;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getFormattedPrice() {
		if (price == null) {
			// A missing amount formats as zero instead of failing.
			return "0.000";
		}

		// Always gives at least one integer digit and exactly three decimals; with HALF_UP,
		// 2.71828 becomes 2.718 and 1.9996 becomes 2.000. The separator symbols follow the default
		// locale.
		DecimalFormat formater = new DecimalFormat("###################0.000");
		formater.setRoundingMode(RoundingMode.HALF_UP);
		return formater.format(this.price);
	}

	@Override
	public int compareTo(PriceComplete o) {
		// Both sides need a currency with a current variant and a non-null amount, or this throws
		// NullPointerException. Example: 10 at rate 1.1 gives about 11.0 and 12 at rate 0.9 gives
		// 10.8, so this side is greater and the result is 1.
		double thisPrice = this.getCurrency().getCurrentVariant().getExchangeRate() * this.price;
		double theirPrice = o.getCurrency().getCurrentVariant().getExchangeRate() * o.getPrice();

		if (thisPrice < theirPrice) {
			return -1;
		} else if (thisPrice == theirPrice) {
			return 0;
		} else {
			return 1;
		}
	}
}
