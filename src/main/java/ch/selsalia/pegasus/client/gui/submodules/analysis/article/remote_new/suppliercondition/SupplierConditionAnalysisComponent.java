/*
 * Provides the options and the report request for the supplier condition analysis. addOptionItems
 * creates a due date chooser that defaults to today and a show-all check box that defaults to
 * unchecked, and registers them under "dueDate" and "showAll". getReportConfiguration reads both
 * into a SupplierConditionAnalysisReportConfiguration. The two fields are set only in
 * addOptionItems, so it must run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.suppliercondition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.SupplierConditionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class SupplierConditionAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<DateChooser> dueDate;
    private TitledItem<CheckBox> showAll;

    public SupplierConditionAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        dueDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Date(System.currentTimeMillis()), false, false)), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // The check box title sits east of the box, while the date chooser's title sits north of
        // it.
        showAll = new TitledItem<CheckBox>(new CheckBox(INodeCreator.getDefaultImpl().getNode4DTO(false, false, false)),
                Words.ShowAll, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
        addOptionsItem(new CheckBoxAnalysisItem(showAll, "showAll"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        SupplierConditionAnalysisReportConfiguration conf = new SupplierConditionAnalysisReportConfiguration();
        // The chosen due date becomes the configuration's start date. The node value is cast to
        // java.sql.Date, the type it was created with above, and its milliseconds are wrapped in a
        // Timestamp, so a date of 1000 ms yields a Timestamp of 1000 ms.
        conf.setStartDate(new Timestamp(((Date) dueDate.getElement().getNode().getValue()).getTime()));
        conf.setShowAll(showAll.getElement().isChecked());
        return conf;
    }

}
