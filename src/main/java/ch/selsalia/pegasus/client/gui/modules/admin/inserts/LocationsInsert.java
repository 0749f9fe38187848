/*
 * Provides the admin screen that lists all locations in a table, edits each location's home-base
 * airport in a details panel and writes the rows back to the server. Both loadData and saveIt wrap
 * their server calls in a ThreadSafeExecutable and hand it to ThreadSafeLoader, with this insert
 * returned as the invoker. saveIt walks the child nodes of the table model's root and creates or
 * updates one location per row. The details panel binds its airport search field to the homeBase
 * child of whichever row node it is given. The file-transfer callbacks do nothing here.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.converter.AirportConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DTODataInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationsInsert extends DTODataInsert<LocationComplete> implements FileTransferListener {

    private static final long serialVersionUID = 1L;

    public LocationsInsert() {
        super(null);
    }

    @Override
    public void insertElements() {
    }

    @Override
    public LocationComplete getNewObject() {
        return new LocationComplete();
    }

    @Override
    public Class<? extends LocationComplete> getMasterDataClass() {
        return LocationComplete.class;
    }

    @Override
    public DetailsPanel getDetails() {
        return new LocationInsertPanelConfig();
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public void loadData() {
        // The base class runs first, and the location list is then fetched by the executable
        // below.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The cached list node is returned unchanged as the executable's result.
                Node<List<LocationComplete>> r = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .getAllLocationsCached();
                return r;
            }

            @Override
            public RemoteLoader getInvoker() {
                return LocationsInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            public Node<?> loadData() throws Exception {
                // Each child of the table's root node is one location row, including rows added
                // but not yet saved.
                Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
                List<Exception> errors = new ArrayList<Exception>();
                while (it.hasNext()) {
                    Node n = it.next();
                    // Pending edits on the row are committed before the DTO is read, so the create
                    // or update call sees what the user typed.
                    n.commit(LocationComplete.class);
                    LocationComplete d = (LocationComplete) n.getValue(LocationComplete.class);
                    try {
                        // A null id marks a location that does not exist on the server yet. Any
                        // other id is treated as an update of an existing record.
                        if (d.getId() == null) {
                            d = ServiceManagerRegistry
                                    .getService(SystemSettingsServiceManager.class)
                                    .createLocation(d).getValue();
                        }
                        else {
                            d = ServiceManagerRegistry
                                    .getService(SystemSettingsServiceManager.class)
                                    .updateLocation(d).getValue();
                        }
                    } catch (ClientServerCallException e) {
                        errors.add(e);
                    }
                    // The row's value is replaced with the server's returned DTO (or the local one
                    // on failure), and the node is refreshed so the table shows it.
                    n.removeExistingValues();
                    n.setValue(d, 0);
                    n.updateNode();
                }
                // All failures are reported together after every row has been tried. For example,
                // two failing rows out of five give one ClientExceptionCollection holding two
                // exceptions.
                if (!errors.isEmpty()) {
                    throw new ClientExceptionCollection(Words.UnableToLoadAllLocations, errors);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return LocationsInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    private class LocationInsertPanelConfig extends DetailsPanel {

        private static final long serialVersionUID = 1L;
        private Node<?> node;
        private TitledItem<SearchTextField2> airport;

        public LocationInsertPanelConfig() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            // Single field of the panel: an airport search box with its title placed above it.
            this.airport = new TitledItem<SearchTextField2>(SearchTextField2Factory.getAirportSearchField(false, null),
                    Words.Airport,
                    TitledItem.TitledItemOrientation.NORTH);
            this.setLayout(new AALayout());
            this.add(airport);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Places the field one cell padding in from the top-left and gives it a fixed
                // width of 250 pixels. With a padding of 5, it sits at (5,5) and is 250 pixels
                // wide at its preferred height.
                airport.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                airport.setSize(250, (int) airport.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a zero-by-zero preferred size. Layout relies only on the explicit bounds
                // set in layoutContainer.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = new ArrayList<Component>();
            components.addAll(airport.getFocusComponents());
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            airport.requestFocusInWindowNow();

        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            airport.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // Returns early on a second call, so the airport field is killed at most once before
            // being dropped.
            if (isKilled()) {
                return;
            }
            super.kill();
            if (airport != null) {
                airport.kill();
            }
            airport = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Only the airport field is switched. The panel itself and the base class state are
            // left as they are.
            boolean enable = isEnabled;
            airport.setEnabled(enable);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(AirportConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);
            this.node = node;
            // Binds the search field to the row's homeBase child, so choosing an airport edits
            // that child, and saveIt later commits it.
            airport.getElement().setNode(node.getChildNamed(LocationComplete_.homeBase));
            this.revalidate();
            // Enables the enclosing insert once a row has been bound to the panel.
            LocationsInsert.this.setEnabled(true);

        }

        @Override
        public DtoField getAttributeName() {
            // Reports homeBase, the same field the airport search box is bound to in setNode.
            return LocationComplete_.homeBase;
        }

    }

    @Override
    public void statusChanged(File file, FileTransferState state) {
    }

    @Override
    public void exceptionOccurred(Exception exception) {
    }

    @Override
    public String getInsertName() {
        return Words.Locations;
    }
}
