/*
 * Export popup content for stowing list templates that offers a validity date and an all-variants
 * checkbox. addOptionItems builds both fields, defaulting the date to today, and registers them
 * under the keys dueDate and allVariants. getReportConfiguration later reads the same fields into
 * a stowing list report configuration. The fields stay null until addOptionItems runs, so it must
 * come before getReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stowinglist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.StowingListExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class StowingListExportAnalysisComponent extends AsyncSimpleExportPopupInsert<StowingListTemplateLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Date field titled Validity, whose chooser's node supplies the report's validity date.
     */
    private TitledItem<DateChooser> validityDate;

    private TitledItem<CheckBox> includeAllVariants;

    public StowingListExportAnalysisComponent(AnalysisSmartExternalOpenTool<StowingListTemplateLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

        // The date node starts at the current system time, so a chooser left untouched exports
        // today's date.
        Node<Date> dn = new Node<Date>();
        dn.setValue(new Date(System.currentTimeMillis()), 0L);

        this.validityDate = new TitledItem<DateChooser>(new DateChooser(dn), Words.Validity, TitledItem.TitledItemOrientation.NORTH);

        this.includeAllVariants = new TitledItem<>(new CheckBox(), Words.IncludeAllVariants,
                TitledItem.TitledItemOrientation.EAST);

        this.addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeAllVariants, "allVariants"));

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.StowingList;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        StowingListExportAnalysisReportConfiguration conf = new StowingListExportAnalysisReportConfiguration();
        DateChooser chooser = this.validityDate.getElement();
        Node<?> node = chooser.getNode();
        // The cast expects a java.sql.Date, the type held by the node given to the chooser in
        // addOptionItems.
        Date date = (Date) node.getValue();
        conf.setValidityDate(date);
        // The checkbox state is read at the moment of the call, so the configuration reflects the
        // popup as it stands when the report is requested.
        conf.setIncludeAllVariants(this.includeAllVariants.getElement().isChecked());
        return conf;
    }
}
