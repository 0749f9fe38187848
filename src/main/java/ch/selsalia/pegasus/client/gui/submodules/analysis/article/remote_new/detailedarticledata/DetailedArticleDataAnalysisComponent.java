/*
 * Builds the option panel of the detailed article data analysis and turns the user's choices into
 * a report configuration. addOptionItems creates a customer data checkbox and a date chooser
 * preset to the current time, and registers both as option items. getReportConfiguration reads the
 * same two widgets back into a DetailedArticleDataAnalysisReportConfiguration. Both fields are
 * assigned only in addOptionItems, so it must run before getReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.detailedarticledata;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.DetailedArticleDataAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class DetailedArticleDataAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<CheckBox> includeCustomerData;

    /**
     * Labelled Words.DueDate on screen, but its value is sent to the configuration as the validity
     * date.
     */
    private TitledItem<DateChooser> validityDate;

    public DetailedArticleDataAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

        includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData,
                TitledItem.TitledItemOrientation.EAST);

        // The node is created from a java.sql.Date of the current time, which is why
        // getReportConfiguration can cast the node value back to java.sql.Date.
        this.validityDate = new TitledItem<DateChooser>(
                new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                        new Date(System.currentTimeMillis()), false, false)), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);

        // The date item is added before the checkbox, and its key is dueDate even though the field
        // is validityDate.
        addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
        addOptionsItem(new CheckBoxAnalysisItem(includeCustomerData, "customerData"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        DetailedArticleDataAnalysisReportConfiguration conf = new DetailedArticleDataAnalysisReportConfiguration();
        conf.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
        // The cast value is rewrapped as a Timestamp with the same milliseconds: getTime()
        // 86400000 gives a Timestamp of 86400000. A value of another type throws
        // ClassCastException, and a null value throws NullPointerException at getTime().
        conf.setValidityDate(new Timestamp(((java.sql.Date) this.validityDate.getElement().getNode().getValue()).getTime()));
        return conf;
    }

}
