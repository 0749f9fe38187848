/*
 * Hosts the reporting screen: a combo box of the reports the current user may write, above a
 * scroll pane that shows the parameter panel of the chosen report. Once a main frame is set,
 * fillGUI fills the combo box. Each selection then goes through itemStateChanged to popUpClosed,
 * which builds the matching insert and hands it to setInsert to replace the shown one. Inserts
 * call started and ended around a run to lock and unlock the title bar's HUD buttons. The module
 * owns its combo box, scroll pane and current insert, and kill releases all three.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.ABCInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.SCMKPIInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.TopArticleInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight.FlightReportInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReportingAccess;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ReportingModule extends TitledScreenInsert implements ItemListener, InnerPopUpListener2, AbstractDataInsertModule, ch.selsalia.pegasus.client.gui.modules.Module {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Set to true only in itemStateChanged; until the first selection, popUpClosed just disables
     * the module instead of building an insert.
     */
    private boolean isChaning = false;
    
    /**
     * Reports offered in the combo box; toString gives each entry's label, and the fallback to the
     * constant name is reached only by a constant without a case.
     */
    private enum REPORTS {
        ABC, TOPARTICLE, FLIGHT_REPORT, SCM_KPI;
        
        @Override
        public String toString() {
            switch (this) {
                case ABC:
                    return "ABC";
                case TOPARTICLE:
                    return "Top Articles";
                case FLIGHT_REPORT:
                    return "Flight Cost Report";
                case SCM_KPI:
                    return "SCM KPI";
            }
            return super.toString();
        }
    }
    
    /**
     * fillGUI adds a blank string first; it matches no report, so picking it leaves the current
     * insert in place.
     */
    private TitledItem<ComboBox> masterDataSelection;
    
    /**
     * Parameter panel now shown, or null; replaced through setInsert and killed with the module.
     */
    private DefaultDataInsert insert;
    
    private ScrollPane parameterScrollPane;
    
    public ReportingModule() {
        // One look-and-feel colour is used for the pane and both scroll bars, while the pane and
        // its viewport are made non-opaque.
        Color defaultBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color"));
        this.masterDataSelection = new TitledItem<ComboBox>(new ComboBox(null, null, null), null,
                TitledItem.TitledItemOrientation.NORTH);
        this.parameterScrollPane = new ScrollPane();
        this.parameterScrollPane.setBackground(defaultBackgroundColor);
        this.parameterScrollPane.getVerticalScrollBar().setBackground(defaultBackgroundColor);
        this.parameterScrollPane.getHorizontalScrollBar().setBackground(defaultBackgroundColor);
        this.parameterScrollPane.setHorizontalScrollBarPolicy(ScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        this.parameterScrollPane.setVerticalScrollBarPolicy(ScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        this.parameterScrollPane.setOpaque(false);
        this.parameterScrollPane.getViewport().setOpaque(false);
        
        setLayout(new Layout());
        add(this.masterDataSelection);
        add(this.parameterScrollPane);
        this.masterDataSelection.getElement().addItemListener(this);
    }
    
    @Override
    public void setMainFrame(MainFrame frame) {
        super.setMainFrame(frame);
        fillGUI();
    }
    
    private void fillGUI() {
        // Rights come from the current user's access to the reporting module; a report is listed
        // only if its field is writable, so a user with no writable report sees just the blank
        // entry.
        RDProvider provider = new RDProvider(HUDToolkit.getCurrentAccessRight(ReportingAccess.MODULE_REPORTING,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()),
                false);
        this.masterDataSelection.getElement().addItem("");
        if (provider.isWritable(ReportingAccess.ABC.getFieldName())) {
            this.masterDataSelection.getElement().addItem(REPORTS.ABC);
        }
        if (provider.isWritable(ReportingAccess.TOP_ARTICLE.getFieldName())) {
            this.masterDataSelection.getElement().addItem(REPORTS.TOPARTICLE);
        }
        if (provider.isWritable(ReportingAccess.FLIGHT_COSTS.getName())) {
            this.masterDataSelection.getElement().addItem(REPORTS.FLIGHT_REPORT);
        }
        if (provider.isWritable(ReportingAccess.SCM_KPI.getFieldName())) {
            this.masterDataSelection.getElement().addItem(REPORTS.SCM_KPI);
        }
    }
    
    @Override
    public void escapeKeyPressed() {
        // currently not needed.
    }
    
    @Override
    public void saveKeyPressed() {
        // currently not needed
    }
    
    /**
     * Called by an insert when a run starts; the HUD buttons stay locked until ended is called
     * with the same second argument.
     */
    public void started() {
        // stop hud buttons from further actions
        getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 1155);
    }
    
    public void ended() {
        getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 1155);
    }
    
    @Override
    public void stopAnimationsImmediately() {
        // currently not needed
    }
    
    @Override
    public void redo() {
        // currently not needed.
    }
    
    @Override
    public void undo() {
        // currently not needed.
    }
    
    /**
     * Places the title, then the combo box at a fixed spot (x 130, y 22, width 466, its preferred
     * height), then the scroll pane across the full width below it.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            ReportingModule.this.layoutTitle(parent);
            
            ReportingModule.this.masterDataSelection.setLocation(130, 22);
            ReportingModule.this.masterDataSelection.setSize(466,
                    (int) ReportingModule.this.masterDataSelection.getPreferredSize().getHeight());
            
            if (ReportingModule.this.parameterScrollPane != null) {
                // The pane starts 15 pixels under the combo box and stops 10 pixels above the
                // bottom: with a 40-pixel combo box its top is 22 + 40 + 15 = 77, and in a
                // 600-pixel parent its height is 600 - (77 + 10) = 513.
                ReportingModule.this.parameterScrollPane.setLocation(0, ReportingModule.this.masterDataSelection.getY()
                        + ReportingModule.this.masterDataSelection.getHeight() + 15);
                ReportingModule.this.parameterScrollPane.setSize(parent.getWidth(), parent.getHeight()
                        - (ReportingModule.this.parameterScrollPane.getY() + 10));
            }
            
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }
        
    }
    
    /**
     * The old insert is faded out first; a new one is put in the viewport, faded in, and only then
     * asked to load its data. Passing null drops the reference to the old insert without touching
     * the viewport.
     */
    private void setInsert(DefaultDataInsert insert) {
        if (this.insert != null) {
            this.insert.fadeOut(true);
            this.insert = null;
        }
        this.insert = insert;
        if (this.insert != null) {
            this.parameterScrollPane.setViewportView(this.insert);
            this.insert.fadeIn();
            this.insert.loadData();
        }
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        // The main frame is null until setMainFrame runs, so the HUD buttons are shown only once
        // it is set.
        if (getMainFrame() != null) {
            getMainFrame().showHUDButtons(105);
        }
        // Only SELECTED events rebuild the insert, so the DESELECTED event of the old item does
        // nothing beyond the HUD call.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.isChaning = true;
            // Called with one argument, so xargs arrives as an empty array, not null, and the null
            // check in popUpClosed does not stop it.
            popUpClosed(null);
        }
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.insert != null) {
            this.insert.setEnabled(isEnabled);
        }
    }
    
    @Override
    public void kill() {
        // Repeat calls return at once; each owned component is killed and then its field cleared.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.parameterScrollPane != null) {
            this.parameterScrollPane.kill();
        }
        this.parameterScrollPane = null;
        if (this.insert != null) {
            this.insert.kill();
        }
        this.insert = null;
        if (this.masterDataSelection != null) {
            this.masterDataSelection.kill();
        }
        this.masterDataSelection = null;
    }
    
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // Matches the selected item by identity against the enum constants; the blank entry
        // matches none, so the insert and enabled state stay as they were. Each new insert gets
        // this module, through which it calls started and ended.
        if (this.isChaning) {
            if (xargs == null) {
                return;
            }
            if (this.masterDataSelection.getElement().getSelectedItem() == REPORTS.ABC) {
                setInsert(new ABCInsert(this));
                setEnabled(true);
            } else if (this.masterDataSelection.getElement().getSelectedItem() == REPORTS.TOPARTICLE) {
                setInsert(new TopArticleInsert(this));
                setEnabled(true);
            } else if (this.masterDataSelection.getElement().getSelectedItem() == REPORTS.FLIGHT_REPORT) {
                setInsert(new FlightReportInsert(this));
                setEnabled(true);
            } else if (this.masterDataSelection.getElement().getSelectedItem() == REPORTS.SCM_KPI) {
                setInsert(new SCMKPIInsert(this));
                setEnabled(true);
            }
        } else {
            // Before any selection, a closed popup only disables the module.
            setEnabled(false);
        }
        
    }
    
    @Override
    public void setSelectionEnabled(boolean isEnabled) {
        this.masterDataSelection.setEnabled(isEnabled);
        
    }
    
    @Override
    public void dataSaved() {
        // currently not needed
    }
    
    @Override
    public void setLoading(boolean loading) {
        // currently not needed.
    }
    
    @Override
    public String getScreenTitle() {
        return ReportingAccess.MODULE_REPORTING.getDisplayName();
    }
    
}
