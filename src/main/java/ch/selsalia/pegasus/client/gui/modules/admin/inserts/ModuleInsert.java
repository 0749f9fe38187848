/*
 * Provides the admin screen for attaching documentation files to registered modules and their
 * submodules. loadData flattens every module and all of its submodules into one ViewNode, so the
 * table shows them as rows side by side. The details panel shows whether the selected row already
 * has documentation, and it stores a file the user picks as a selectedFile child on that row's
 * node. saveIt must come after picking: it uploads each picked file, sets it as the row's
 * documentation and flags the owning module with a changedField child. A second pass then sends
 * only the flagged modules to the server. Submodules are therefore saved through their parent
 * module's update.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DTODataInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.Iterator;
import java.util.List;

public class ModuleInsert extends DTODataInsert<ModuleDefinitionComplete> implements FileTransferListener {

    private static final long serialVersionUID = 1L;

    public ModuleInsert() {
        super(null);
    }

    @Override
    public void insertElements() {
    }

    @Override
    public ModuleDefinitionComplete getNewObject() {
        return null;
    }

    @Override
    public Class<? extends ModuleDefinitionComplete> getMasterDataClass() {
        return ModuleDefinitionComplete.class;
    }

    @Override
    public DetailsPanel getDetails() {
        return new ModuleInsertPanelConfig();
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Each module node is added to the view, followed by every node in its subModules
                // child. A module with submodules A1 and A2 plus a module with none give four
                // rows.
                Node n = ServiceManagerRegistry
                        .getService(UserServiceManager.class)
                        .getAllRegisteredModulesCached();
                // The root view node has an empty name and holds no value of its own.
                ViewNode v = new ViewNode("");
                Iterator<Node> it = n.getChilds();
                while (it.hasNext()) {
                    Node nn = it.next();
                    v.addChild(nn, 0);
                    Iterator<Node> it2 = nn.getChildNamed(ModuleDefinitionComplete_.subModules).getChilds();
                    while (it2.hasNext()) {
                        Node nnn = it2.next();
                        v.addChild(nnn, 0);
                    }
                }
                return v;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ModuleInsert.this;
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

            @Override
            public Node<?> loadData() throws Exception {
                // First pass: upload the picked files and flag the modules whose data changed.
                // Nothing is sent to the module service yet.
                Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
                while (it.hasNext()) {
                    Node n = it.next();
                    // Only rows on which the user picked a file in the details panel are touched.
                    if (n.getChildNamed(DtoFieldConstants.selectedFile) != null) {
                        File f = (File) n.getChildNamed(DtoFieldConstants.selectedFile).getValue();
                        PegasusFileComplete pegasusFile = new PegasusFileComplete();
                        // The file is uploaded with the TEMP category, and this insert is passed
                        // as the transfer listener. The returned reference becomes the
                        // documentation value.
                        pegasusFile.setCategory(FileCategoryE.TEMP);
                        pegasusFile.setLocalFile(f);
                        PegasusFileComplete fileRef = FileTransferUtil.upload(pegasusFile, ModuleInsert.this);
                        if (n.getValue() instanceof ModuleDefinitionComplete) {
                            ModuleDefinitionComplete d = (ModuleDefinitionComplete) n.getValue();
                            d.setDocumentation(fileRef);
                            // The changedField marker is added only once, so a module whose file
                            // was replaced, or that has several changed submodules, still gets a
                            // single marker.
                            if (n.getChildNamed(DtoFieldConstants.changedField) == null) {
                                Node changed = new Node();
                                changed.setName(DtoFieldConstants.changedField);
                                n.addChild(changed, 0);
                            }
                        } else if (n.getValue() instanceof SubModuleDefinitionComplete) {
                            SubModuleDefinitionComplete d = (SubModuleDefinitionComplete) n.getValue();
                            d.setDocumentation(fileRef);
                            // A submodule row does not carry the marker itself. The node two
                            // parents up is flagged instead, but only if it holds a
                            // ModuleDefinitionComplete, so the new documentation travels with that
                            // module's update.
                            Node nn = n.getParent().getParent();
                            if (nn.getValue() instanceof ModuleDefinitionComplete) {
                                if (nn.getChildNamed(DtoFieldConstants.changedField) == null) {
                                    Node changed = new Node();
                                    changed.setName(DtoFieldConstants.changedField);
                                    nn.addChild(changed, 0);
                                }
                            }
                        }
                    }
                }
                // Second pass, run only after every upload has finished, so each flagged module
                // already carries its new file references.
                it = masterDataTable.getModel().getNode().getChilds();
                while (it.hasNext()) {
                    Node n = it.next();
                    if (n.getValue() instanceof ModuleDefinitionComplete) {
                        // Submodule rows never match here. Only modules with a changedField marker
                        // are committed and sent, and unchanged modules cause no server call.
                        if (n.getChildNamed(DtoFieldConstants.changedField) != null) {
                            n.commit(ModuleDefinitionComplete.class);
                            ModuleDefinitionComplete d = (ModuleDefinitionComplete) n.getValue(ModuleDefinitionComplete.class);
                            // The DTO returned by updateModule is not read back into the row.
                            ServiceManagerRegistry.getService(UserServiceManager.class).updateModule(d);
                        }
                    }
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ModuleInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    private class ModuleInsertPanelConfig extends DetailsPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        /**
         * documentation is the button that opens the file chooser, and file is the label showing
         * the row's current documentation status.
         */
        private TextButton documentation;
        private MultiLineTextLabel file;
        private Node<?> node;
        /**
         * selectedFile is the last file picked in this panel. It is also written into the row
         * node, where saveIt reads it.
         */
        private File selectedFile;

        public ModuleInsertPanelConfig() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));

            this.documentation = new TextButton(Words.Documentation);
            this.documentation.addButtonListener(this);
            this.file = new MultiLineTextLabel();

            this.setLayout(new AALayout());
            this.add(documentation);
            this.add(file);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // The button sits one padding in at 200 pixels wide, and the label starts one
                // padding below it. With a padding of 4 and a button 24 pixels high, the button is
                // at (4,4) and the label at (4,32).
                documentation.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                documentation.setSize(200, (int) documentation.getPreferredSize().getHeight());
                file.setLocation(masterDataTable.getCellPadding(),
                        documentation.getY() + documentation.getHeight() + masterDataTable.getCellPadding());
                file.setSize(file.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // A zero preferred size is returned, and the children are positioned only through
                // the bounds set above.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            return documentation.getFocusComponents();
        }

        @Override
        public void requestFocusInWindowNow() {
            documentation.requestFocusInWindowNow();

        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            documentation.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // Returns early on a second call, so the documentation button is killed only once
            // before the reference is cleared.
            if (isKilled()) {
                return;
            }
            super.kill();

            documentation.kill();
            documentation = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            boolean enable = isEnabled;
            // Without a bound node, the panel and button stay disabled whatever value is passed
            // in, so no file can be picked before a row is selected.
            if (this.isNodeSet()) {
                enable = isEnabled;
            } else {
                enable = false;
            }
            super.setEnabled(enable);
            documentation.setEnabled(enable);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);
            this.node = node;
            // Module and submodule rows are handled alike. The label shows bold HTML text with the
            // file path when documentation exists, and a bold not-found message otherwise.
            if (node.getValue() instanceof ModuleDefinitionComplete) {
                ModuleDefinitionComplete d = (ModuleDefinitionComplete) node.getValue();
                String t = "";
                if (d.getDocumentation() != null) {
                    t += "<html><b>" + Words.DocumentationSheetIsReady + "</b><br/>";
                    // The path is taken from the documentation's URI, so for a URI ending in
                    // /docs/a.pdf, the label's second line reads the File word followed by
                    // /docs/a.pdf.
                    t += Words.File + ": " + d.getDocumentation().getUri().getPath() + "</html>";

                } else {
                    t = "<html><b>" + Words.NoDocumentationFound + "</b></html>";
                }
                file.setText(t);
            } else if (node.getValue() instanceof SubModuleDefinitionComplete) {
                SubModuleDefinitionComplete d = (SubModuleDefinitionComplete) node.getValue();
                String t = "";
                if (d.getDocumentation() != null) {
                    t += "<html><b>" + Words.DocumentationSheetIsReady + "</b><br/>";
                    t += Words.File + ": " + d.getDocumentation().getUri().getPath() + "</html>";

                } else {
                    t = "<html><b>" + Words.NoDocumentationFound + "</b></html>";
                }
                file.setText(t);

            }
            // The panel is revalidated because the label text, and so its preferred size, may have
            // changed. The enclosing insert is enabled once a row is bound.
            this.revalidate();
            ModuleInsert.this.setEnabled(true);

        }

        @Override
        public DtoField getAttributeName() {
            // Reports invokingName as the attribute this panel is tied to.
            return ModuleDefinitionComplete_.invokingName;
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // A null result from the chooser leaves the row node and selectedFile untouched.
            File fileName = FileChooserUtil.loadFile();
            if (fileName != null) {
                this.selectedFile = fileName;
                // A selectedFile child is created only when none exists yet. Picking another file
                // before saving replaces the file in it, so the newest one is uploaded.
                Node n = node.getChildNamed(DtoFieldConstants.selectedFile);
                if (n == null) {
                    n = new Node();
                    n.setName(DtoFieldConstants.selectedFile);
                    n.setValue(selectedFile, 0);
                    node.addChild(n, 0);
                } else {
                    n.setValue(selectedFile, 0);
                }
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
        return Words.Documentations;
    }

}
