/*
 * Runs a server-side open-positions analysis over purchase orders, with one extra option that
 * filters by bonded state. addOptionItems adds a combo box over every BondedStateE value,
 * registered under the key "bonded". createReference turns each selected order into a reference
 * that holds only its id. createReport sends the references gathered by the base class, together
 * with the chosen bonded state, to the order report service and returns the generated file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.openpositions;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PurchaseOpenPositionsAnalysisComponent extends DefaultServerSideAnalysisComponent<PurchaseOrderLight, PurchaseOrderReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Holds the bonded-state combo; it is created only in addOptionItems, so createReport depends
     * on that having run first.
     */
    private TitledItem<ComboBox> filterBonded;

    public PurchaseOpenPositionsAnalysisComponent(PurchaseOpenPositionsAnalysis purchaseOpenPositionsAnalysis) {
        super(purchaseOpenPositionsAnalysis);
    }

    @Override
    public void addOptionItems() {
        // The choices come from NodeToolkit.getAffixList over the enum, so a new BondedStateE
        // constant appears as a choice automatically but shows the empty label from the default
        // branch until the switch covers it.
        filterBonded = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit
                .getAffixList(BondedStateE.class),
                new Converter<BondedStateE, String>() {
                    @Override
                    public String convert(BondedStateE o, Node<BondedStateE> currentNode, Object... param) {
                        switch (o) {
                        case ALL:
                            return Words.AllOrders;
                        case ONLY_BONDED:
                            return Words.OrdersWithBonded;
                        case NOT_BONDED:
                            return Words.OrdersWithoutBonded;
                        default:
                            return "";
                        }
                    }

                    @Override
                    public Class<? extends BondedStateE> getParameterClass() {
                        return BondedStateE.class;
                    }
                }), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new ComboBoxAnalysisItem(filterBonded, "bonded"));
    }

    @Override
    public PurchaseOrderReference createReference(PurchaseOrderLight item) {
        // Only the id travels to the server; the rest of the light DTO is dropped.
        return new PurchaseOrderReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // Any exception from the service call propagates to the caller; the wrapped result is
        // unwrapped with getValue and cast to a file.
        return ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                .createOpenPositionReport(new ListWrapper<PurchaseOrderReference>(loadItemReferences()),
                        (BondedStateE) filterBonded.getElement().getNode().getValue()).getValue();
    }
}
