/*
 * Supplies the options and report configuration for the allergen update state analysis.
 * addOptionItems creates a due-date chooser that starts at the current time and registers it under
 * "dueDate". getReportConfiguration converts the selected date into the due date of an
 * AllergenUpdateStateAnalysisReportConfiguration. Both methods share the dueDate field, so the
 * options must be built before a configuration is requested; otherwise the field is still null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.allergeneupdatestate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.AllergenUpdateStateAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class AllergenUpdateStateAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned only in addOptionItems and read unchecked by getReportConfiguration.
     */
    private TitledItem<DateChooser> dueDate;

    public AllergenUpdateStateAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // The chooser starts on a java.sql.Date for the current instant, and the Words.DueDate
        // title sits north of it.
        dueDate = new TitledItem<>(
                new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // Registered under the key "dueDate".
        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        AllergenUpdateStateAnalysisReportConfiguration conf = new AllergenUpdateStateAnalysisReportConfiguration();
        // A node value that is not a java.sql.Date throws ClassCastException, and null throws
        // NullPointerException. The milliseconds pass through unchanged: a getTime() of 3600000
        // becomes a Timestamp of 3600000 ms.
        conf.setDueDate(new Timestamp(((Date) dueDate.getElement().getNode().getValue()).getTime()));
        return conf;
    }

}
