/*
 * Provides the parameter panel that configures and runs an ABC analysis inside the reporting
 * module. insertElements builds the configuration component and the Start button, while loadData
 * fetches reference data on a background loader and discards the results. Pressing Start validates
 * the configuration, commits the configuration node, locks the module's HUD buttons and disables
 * this panel before printing starts. popUpClosed undoes the lock and the disabling once the
 * component reports a result or an error. printButton and config exist only after insertElements,
 * so setEnabled, kill and the layout touch them only when isInserted is set.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert;

import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.ReportingModule;
import ch.selsalia.pegasus.client.gui.submodules.print.store.abc.PrintABCStoreComponent;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.report.ABCAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ABCInsert extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {
    
    private static final long serialVersionUID = 1L;
    
    private PrintABCStoreComponent config;
    
    private TablePanelAddSaveButton printButton;
    
    /**
     * Wraps a fresh configuration DTO; it is committed before each run.
     */
    private final Node<ABCAnalysisReportConfiguration> node;
    
    private final ReportingModule module;
    
    public ABCInsert(ReportingModule module) {
        super(module);
        this.module = module;
        ABCAnalysisReportConfiguration configuration = new ABCAnalysisReportConfiguration();
        this.node = INodeCreator.getDefaultImpl().getNode4DTO(configuration, false, false);
    }
    
    @Override
    public void insertElements() {
        // Shown inside this insert, not in a popup: the end of a run (its result or its error) is
        // handed on to popUpClosed, as a popup's close would.
        this.config = new PrintABCStoreComponent() {

            private static final long serialVersionUID = 1L;

            @Override
            public void remoteObjectLoaded(Node<?> loaded) {
                super.remoteObjectLoaded(loaded);
                // Only a Boolean or List value ends a run; any other loaded value is handled by
                // the superclass alone.
                if (loaded.getValue() instanceof Boolean || loaded.getValue() instanceof List) {
                    ABCInsert.this.popUpClosed(null);
                }
            }

            @Override
            public void errorOccurred(ClientException exception) {
                super.errorOccurred(exception);
                // An error ends the run too, after the superclass has handled it, so a failed run
                // also unlocks the module and re-enables this panel.
                ABCInsert.this.popUpClosed(null);
            }
        };
        this.printButton = new TablePanelAddSaveButton();
        this.printButton.setText(Words.Start);
        this.printButton.addButtonListener(this);
        setLayout(new Layout());
        add(this.printButton);
        add(this.config);
        this.config.loadReportTypes();
    }
    
    @Override
    public void loadData() {
        super.loadData();
        // The loaded values are dropped and null is returned, so only the calls' side effects
        // matter; the executable reports to this insert through getInvoker and uses the fixed ID
        // 0.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @SuppressWarnings("rawtypes")
            @Override
            public Node loadData() throws Exception {
                StaticEnumServiceManager.getAllArticleReportTypes();
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllSuperArticleCategoriesCached();
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();
                return null;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return ABCInsert.this;
            }
            
            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // printButton and config are null until insertElements runs, so they follow the enabled
        // state only after insertion.
        if (this.isInserted) {
            this.printButton.setEnabled(isEnabled);
            this.config.setEnabled(isEnabled);
        }
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // The children exist only after insertion; both fields are cleared either way.
        if (this.isInserted) {
            this.printButton.kill();
            this.config.kill();
        }
        this.printButton = null;
        this.config = null;
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public Node getNode() {
        // No node is handed to the module, and validateInsert returns null as well; the checks
        // happen in buttonPressed through validateBeforePrint.
        return null;
    }
    
    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }
    
    @Override
    public String getInsertName() {
        return "ABC Analysis";
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }
        
        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            if (ABCInsert.this.animation != null) {
                // The loading animation is centred at its preferred size: in an 800 x 600 parent,
                // a 100 x 50 animation goes to (350, 275).
                ABCInsert.this.animation
                        .setLocation(
                                (int) (parent.getWidth() - ABCInsert.this.animation.getPreferredSize().getWidth()) / 2,
                                (int) (parent.getHeight() - ABCInsert.this.animation.getPreferredSize().getHeight()) / 2);
                ABCInsert.this.animation.setSize(ABCInsert.this.animation.getPreferredSize());
            }
            
            if (ABCInsert.this.isInserted) {
                // The Start button sits in the bottom-right corner with a 10-pixel border: in an
                // 800 x 600 parent, a 120 x 30 button goes to (800 - 130, 600 - 40) = (670, 560).
                ABCInsert.this.printButton.setLocation(
                        (int) (parent.getWidth() - (border + ABCInsert.this.printButton.getPreferredSize().getWidth())),
                        (int) (parent.getHeight() - (border + ABCInsert.this.printButton.getPreferredSize().getHeight())));
                ABCInsert.this.printButton.setSize(ABCInsert.this.printButton.getPreferredSize());
                
                // The configuration fills a 450-pixel column on the left, with a 2-pixel margin
                // above and below.
                ABCInsert.this.config.setLocation(2, 2);
                ABCInsert.this.config.setSize(450, parent.getHeight() - 4);
            }
        }
        
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // A null or empty error list starts the run; otherwise the errors are shown and nothing
        // else changes.
        List<ScreenValidationObject> errors = this.config.validateBeforePrint();
        if (errors != null && !errors.isEmpty()) {
            InnerPopupFactory.showErrorDialog(errors, "Unable to start Analysis", this);
        } else {
            // Printing is started last, after the lock and the disabling it will undo are already
            // in place.
            this.node.commit();
            this.module.started();
            setEnabled(false);
            this.config.startPrinting();
        }
    }
    
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // Ends a run by unlocking the module's HUD buttons and re-enabling this panel; the source
        // and arguments are ignored, so the component's callbacks can pass null.
        this.module.ended();
        setEnabled(true);
    }
}
