/*
 * Builds a stowing list sequence report on the server for the selected templates and one due date.
 * addOptionItems must run before createReport, because it creates the period chooser that
 * createReport reads. createReport collects the items from the inherited iterator into a list and
 * reads the chosen date. It sends both to StowingListServiceManager and returns the file it gets
 * back.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.sequence;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StowingListTemplateSequenceAnalysisComponent
        extends
        DefaultServerSideAnalysisComponent<StowingListTemplateLight, StowingListTemplateReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Date chooser shown under the DueDate title; it is created in addOptionItems, so it stays
     * null until then.
     */
    private TitledItem<DateChooser> period;

    public StowingListTemplateSequenceAnalysisComponent(
            AnalysisSmartExternalOpenTool<StowingListTemplateLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
        // The chooser starts at the current time, wrapped in a node built by the default
        // INodeCreator.
        period = new TitledItem<>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Timestamp(System.currentTimeMillis()), false, false)), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // The option item is registered under the key dueDate.
        this.addOptionsItem(new DateChooserAnalysisItem(period, "dueDate"));
    }

    @Override
    public String getTitleString() {
        return Words.Sequence;
    }

    @Override
    public String getTitleValue() {
        return Words.StowingList;
    }

    @Override
    public StowingListTemplateReference createReference(StowingListTemplateLight item) {
        return new StowingListTemplateReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<StowingListTemplateReference> references = new ArrayList<>();
        // Each item is added as it is, since StowingListTemplateLight is assignable to the
        // reference type; an empty iterator sends an empty list.
        Iterator<StowingListTemplateLight> iterator = this.getIterator();
        while (iterator.hasNext()) {
            references.add(iterator.next());
        }

        // Only the millisecond value of the selected date is kept, as a Timestamp for the
        // TimestampWrapper.
        Timestamp dueDate = new Timestamp(period.getElement().getSelectedDate().getTime());

        // The service result is unwrapped with getValue and cast to PegasusFileComplete; any
        // exception from the call is not caught here and leaves createReport.
        return (PegasusFileComplete) (ServiceManagerRegistry
                .getService(StowingListServiceManager.class)).getStowingSequenceReport(new ListWrapper(references),
                        new TimestampWrapper(dueDate)).getValue();
    }

}
