/*
 * Supplies the aircraft-specific parts of a template details panel: a search field for picking an
 * existing aircraft, the field title, the loading text and a background job that builds the copy.
 * The job copies the selected aircraft with CopyTemplateToolkit and clears its matriculation and
 * description. It then returns the copy wrapped in a view node named "Return", and the base class
 * decides how that node is used.
 */
package ch.selsalia.pegasus.client.gui.modules.aircraft.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.AbstractTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * The Class TemplateDetailsPanel.
 */
public class TemplateDetailsPanel extends AbstractTemplateDetailsPanel<AircraftLight> {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new template details panel.
     * 
     * @param editor
     *            the editor
     * @param provider
     *            the provider
     */
    public TemplateDetailsPanel(final RowEditor<AircraftLight> editor, final RDProvider provider) {
        super(editor, provider);
    }

    @Override
    public SearchTextField2<AircraftLight> getSearchField() {
        // The search field is built over a proxy node that holds a null aircraft, so it starts
        // with nothing selected. The boolean argument is passed to the factory unchanged.
        return SearchTextField2Factory.getAircraftSearchField(true, new DTOProxyNode<AircraftLight>(
                (AircraftLight) null));
    }

    @Override
    public String getSearchFieldTitle() {
        return Words.Aircraft;
    }

    @Override
    public String getLoadingText() {
        return Words.CopyAircraft;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // An anonymous job bound to this panel. Only loadData does real work; the other two
        // methods return fixed values.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return null;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // Copies whatever getSelectedData returns at the moment the job runs, not at the
                // moment the job was created.
                AircraftComplete na = CopyTemplateToolkit.copyAircraft(TemplateDetailsPanel.this.getSelectedData());
                // Matriculation and description are set to empty strings, so the copy keeps every
                // other copied value but not these two.
                na.setMatriculation("");
                na.setDescription("");
                // The copy is returned inside a fresh view node rather than as a bare DTO, because
                // loadData must return a Node.
                ViewNode<AircraftComplete> ret = new ViewNode<AircraftComplete>("Return");
                ret.setValue(na, 0L);
                return ret;
            }

            @Override
            public long getID() {
                // The job always reports the id 0.
                return 0;
            }
        };
        return run;
    }
}
