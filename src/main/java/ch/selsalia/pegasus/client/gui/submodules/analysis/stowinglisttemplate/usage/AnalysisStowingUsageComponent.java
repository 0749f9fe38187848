/*
 * Produces a stowing list template usage report on the server for the selected templates from a
 * chosen date. addOptionItems creates the date chooser, labelled From and starting today, which
 * createReport then reads, so the two must run in that order. createReport gathers the items from
 * the inherited iterator and sends them with the date to
 * StowingListServiceManager.printStowingTemplateUsage. It then returns the resulting file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalysisStowingUsageComponent
        extends
        DefaultServerSideAnalysisComponent<StowingListTemplateLight, StowingListTemplateReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Created in addOptionItems and null before then.
     */
    private TitledItem<DateChooser> validityDate;

    public AnalysisStowingUsageComponent(AnalysisSmartExternalOpenTool<StowingListTemplateLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> dateNode = new Node<Date>();
        // The node holds a java.sql.Date set to now, which createReport casts back to Date.
        dateNode.setValue(new Date(System.currentTimeMillis()), 0L);
        validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.From,
                TitledItem.TitledItemOrientation.NORTH);
        // The item is registered under the key dueDate, though its visible title is From.
        this.addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
    }

    @Override
    public String getTitleString() {
        return Words.StowingListUsage;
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
        Date date = (Date) validityDate.getElement().getNode().getValue();

        List<StowingListTemplateReference> references = new ArrayList<>();

        // Items are added directly, since StowingListTemplateLight is assignable to the reference
        // type; with no selection the list sent is empty.
        Iterator<StowingListTemplateLight> iterator = this.getIterator();
        while (iterator.hasNext()) {
            StowingListTemplateReference next = iterator.next();
            references.add(next);
        }

        // The date goes to the server as its millisecond value in a DateWrapper, and the unwrapped
        // result is cast to PegasusFileComplete; failures propagate out of createReport.
        return (PegasusFileComplete) (ServiceManagerRegistry
                .getService(StowingListServiceManager.class)).printStowingTemplateUsage(new ListWrapper(
                        references), new DateWrapper(date.getTime())).getValue();
    }

}
