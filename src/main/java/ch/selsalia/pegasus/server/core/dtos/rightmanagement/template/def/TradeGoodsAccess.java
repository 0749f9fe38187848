/*
 * Builds the rights template for the trade goods module: one simple analysis export, the ADD,
 * DELETE and RESTORE data rights, and field rights from the trade goods metamodels plus two
 * Boolean redraft flags declared here. getAccessDefinition returns a new definition on each call.
 * Its one nested entry, associated order numbers, is filled by list position right after it is
 * added.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsOrderNumberComplete_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class TradeGoodsAccess extends Access<TradeGoodsLight> {

    public static final AccessDefinitionComplete MODULE_TRADE_GOODS = new AccessDefinitionComplete("tradeGoods",
            "Trade Goods");

    public static final SubModuleAccessDefinition ANALYSIS_TRADE_GOODS_EXPORT = new SubModuleAccessDefinition(
            "analysis_tradegoods_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Trade Goods Export");
    /**
     * Boolean pseudo-fields created with the inherited field helper; their key strings are all
     * lowercase, unlike the module key tradeGoods.
     */
    public static final DtoField<Boolean> REDRAFT_INVOICED = field("redraftifinvoiced", simpleType(Boolean.class));
    public static final DtoField<Boolean> REDRAFT_ACCEPTED = field("redraftifaccepted", simpleType(Boolean.class));

    /**
     *
     * @return the definition
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_TRADE_GOODS);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_TRADE_GOODS_EXPORT));

        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete removeRight = new DataRightDefinitionComplete();
        removeRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(removeRight);

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // The customer entry comes from the TradeGoodsLight_ metamodel while the rest come from
        // TradeGoodsComplete_. Inserting or removing any of these first four lines shifts the
        // index used below.
        d.getFieldRights().add(new DataFieldDefinitionComplete(TradeGoodsLight_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TradeGoodsComplete_.sellDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TradeGoodsComplete_.sellName));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TradeGoodsComplete_.orderRemark));
        // Only this entry uses the two-argument constructor with Boolean.TRUE, and only it
        // receives a sub-element. It must stay the fifth field right because get(4) finds it by
        // position; adding a field right before it would attach the number sub-element to a
        // different entry.
        d.getFieldRights().add(
                new DataFieldDefinitionComplete(TradeGoodsComplete_.associatedOrderNumbers, Boolean.TRUE));
        // index 4 is the associated order numbers entry added just above
        d.getFieldRights().get(4).getSubElements()
                .add(new DataFieldDefinitionComplete(TradeGoodsOrderNumberComplete_.number));

        // Entries from here on come after the nested one, so reordering them does not affect the
        // get(4) lookup.
        d.getFieldRights().add(new DataFieldDefinitionComplete(TradeGoodsComplete_.tradeGoodProducts));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TradeGoodsComplete_.state));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT_INVOICED));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT_ACCEPTED));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TradeGoodsComplete_.eligibleLocations));

        d.getFieldRights().add(new DataFieldDefinitionComplete(TradeGoodsComplete_.deliveryAirport));

        return d;
    }

}
