/*
 * Shows the summary of an existing three-way match record. Read-only labels show the number,
 * import date, import user and validity, and an editable name field and period editor sit below
 * them. Each label formats its value through a converter taken from ConverterRegistry. setNode
 * binds the widgets to children of the record node, and the inner Layout places number and state
 * on the first row, the import date and user on the second, then name and period.
 * remoteObjectLoaded only unlocks the editor; it does not rebind the panel to the loaded node.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch.details;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<GuddThreeWayMatchLight> implements ButtonListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The four TitledItem<TextLabel> fields only display values; the constructor makes their text
     * fields read-only.
     */
    private TitledItem<TextLabel> number;
    
    private TitledItem<TextLabel> importDate;
    
    private TitledItem<TextLabel> importUser;
    
    private TitledItem<TextLabel> state;
    
    private TitledItem<TextField> name;
    
    private TitledPeriodEditor periodEditor;
    
    public SpecificationDetailsPanel(RowEditor<GuddThreeWayMatchLight> editor, final RDProvider p) {
        super(editor, p);
        setTitleText(Words.Specification);
        setOpaque(false);
        setCustomLayouter(new Layout());
        
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        // The date, user and validity labels each get a converter, date-time, user and boolean, so
        // raw values are shown as text. number uses a plain label with no converter.
        this.importDate = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(DateTimeConverter.class)), Words.Date, TitledItem.TitledItemOrientation.NORTH);
        this.importUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(UserConverter.class)), Words.User, TitledItem.TitledItemOrientation.NORTH);
        this.state = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(BooleanConverter.class)), Words.ImportValidity, TitledItem.TitledItemOrientation.NORTH);
        this.name = new TitledItem<TextField>(new TextField(), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        this.periodEditor = new TitledPeriodEditor(null, true, p);
        this.periodEditor.getEndDateChooser().setOverrideName(GuddThreeWayMatchLight_.period);
        this.periodEditor.getStartDateChooser().setOverrideName(GuddThreeWayMatchLight_.period);
        
        // Only the label fields are made read-only, so name and periodEditor stay editable.
        this.number.getElement().setReadOnlyTextField(true);
        this.state.getElement().setReadOnlyTextField(true);
        this.importDate.getElement().setReadOnlyTextField(true);
        this.importUser.getElement().setReadOnlyTextField(true);
        
        // Layout sets every position explicitly, so this add order does not affect placement.
        addToView(this.name);
        addToView(this.importDate);
        addToView(this.importUser);
        addToView(this.state);
        addToView(this.number);
        addToView(this.periodEditor);
        
    }
    
    @Override
    public void requestFocusInWindowNow() {
        
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // Returns an empty list, so this panel adds no components to the focus order.
        List<Component> focusList = new ArrayList<Component>();
        
        return focusList;
    }
    
    @Override
    public void kill() {
        // The guard makes a repeated kill harmless. All widget fields are nulled afterwards, so no
        // other method may run on a killed panel.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.importDate.kill();
        this.importUser.kill();
        this.state.kill();
        this.number.kill();
        this.name.kill();
        this.periodEditor.kill();
        this.periodEditor = null;
        this.importDate = null;
        this.importUser = null;
        this.state = null;
        this.number = null;
        this.name = null;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // Every widget follows the panel's enabled state, including the read-only labels.
        super.setEnabled(isEnabled);
        this.importDate.setEnabled(isEnabled);
        this.importUser.setEnabled(isEnabled);
        this.state.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.periodEditor.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
    }
    
    /**
     * Lays the widgets out as two short rows, then name and period in a column below. Each
     * placement reads the bounds set just before it, so the order of the calls matters.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.number.setSize(120, (int) SpecificationDetailsPanel.this.number
                    .getPreferredSize().getHeight());
            
            // cx is number's right edge, and state starts one horizontalBorder past it. Example:
            // with horizontalBorder 10, number spans x 10 to 130 and state starts at x 140 with a
            // width of 180.
            int cx = SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.number.getWidth();
            
            SpecificationDetailsPanel.this.state.setLocation(cx
                    + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.state.setSize(180, (int) SpecificationDetailsPanel.this.state
                    .getPreferredSize().getHeight());
            
            // The second row starts below number's bottom edge. importUser then sits right of
            // importDate at the same y, one horizontalBorder past its right edge.
            SpecificationDetailsPanel.this.importDate.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.number.getY() + SpecificationDetailsPanel.this.number.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.importDate.setSize(SpecificationDetailsPanel.this.importDate
                    .getPreferredSize());
            
            SpecificationDetailsPanel.this.importUser.setLocation(
                    SpecificationDetailsPanel.this.importDate.getX() + SpecificationDetailsPanel.this.importDate.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.importDate
                            .getY());
            SpecificationDetailsPanel.this.importUser.setSize(SpecificationDetailsPanel.this.importUser.getPreferredSize());
            
            // name goes below importUser's bottom edge, which is also the bottom of the second row
            // whenever the two labels on that row are equally tall.
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.importUser.getY() + SpecificationDetailsPanel.this.importUser.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.name.setSize(350, (int) SpecificationDetailsPanel.this.name.getPreferredSize()
                    .getHeight());
            // The period editor is placed at a fixed x of 10 rather than at horizontalBorder.
            SpecificationDetailsPanel.this.periodEditor.setLocation(10, SpecificationDetailsPanel.this.name.getY()
                    + SpecificationDetailsPanel.this.name.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.periodEditor.setSize(SpecificationDetailsPanel.this.periodEditor
                    .getPreferredSize());
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Counts one height per row: number stands for the first row and importDate for the
            // second. The total is therefore right only while state and importUser are no taller
            // than those. A width of 0 leaves the width to the parent.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.number.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.importDate.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.periodEditor.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }
        
    }
    
    @Override
    public void setNode(Node<?> node) {
        // Each widget is bound to a child of the record node. validity feeds the boolean converter
        // behind state, creationTime the date-time converter behind importDate and creationUser
        // the user converter behind importUser.
        this.number.getElement().setNode(node.getChildNamed(GuddThreeWayMatchLight_.number));
        this.state.getElement().setNode(node.getChildNamed(GuddThreeWayMatchLight_.validity));
        this.importDate.getElement().setNode(node.getChildNamed(GuddThreeWayMatchLight_.creationTime));
        this.importUser.getElement().setNode(node.getChildNamed(GuddThreeWayMatchLight_.creationUser));
        this.periodEditor.setNode(node.getChildNamed(GuddThreeWayMatchLight_.period));
        
        this.name.getElement().setNode(node.getChildNamed(GuddThreeWayMatchLight_.name));
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The loaded node is not passed on, so the panel keeps its current bindings. It only stops
        // the committing animation and unlocks the editor.
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }
    
}
