/*
 * Collects the expiry date analysis options and converts them into an
 * ExpiryDateAnalysisReportConfiguration. addOptionItems creates a date chooser preset to the
 * current time and three checkboxes, then registers each under its own key. getReportConfiguration
 * reads the four widgets back, so it depends on addOptionItems having assigned the fields first.
 * Without that, it throws NullPointerException.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.expiry;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ExpiryDateAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ExpiryDateAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<CheckBox> includeAll;

    private TitledItem<CheckBox> mainStoreOnly;

    private TitledItem<CheckBox> normalStoresOnly;

    private TitledItem<DateChooser> dueDate;

    public ExpiryDateAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // The current time is wrapped as java.sql.Date so that the node value matches the cast in
        // getReportConfiguration.
        Date date = new Date(System.currentTimeMillis());
        // The chooser is labelled Words.ExpiresAfter, while the configuration receives its value
        // through setDueDate.
        this.dueDate = new TitledItem<DateChooser>(
                new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(date, false, false)),
                Words.ExpiresAfter, TitledItem.TitledItemOrientation.NORTH);
        this.includeAll = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAll, TitledItem.TitledItemOrientation.EAST);
        this.mainStoreOnly = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyMainStores, TitledItem.TitledItemOrientation.EAST);
        this.normalStoresOnly = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyNormalStores, TitledItem.TitledItemOrientation.EAST);
        // The date item is registered under the key period, not under its field name dueDate.
        addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "period"));
        // Checkbox keys use underscores, such as main_store_only, unlike the camel case field
        // names.
        addOptionsItem(new CheckBoxAnalysisItem(this.includeAll, "include_all"));
        addOptionsItem(new CheckBoxAnalysisItem(this.mainStoreOnly, "main_store_only"));
        addOptionsItem(new CheckBoxAnalysisItem(this.normalStoresOnly, "normal_stores_only"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ExpiryDateAnalysisReportConfiguration conf = new ExpiryDateAnalysisReportConfiguration();
        // The three states are copied one by one, and no check is made between them. Any ticked
        // combination, such as both mainStoreOnly and normalStoresOnly true, reaches the
        // configuration as is.
        conf.setIncludeAll(this.includeAll.getElement().isChecked());
        conf.setMainStoreOnly(this.mainStoreOnly.getElement().isChecked());
        conf.setNormalStoresOnly(this.normalStoresOnly.getElement().isChecked());
        // The date is passed on as the java.sql.Date itself, with no Timestamp conversion. A value
        // of another type throws ClassCastException, and null reaches setDueDate as null.
        conf.setDueDate((java.sql.Date) this.dueDate.getElement().getNode().getValue());
        return conf;
    }

}
