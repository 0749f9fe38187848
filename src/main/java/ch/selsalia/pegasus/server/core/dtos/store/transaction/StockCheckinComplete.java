/*
 * Abstract base for stock check-in DTOs, mapped by @DTO to the check-in entity and bound to XML
 * through JAXB field access. It adds a store position, an article, an expiry date and customs
 * documents to the common transaction data. It implements the accessors of IStockCheckinComplete,
 * so code can work with any check-in through that interface. Every instance is of a subclass, and
 * three subclasses are listed for both the DTO mapping and JAXB.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockCheckin")
@DTOImplementations({ ManualStockCheckinComplete.class, InventoryCheckinComplete.class,
        CirculationStockCheckinComplete.class })
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ ManualStockCheckinComplete.class, InventoryCheckinComplete.class, CirculationStockCheckinComplete.class})
public abstract class StockCheckinComplete extends StockTransactionComplete implements IStockCheckinComplete {

    // Declared non-nullable for the DTO mapping and exposed to client logic as a proxy node. The
    // article field below is declared the same way.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private StorePositionLight storePosition;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private BasicArticleLight article;

    // Converted through SqlDateAdapter when marshalled to or read from XML.
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date expiryDate;

    // Starts as an empty list, so callers can add to it at once. setCustomsDocs may still replace
    // it with null.
    private List<CustomsDocumentComplete> customsDocs = new ArrayList<CustomsDocumentComplete>();

    public StockCheckinComplete() {
        super();
    }

    @Override
    public BasicArticleLight getArticle() {
        return article;
    }

    @Override
    public void setArticle(BasicArticleLight article) {
        this.article = article;
    }

    @Override
    public Date getExpiryDate() {
        return expiryDate;
    }

    @Override
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    @Override
    public StorePositionLight getStorePosition() {
        return storePosition;
    }

    @Override
    public void setStorePosition(StorePositionLight storePosition) {
        this.storePosition = storePosition;
    }

    public List<CustomsDocumentComplete> getCustomsDocs() {
        return customsDocs;
    }

    public void setCustomsDocs(List<CustomsDocumentComplete> customsDocs) {
        this.customsDocs = customsDocs;
    }

}
