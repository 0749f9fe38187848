/*
 * Builds an analysis form that holds an editable return-wagon table and, when the report runs,
 * sends the table's wagons to the flight service instead of producing a file. addOptionItems must
 * run before createReport, because it creates the node that the table is bound to and that
 * createReport later commits and reads. No per-flight reference is built and no export of all
 * items is offered.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.wagon.add;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.tables.ReturnWagonTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.ArrayList;
import java.util.List;

public class UploadReturnWagonComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    private ReturnWagonTable returnWagonTable;

    private Node<List<ReturnWagonComplete>> wagonNode;

    public UploadReturnWagonComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis, false, false, false);
    }

    @Override
    public void addOptionItems() {
        // A new empty list node is created on each call, and the table is bound to this same node,
        // so createReport reads whatever the node holds at that time.
        wagonNode = INodeCreator.getDefaultImpl().createNodes(new ArrayList<ReturnWagonComplete>(), false);
        returnWagonTable = new ReturnWagonTable();

        returnWagonTable.setNode(wagonNode);

        // The table is added as an option item whose persist methods return null and ignore input,
        // so the table contents are never saved or restored as an option setting.
        addOptionsItem(new AnalysisItem<ReturnWagonTable>(returnWagonTable, Words.Wagons) {

            @Override
            public Object getPersistValue() {
                return null;
            }

            @Override
            public void updatePersistValue(String newValue) {

            }
        });
    }

    @Override
    public String getTitleString() {
        return Words.UploadReturnWagons;
    }

    @Override
    protected String getProgressText() {
        return Words.UploadData;
    }

    @Override
    protected String getFinishedText() {
        return Words.DataUploaded;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // No reference is built for a flight, because the upload works on the table's wagons and
        // not on selected flights.
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The node is committed before its value is read, so the list passed on is the node's
        // committed state; an empty table still results in a call with an empty list.
        wagonNode.commit();
        List<ReturnWagonComplete> wagons = wagonNode.getValue();
        FlightServiceManager fsm =
                ServiceManagerRegistry.getService(FlightServiceManager.class);
        // All wagons go to the service in a single call, and a ServiceException from it propagates
        // out of createReport.
        fsm.addReturnWagon(new ListWrapper<ReturnWagonComplete>(wagons));

        // The upload itself is the result, so null is returned and no file is produced.
        return null;
    }
}
