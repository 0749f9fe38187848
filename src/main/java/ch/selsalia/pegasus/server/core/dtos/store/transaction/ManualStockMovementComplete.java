/*
 * Carries a manual stock movement and maps by @DTO to the movement entity. It builds on the stock
 * movement parent, whose origin, destination and charge fields appear in the matching metamodel.
 * It adds a typed remark, a list of customs documents, a read-only link to the containing movement
 * group, a label count, a move-all flag and a new expiry date. Its one piece of logic is
 * setContainingMovement, which reduces a full group object to a bare reference by id before
 * storing it.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.ManualStockMovement")
public class ManualStockMovementComplete extends StockMovementComplete {

    /**
     * Typed as the movement-specific remark. The getter hands it out widened to the base remark
     * type, while the setter accepts only this narrower type.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ManualStockMovementRemarkComplete remark;

    /**
     * Created empty by the constructor, so getCustomsDocs returns a usable list until
     * setCustomsDocs replaces it, possibly with null.
     */
    @IgnoreField
    private List<CustomsDocumentComplete> customsDocs;

    @DTOField(readonly=true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StockMovementGroupReference containingMovement;

    /**
     * Starts at 0 rather than null, so a fresh instance reports zero labels.
     */
    @XmlAttribute
    private Integer labelCountMovement = 0;
    
    /**
     * Boxed with no default, so it is null until set, which differs from an explicit false.
     */
    @XmlAttribute
    private Boolean moveAll;

    /**
     * Converted through SqlDateAdapter when written to or read from XML.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date newExpiryDate;
    
    public ManualStockMovementComplete() {
        customsDocs = new ArrayList<CustomsDocumentComplete>();
    }

    public Integer getLabelCountMovement() {
        return labelCountMovement;
    }

    public void setLabelCountMovement(Integer labelCountMovement) {
        this.labelCountMovement = labelCountMovement;
    }

    @Override
    public StockTransactionRemarkComplete getRemark() {
        return remark;
    }
    
    public void setRemark(ManualStockMovementRemarkComplete remark) {
        this.remark = remark;
    }
    
    public List<CustomsDocumentComplete> getCustomsDocs() {
        return customsDocs;
    }
    
    public void setCustomsDocs(List<CustomsDocumentComplete> customsDocs) {
        this.customsDocs = customsDocs;
    }

    public StockMovementGroupReference getContainingMovement() {
        return containingMovement;
    }
    /**
     * For example, a StockMovementGroupComplete with id 42 is stored as new
     * StockMovementGroupReference(42), which drops the rest of the group's data. A plain reference
     * is stored as given, and null fails the instanceof test and is stored as null.
     */
    public void setContainingMovement(StockMovementGroupReference containingMovement) {
        if (containingMovement instanceof StockMovementGroupComplete) {
            // store only a plain reference, not the complete group
            containingMovement = new StockMovementGroupReference(containingMovement.getId());
        }
        this.containingMovement = containingMovement;
    }

    public Boolean getMoveAll() {
        return moveAll;
    }
    public void setMoveAll(Boolean moveAll) {
        this.moveAll = moveAll;
    }

    public Date getNewExpiryDate() {
        return newExpiryDate;
    }

    public void setNewExpiryDate(Date newExpiryDate) {
        this.newExpiryDate = newExpiryDate;
    }
	
}
