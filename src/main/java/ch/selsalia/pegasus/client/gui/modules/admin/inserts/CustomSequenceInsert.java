/*
 * Lists every sequence identifier with its current custom sequence and lets the user open a
 * localizer popup for the selected one. loadData builds one node per identifier in a
 * ThreadSafeExecutable. It asks the settings service for each identifier's current custom sequence
 * and hangs that sequence's node under the identifier as child 0, named location. The inner
 * details panel reads that child in setNode to tick or clear a single Localized checkbox. A press
 * on the checkbox opens SequenceLocalizerPopup with the checkbox state and the identifier of the
 * node set last.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.SequenceConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.admin.util.SequenceLocalizerPopup;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DataInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SequenceIdentifierE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The insert serves as its own RemoteLoader: both executables below return it from getInvoker.
 */
public class CustomSequenceInsert extends DataInsert<SequenceIdentifierE> implements FileTransferListener {

    private static final long serialVersionUID = 1L;

    public CustomSequenceInsert() {
        super(null);
    }

    @Override
    public void insertElements() {
    }

    @Override
    public SequenceIdentifierE getNewObject() {
        return null;
    }

    @Override
    public Class<? extends SequenceIdentifierE> getMasterDataClass() {
        return SequenceIdentifierE.class;
    }

    @Override
    public DetailsPanel getDetails() {
        return new SequenceIdentifierInsertPanelConfig();
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // Identifiers are listed in the enum's declaration order, which becomes the order
                // of the child nodes.
                List<SequenceIdentifierE> list = new ArrayList<SequenceIdentifierE>();
                for (SequenceIdentifierE s : SequenceIdentifierE.values()) {
                    list.add(s);
                }
                Node<List<SequenceIdentifierE>> r = INodeCreator.getDefaultImpl().createNodes(list, false);
                Iterator<Node<?>> it = r.getChilds();
                while (it.hasNext()) {
                    // A failure for one identifier is caught so the remaining identifiers still
                    // load; that identifier's node is left without a child.
                    try {
                        // The cast assumes each child made by createNodes holds one identifier
                        // from the list.
                        Node<SequenceIdentifierE> sn = (Node<SequenceIdentifierE>) it.next();
                        SequenceIdentifierE s = sn.getValue();
                        CustomSequenceComplete cs = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                                .getCurrentCustomSequence(s).getValue();
                        Node<CustomSequenceComplete> csn = INodeCreator.getDefaultImpl().getNode4DTO(cs, false, false);
                        // Adding the sequence node at index 0 puts it where setNode looks for it
                        // with getChildAt(0).
                        csn.setName(DtoFieldConstants.location);
                        sn.addChild(csn, 0);
                    } catch (Exception e) {
                    }
                }
                return r;
            }

            @Override
            public RemoteLoader getInvoker() {
                return CustomSequenceInsert.this;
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
        // After the base save, this runs a task whose loadData yields a null node, with the insert
        // as invoker.
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return CustomSequenceInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Details panel with one checkbox. It keeps the node being shown so the checkbox handler knows
     * which identifier to localize.
     */
    private class SequenceIdentifierInsertPanelConfig extends DetailsPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        /**
         * This is null until setNode runs, and buttonPressed casts its value to
         * SequenceIdentifierE.
         */
        private Node<?> node;

        private TitledItem<CheckBox> localized;

        public SequenceIdentifierInsertPanelConfig() {
            // The background colour comes from the look-and-feel attribute
            // inner_panel_background_color.
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));

            localized = new TitledItem<CheckBox>(new CheckBox(), Words.Localized, TitledItem.TitledItemOrientation.EAST);
            // The panel listens to its own checkbox, and buttonPressed filters on that source.
            localized.getElement().addButtonListener(this);

            setLayout(new AALayout());
            add(localized);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {

                // The checkbox is inset by the table's cell padding on both axes, with a fixed
                // width of 250 and its preferred height.
                localized.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                localized.setSize(250, (int) localized.getPreferredSize().getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = new ArrayList<Component>();
            // Only the checkbox takes part in focus traversal for this panel.
            components.addAll(localized.getFocusComponents());
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            localized.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            localized.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // A second kill returns at once; on the first, the checkbox is killed after the base
            // panel and the field is cleared.
            if (isKilled()) {
                return;
            }
            super.kill();
            if (localized != null) {
                localized.kill();
            }
            localized = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            boolean enabled = isEnabled;
            localized.setEnabled(enabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(SequenceConverter.class);
        }

        /**
         * Reads the location child of node child 0, as built by loadData. For an identifier whose
         * lookup failed, that child is missing, and the sequence shows as not localized.
         */
        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);

            this.node = node;

            // A node with no children yields null and so an unchecked box. getChildNamed is only
            // reached when child 0 exists.
            LocationComplete cs = node.getChildCount() == 0 ? null
                    : (LocationComplete) node.getChildAt(0).getChildNamed(CustomSequenceComplete_.location).getValue();
            if (cs == null) {
                localized.getElement().setChecked(false);
            } else {
                localized.getElement().setChecked(true);
            }
            revalidate();
            // Showing a node enables the whole enclosing insert, not just this panel.
            CustomSequenceInsert.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return null;
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == localized.getElement()) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, Words.LocalizeCustomSequence);
                // The checkbox state passed is the one read at press time, and the identifier
                // comes from the node set last.
                SequenceLocalizerPopup v = new SequenceLocalizerPopup(localized.getElement().isChecked(), (SequenceIdentifierE) node.getValue());
                popUp.setView(v);
                // The popup is centred on screen at 450 by 250, and its listener ignores the
                // close.
                popUp.showPopUpWithinScreenMiddle(450, 250, new InnerPopUpListener2() {

                    @Override
                    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                    }
                }, source, PopupType.NORMAL);
            }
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
