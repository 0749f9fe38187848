/*
 * Holds, as a transfer object, a correction made to a production transaction: the corrected store
 * quantity, when it happened, which user made it, whether stock is to be corrected, and the
 * transaction it refers back to. The class is abstract, so only the concrete correction kinds are
 * built, and each adds its own references to these shared fields. JAXB reads and writes the fields
 * directly. The DtoField constants in ProductionTransactionCorrectionComplete_ name the same
 * fields by string.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductionTransactionCorrection")
@DTOImplementations({
    // The subclasses registered here and the classes in @XmlSeeAlso below are two separate lists,
    // and a new correction kind must be added to each list that has to know it. @XmlSeeAlso makes
    // JAXB include the named classes whenever its context is built from this one.
    ProductionDeliverTransactionCorrectionComplete.class,
    RecipeProduceTransactionCorrectionComplete.class, ProductProduceTransactionCorrectionComplete.class,
    RecipeConsumeTransactionCorrectionComplete.class, ProductConsumeTransactionCorrectionComplete.class,
    RecipeCountTransactionCorrectionComplete.class, ProductCountTransactionCorrectionComplete.class,
    RecipeMoveTransactionCorrectionComplete.class, ProductMoveTransactionCorrectionComplete.class
})
@XmlSeeAlso(value = { ProductionProduceTransactionCorrectionComplete.class,
    ProductionConsumeTransactionCorrectionComplete.class, ProductionCountTransactionCorrectionComplete.class,
    ProductionMoveTransactionCorrectionComplete.class
})
public abstract class ProductionTransactionCorrectionComplete extends ADTO {

    private StoreQuantityComplete quantity;

    // java.sql.Timestamp goes through SqlTimestampAdapter when marshalled or unmarshalled instead
    // of being bound by JAXB directly.
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp transactionDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight user;

    // Written as an XML attribute rather than an element, and JAXB leaves the attribute out when
    // the field is null.
    @XmlAttribute
    private Boolean correctStock;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductionTransactionComplete referencedTransaction;

    public Timestamp getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Timestamp transactionDate) {
        this.transactionDate = transactionDate;
    }

    public StoreQuantityComplete getQuantity() {
        return quantity;
    }

    public void setQuantity(StoreQuantityComplete quantity) {
        this.quantity = quantity;
    }

    public UserLight getUser() {
        return user;
    }

    public void setUser(UserLight user) {
        this.user = user;
    }

    public ProductionTransactionComplete getReferencedTransaction() {
        return referencedTransaction;
    }

    public void setReferencedTransaction(ProductionTransactionComplete referencedTransaction) {
        this.referencedTransaction = referencedTransaction;
    }

    // Returns the Boolean wrapper, so the result can be null, and unboxing it into a boolean
    // without a check throws NullPointerException.
    public Boolean getCorrectStock() {
        return correctStock;
    }

    public void setCorrectStock(Boolean correctStock) {
        this.correctStock = correctStock;
    }

}
