/*
 * Supplies the options and the report configuration for the product recipe analysis, which runs
 * through AsynchronusAnalysisPopupInsert. addOptionItems builds a due-date chooser seeded with the
 * current date and registers it under the key "dueDate". getReportConfiguration later copies the
 * chosen date into a ProductRecipeAnalysisReportConfiguration. It therefore relies on
 * addOptionItems having created the chooser first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductRecipeAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class AnalysisProductRecipeComponent extends AsynchronusAnalysisPopupInsert<ProductComplete> {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> validityDate;

    public AnalysisProductRecipeComponent(final AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> dateNode = new Node<Date>();
        // The chooser is built on this node, and getReportConfiguration reads the date back
        // through the chooser's node instead of keeping a separate copy.
        dateNode.setValue(new Date(System.currentTimeMillis()), 0l);
        validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ProductRecipeAnalysisReportConfiguration conf = new ProductRecipeAnalysisReportConfiguration();
        // The cast narrows the node's value to java.sql.Date for the setter. The validity date is
        // the only setting this configuration receives.
        conf.setValidityDate((Date) validityDate.getElement().getNode().getValue());
        return conf;
    }

}
