/*
 * Server-side analysis view for purchase orders that adds a bonded-state filter and asks the order
 * report service for a receive report. The base class supplies the selected orders, and
 * createReference turns each one into a PurchaseOrderReference by id. loadItemReferences gathers
 * those references, and createReport wraps them in a ListWrapper together with the value of the
 * combo box's node. The filter field is only set in addOptionItems, so createReport relies on that
 * having run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.orderedreceived;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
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

public class OrderedReceivedAnalysisComponent extends
        DefaultServerSideAnalysisComponent<PurchaseOrderLight, PurchaseOrderReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Combo box of BondedStateE values; the value of its node is read as the filter when the
     * report is created.
     */
    private TitledItem<ComboBox> filterBonded;

    public OrderedReceivedAnalysisComponent(OrderedReceivedAnalysis orderedReceivedAnalysis) {
        super(orderedReceivedAnalysis);
    }

    @Override
    public void addOptionItems() {
        // The combo box starts on an empty Node and lists the values NodeToolkit returns for
        // BondedStateE, and the converter gives each one a localized label.
        this.filterBonded = new TitledItem<ComboBox>(new ComboBox(new Node<BondedStateE>(),
                NodeToolkit.getAffixList(BondedStateE.class), new Converter<BondedStateE, String>() {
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
                            // Any constant not named above is shown with an empty label.
                            return "";
                        }
                    }

                    @Override
                    public Class<? extends BondedStateE> getParameterClass() {
                        return BondedStateE.class;
                    }
                }), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
        // The filter is registered under the key "bonded", the same key the positions-details view
        // uses.
        addOptionsItem(new ComboBoxAnalysisItem(this.filterBonded, "bonded"));
    }

    @Override
    public PurchaseOrderReference createReference(PurchaseOrderLight item) {
        return new PurchaseOrderReference(item.getId());
    }

    /**
     * Uses the current selection: with NOT_BONDED chosen, the request carries every loaded
     * reference plus NOT_BONDED. The service's wrapped result is unwrapped with getValue, and any
     * exception from the service reaches the caller.
     */
    @Override
    public PegasusFileComplete createReport() throws Exception {
        return (PegasusFileComplete) ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                .createReceiveReport(new ListWrapper(loadItemReferences()),
                        (BondedStateE) this.filterBonded.getElement().getNode().getValue()).getValue();
    }
}
