/*
 * Abstract produce transaction DTO that adds a target store position and an expiry date to the
 * base transaction fields. JAXB binds both fields directly through FIELD access, and the getters
 * and setters are plain pass-throughs with no checks, so null is accepted for either field.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * DTOImplementations and XmlSeeAlso both name RecipeProduceTransactionComplete as the subtype that
 * JAXB and the DTO framework must know when handling this abstract class.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductionProduceTransaction")
@DTOImplementations({RecipeProduceTransactionComplete.class, ProductionProduceTransactionComplete.class})
@XmlSeeAlso({RecipeProduceTransactionComplete.class, ProductionProduceTransactionComplete.class})
public abstract class ProductionProduceTransactionComplete extends ProductionTransactionComplete {

	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight targetStore;

	// expiryDate is a java.sql.Date converted through SqlDateAdapter, whereas the inherited
	// transactionDate is a Timestamp converted through SqlTimestampAdapter. Unlike targetStore, it
	// has no ClientLogicNodeMode.
	@XmlJavaTypeAdapter(value=SqlDateAdapter.class)
	private Date expiryDate;

	public StorePositionLight getTargetStore() {
		return targetStore;
	}

	public void setTargetStore(final StorePositionLight targetStore) {
		this.targetStore = targetStore;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(final Date expiryDate) {
		this.expiryDate = expiryDate;
	}

}
