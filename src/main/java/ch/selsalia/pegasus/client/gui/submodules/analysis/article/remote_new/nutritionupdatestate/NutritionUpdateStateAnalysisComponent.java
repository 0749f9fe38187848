/*
 * Supplies the option panel and report configuration for the nutrition update-state analysis,
 * which its asynchronous base class runs. The only option is a due date. addOptionItems must run
 * before getReportConfiguration, because the configuration reads the date chooser that
 * addOptionItems creates. The chosen date reaches the server configuration as a Timestamp.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.nutritionupdatestate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.NutritionUpdateStateAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class NutritionUpdateStateAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Created in addOptionItems and null until then.
     */
    private TitledItem<DateChooser> dueDate;

    public NutritionUpdateStateAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // The chooser starts on the current day, built from the current time in milliseconds.
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        NutritionUpdateStateAnalysisReportConfiguration conf = new NutritionUpdateStateAnalysisReportConfiguration();
        // The node value is cast to java.sql.Date and its millisecond value is copied into a
        // Timestamp, so the instant is kept unchanged. A value of any other type would throw
        // ClassCastException.
        conf.setDueDate(new Timestamp(((Date) this.dueDate.getElement().getNode().getValue()).getTime()));
        return conf;
    }



}
