/*
 * Represents a substitute product with a start date and an end date, mapped to the
 * ProductSubstitution entity and marshalled to XML field by field. Both java.sql.Date fields go
 * through SqlDateAdapter for their XML form, while product is a PROXYNODE reference.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.ProductSubstitution")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductSubstitutionComplete extends ADTO {

	/**
	 * endDate is converted by SqlDateAdapter during XML marshalling and unmarshalling.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date endDate;

	/**
	 * Holds the substituting product, which is separate from the product in
	 * ProductDeliverableComplete.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	/**
	 * Uses the same adapter as endDate, so both dates take the same XML form.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date startDate;

	public Date getEndDate() {
		return this.endDate;
	}

	public ProductComplete getProduct() {
		return this.product;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	/**
	 * The setters store dates as given. No order between startDate and endDate is checked here,
	 * and null is accepted.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
