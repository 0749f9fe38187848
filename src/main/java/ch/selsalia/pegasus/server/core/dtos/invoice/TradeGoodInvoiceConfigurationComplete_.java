/*
 * Typed property constants for TradeGoodInvoiceConfigurationComplete, built with the inherited
 * field and type helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Pegasus DTO Metamodel
 */
public final class TradeGoodInvoiceConfigurationComplete_
         extends DtoModelFactory {

    public final static DtoField < Long        > clientOId           = field("clientOId", simpleType(Long.class));
    public final static DtoField < Long        > id                  = field("id", simpleType(Long.class));
    /**
     * invoice is not declared in TradeGoodInvoiceConfigurationComplete itself, yet its constant
     * sits here beside that class's own tradeGoods.
     */
    public final static DtoField < InvoiceComplete > invoice             = field("invoice", simpleType(InvoiceComplete.class));
    /**
     * Described as a List of TradeGoodsLight, matching the element type of the DTO's tradeGoods
     * field.
     */
    public final static DtoField < List < TradeGoodsLight >> tradeGoods        =
             field("tradeGoods", collectionType(List.class, simpleType(TradeGoodsLight.class)));

    /**
     * Private, so the class only holds its static constants and is never instantiated.
     */
    private TradeGoodInvoiceConfigurationComplete_() {
    }

}
