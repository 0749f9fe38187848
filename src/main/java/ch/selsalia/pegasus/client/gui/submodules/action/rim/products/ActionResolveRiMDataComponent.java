/*
 * Popup content that, once confirmed, asks the server to resolve missing flights and products for
 * one imported data record, with an optional reset. installPort builds a scroll pane whose view
 * paints the look-and-feel background behind a wrapped text label and a titled reset checkbox
 * stacked 5 pixels apart. startPrinting passes a ThreadSafeExecutable to ThreadSafeLoader; it
 * sends the record's id and the checkbox state to resolveImport, shows any returned error strings
 * in a warning dialog, then reloads the complete record into the row's node. kill tears down the
 * label, view and scroll pane and revalidates the row model's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.rim.products;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ActionResolveRiMDataComponent extends DefaultScrollablePrintPopupInsert {
    
    private static final long serialVersionUID = 1L;
    
    private ScrollPane scrollPane;
    
    private JComponent viewPort;
    
    private MultiLineTextLabel label;
    
    protected Node<RetailInMotionDataImportLight> node;
    
    /**
     * Its checked state is read only when the resolve call is built, so the user's choice at
     * confirm time is what gets sent.
     */
    private TitledItem<CheckBox> reset;
    
    private Color defaultBackground;
    
    protected UserReference currentUser;
    
    private RowModel currentModel;
    
    protected boolean emptyPositionShown;
    
    public ActionResolveRiMDataComponent(Node<RetailInMotionDataImportLight> node, RowModel model) {
        super(false, false);
        currentModel = model;
        this.node = node;
        // Set before installPort, because the scroll pane background and Port.paint both read this
        // colour.
        this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        installPort();
    }
    
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }
    
    /**
     * InnerLayout reads scrollPane, label and reset, so all three must be assigned before the view
     * is first laid out.
     */
    protected void installPort() {
        scrollPane = new ScrollPane();
        scrollPane.setScrollPaneBackground(defaultBackground);
        viewPort = new Port();
        label = new MultiLineTextLabel();
        viewPort.setLayout(new InnerLayout());
        viewPort.add(label);
        label.setText(Words.ResolveMissingFlightsAndProducts);
        // The title sits east of the box, and the box starts unchecked unless CheckBox says
        // otherwise.
        reset = new TitledItem<CheckBox>(new CheckBox(), Words.Reset, TitledItem.TitledItemOrientation.EAST);
        viewPort.add(reset);
        scrollPane.setViewportView(viewPort);
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(scrollPane);
        emptyPositionShown = true;
    }
    
    @Override
    public String getTitleString() {
        return Words.RetailInmotion;
    }
    
    @Override
    public String getTitleValue() {
        return null;
    }
    
    /**
     * Fills its whole area with defaultBackground before the children paint, so the label and
     * checkbox sit on the popup colour.
     */
    private class Port extends JComponent {
        
        private static final long serialVersionUID = 1L;
        
        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(defaultBackground);
            g2.fillRect(0, 0, this.getWidth(), this.getHeight());
            paintChildren(g2);
        }
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is left to the popup, and a 200 pixel height is requested.
            return new Dimension(0, 200);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            // Base components are laid out first; the scroll pane then fills the space inside one
            // border, so a 400x300 parent with border 10 gives (10,10) and 390x290.
            layoutInheritedComponents(parent);
            scrollPane.setLocation(border, border);
            scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
        }
        
    }
    
    private class InnerLayout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width excludes the vertical scrollbar so nothing needs horizontal scrolling. Height
            // stacks the label, the gap and the checkbox: a 40 pixel label and a 20 pixel checkbox
            // give 40 + 5 + 20 = 65.
            int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) label.getPreferredSize().getHeight();
            int gap = 5;
            h += gap;
            h += reset.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            label.setLocation(0, 0);
            label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
            // The 5 here must match gap in preferredLayoutSize; with a 40 pixel label the checkbox
            // starts at y = 45, and a mismatch would clip or pad the view.
            reset.setLocation(0, label.getY() + label.getHeight() + 5);
            reset.setSize(parent.getWidth(), (int) reset.getPreferredSize().getHeight());
        }
        
    }
    
    @Override
    public boolean withSecondSeparator() {
        return false;
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }
    
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Guards against the null that kill leaves in scrollPane.
        if (scrollPane != null) {
            scrollPane.setVisible(false);
        }
    }
    
    @Override
    public void kill() {
        // Makes repeated kill calls a no-op; otherwise the null label and viewPort below would
        // throw.
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;
        if (viewPort.getParent() != null) {
            viewPort.getParent().remove(viewPort);
        }
        viewPort = null;
        scrollPane.kill();
        scrollPane = null;
        // The row model's view is revalidated before currentModel is cleared.
        currentModel.getView().revalidate();
        currentModel = null;
    }
    
    @Override
    @SuppressWarnings({ "serial", "unchecked", "rawtypes" })
    protected void startPrinting() {
        // The base class start steps run before the resolve work is queued.
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                RetailInMotionDataImportLight o = node
                        .getValue(RetailInMotionDataImportLight.class);
                List<RetailInMotionDataImportReference> data = new ArrayList<RetailInMotionDataImportReference>();
                // resolveImport takes a list, so the one record's id goes in as a single
                // reference.
                data.add(new RetailInMotionDataImportReference(o.getId()));
                
                List<String> errors = ServiceManagerRegistry
                        .getService(RetailInMotionServiceManager.class).resolveImport(new ListWrapper(data),
                        reset.getElement().isChecked()).getList();
                // A null or empty list means nothing failed and no dialog appears. Otherwise the
                // strings are converted into validation objects and shown as a warning, and the
                // reload below still runs either way.
                if (errors != null && !errors.isEmpty()) {
                    InnerPopupFactory.showWarningDialog(ScreenValidationObject.convertListFromString(errors),
                            Words.UnableToResolveAllProducts, ActionResolveRiMDataComponent.this);
                }
                // get the data again...
                RetailInMotionDataImportComplete no = ServiceManagerRegistry
                        .getService(RetailInMotionServiceManager.class).getRetailInMotionData(o).getValue();
                // Clearing first leaves the refreshed complete record as the node's only value, at
                // index 0.
                node.removeExistingValues();
                node.setValue(no, 0);
                node.updateNode();
                return node;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                // Ties the executable back to this component as its RemoteLoader.
                return ActionResolveRiMDataComponent.this;
            }
            
            @Override
            public long getID() {
                return 0;
            }
        };
        
        ThreadSafeLoader.run(run);
    }
    
    @Override
    protected String getProgressText() {
        // Shown while the resolve runs; getFinishedText supplies the text that follows.
        return Words.Resolve;
    }
    
    @Override
    protected String getFinishedText() {
        return Words.Resolved;
    }
    
}
