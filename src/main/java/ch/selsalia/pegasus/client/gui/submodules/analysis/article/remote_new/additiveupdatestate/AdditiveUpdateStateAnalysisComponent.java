/*
 * Supplies the option panel and the report configuration for the additive update state analysis.
 * The constructor hands the opening tool to the base insert. addOptionItems builds a due-date
 * chooser that starts at the current time and registers it under the key "dueDate".
 * getReportConfiguration later reads the chosen date back into an
 * AdditiveUpdateStateAnalysisReportConfiguration. The chooser field is shared between the two
 * methods, so addOptionItems must run before a configuration is requested.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.additiveupdatestate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.AdditiveUpdateStateAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class AdditiveUpdateStateAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Null until addOptionItems runs; getReportConfiguration dereferences it without a check.
     */
    private TitledItem<DateChooser> dueDate;

    public AdditiveUpdateStateAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // The start value is a java.sql.Date for the current instant, so the chooser opens on
        // today, with the Words.DueDate title placed north of it.
        dueDate = new TitledItem<>(
                new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // "dueDate" is the key under which this option item is registered.
        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        AdditiveUpdateStateAnalysisReportConfiguration conf = new AdditiveUpdateStateAnalysisReportConfiguration();
        // The node value is cast to java.sql.Date, so another type throws ClassCastException and
        // null throws NullPointerException. The milliseconds carry over unchanged: getTime() of
        // 86400000 gives a Timestamp of 86400000 ms.
        conf.setDueDate(new Timestamp(((Date) dueDate.getElement().getNode().getValue()).getTime()));
        return conf;
    }

}
