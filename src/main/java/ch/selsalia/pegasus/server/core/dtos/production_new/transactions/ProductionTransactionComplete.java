/*
 * Abstract root of the production transaction DTOs, holding the quantity, timestamp and user that
 * every subtype shares, and the class the other DTOs in this package extend through their
 * intermediate classes. JAXB binds the three fields directly through FIELD access. The DTO
 * annotation names the ProductionTransaction entity by its fully qualified string, which the
 * compiler does not check, so renaming that entity means editing the string by hand.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * DTOImplementations names the concrete leaf DTOs, while XmlSeeAlso names only the intermediate
 * abstract classes. JAXB follows XmlSeeAlso transitively, so subtypes listed on those intermediate
 * classes are bound as well.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductionTransaction")
@DTOImplementations({ProductionDeliverTransactionComplete.class, RecipeProduceTransactionComplete.class,
        ProductionProduceTransactionComplete.class, RecipeConsumeTransactionComplete.class,
        ProductConsumeTransactionComplete.class, RecipeCountTransactionComplete.class,
        ProductCountTransactionComplete.class, RecipeMoveTransactionComplete.class,
        ProductMoveTransactionComplete.class})
@XmlSeeAlso({ProductionProduceTransactionComplete.class, ProductionConsumeTransactionComplete.class, ProductionCountTransactionComplete.class, ProductionMoveTransactionComplete.class})
public abstract class ProductionTransactionComplete extends ADTO {

	// quantity carries no ClientLogicNodeMode, unlike user below.
	private StoreQuantityComplete quantity;

	// SqlTimestampAdapter converts the java.sql.Timestamp to and from its XML form during
	// marshalling and unmarshalling.
	@XmlJavaTypeAdapter(value=SqlTimestampAdapter.class)
	private Timestamp transactionDate;

	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	// The accessors store and return the references as given, with no copying or validation.
	public Timestamp getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(final Timestamp transactionDate) {
		this.transactionDate = transactionDate;
	}

	public StoreQuantityComplete getQuantity() {
		return quantity;
	}

	public void setQuantity(final StoreQuantityComplete quantity) {
		this.quantity = quantity;
	}

	public UserLight getUser() {
		return this.user;
	}

	public void setUser(final UserLight user) {
		this.user = user;
	}

}
