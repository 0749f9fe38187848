/*
 * Asynchronous purchase-order analysis view that offers a bonded-state filter and turns it into
 * the configuration for a positions-details report in XLSX. It builds no report itself. It only
 * maps the UI state into a PurchaseDetailsAnalysisReportConfiguration, which it hands over through
 * getReportConfiguration. The filter field is set in addOptionItems, so the configuration can only
 * be built after the option items exist.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.positionsdetails;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseDetailsAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PositionsDetailsAnalysisComponent extends AsynchronusAnalysisPopupInsert<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<ComboBox> filterBonded;

    public PositionsDetailsAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // The combo box is built with a null node, so getReportConfiguration reads the choice from
        // the selected item rather than from a node as the ordered/received view does.
        this.filterBonded = new TitledItem<ComboBox>(new ComboBox(null,
                NodeToolkit.getAffixList(BondedStateE.class), new Converter<BondedStateE, String>() {
                    @Override
                    public String convert(BondedStateE parameter, Node<BondedStateE> realValue, Object... param) {
                        switch (parameter) {
                        case ALL:
                            return Words.AllOrders;
                        case ONLY_BONDED:
                            return Words.OrdersWithBonded;
                        case NOT_BONDED:
                            return Words.OrdersWithoutBonded;
                        default:
                            break;
                        }
                        // Constants not listed above fall through to an empty label.
                        return "";
                    }

                    @Override
                    public Class<? extends BondedStateE> getParameterClass() {
                        return BondedStateE.class;
                    }
                }), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new ComboBoxAnalysisItem(this.filterBonded, "bonded"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        PurchaseDetailsAnalysisReportConfiguration reportConfiguration = new PurchaseDetailsAnalysisReportConfiguration();
        // The combo box holds Node entries, so the enum is unwrapped from the selected item's
        // value.
        BondedStateE bondedState = (BondedStateE) ((Node) this.filterBonded.getElement().getSelectedItem()).getValue();
        reportConfiguration.setReportFormatType(ReportingOutputFormatE.XLSX);

        // The three-way enum becomes a nullable Boolean: ALL sets null, ONLY_BONDED sets true and
        // NOT_BONDED sets false.
        switch (bondedState) {
        case ALL:
            reportConfiguration.setBondedState(null);
            break;
        case ONLY_BONDED:
            reportConfiguration.setBondedState(true);
            break;
        case NOT_BONDED:
            reportConfiguration.setBondedState(false);
            break;
        // Any other constant leaves the bonded state at the configuration's default.
        default:
            break;
        }

        return reportConfiguration;
    }

}
