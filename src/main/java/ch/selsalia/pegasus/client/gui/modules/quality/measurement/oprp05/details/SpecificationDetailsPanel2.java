/*
 * Builds the editable specification area of an OPRP05 measurement row: a name field, a department
 * combo box, a flight period chooser and a production date chooser. The constructor creates and
 * adds the widgets. The inner Layout places them in three rows. setNode binds each widget to the
 * matching child of the row's node, and setEnabled and kill pass their calls on to every widget.
 * The RDProvider given to the constructor is shared by the editors and also decides whether the
 * period may be edited.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05.details;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel2 extends DefaultDetailsPanel<OPRP05MeasurementLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledDateTimePeriodChooser period;

    private TitledItem<RDDateChooser> productionDate;

    private TitledItem<RDComboBox> productionDepartment;

    private Node<?> node;

    public SpecificationDetailsPanel2(RowEditor<OPRP05MeasurementLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Specification);
        this.setOpaque(false);
        this.setCustomLayouter(new Layout());

        // Each TitledItem wraps one editor with its label above it (NORTH); the same provider is
        // handed to every editor, so their rights come from one source.
        this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name,
                TitledItem.TitledItemOrientation.NORTH);
        this.period = new TitledDateTimePeriodChooser();
        this.period.setTitleText(Words.FlightsFrom, Words.To2);
        // The department combo shows its values through the registered DepartmentConverter; its
        // list of choices stays empty until setNode loads it.
        this.productionDepartment = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(DepartmentConverter.class)), Words.ProductionDepartment,
                TitledItem.TitledItemOrientation.NORTH);
        this.productionDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.ProductionDate,
                TitledItem.TitledItemOrientation.NORTH);

        // These are added in row order, but the focus order set in getFocusComponents differs from
        // it.
        this.addToView(this.name);
        this.addToView(this.period);
        this.addToView(this.productionDepartment);
        this.addToView(this.productionDate);
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus runs across the first row (name, then department) before the period and the date.
        // CheckedListAdder decides for each item whether it is added.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.productionDepartment);
        CheckedListAdder.addToList(focusList, this.period);
        CheckedListAdder.addToList(focusList, this.productionDate);
        return focusList;
    }

    @Override
    public void kill() {
        // A second call returns at once; without this guard the widgets would be killed twice and
        // the fields, already null, would throw.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.name.kill();
        this.period.kill();
        this.productionDepartment.kill();
        this.productionDate.kill();
        // After kill the fields are null, so setEnabled, setNode or a layout pass on a killed
        // panel would throw a NullPointerException.
        this.name = null;
        this.period = null;
        this.productionDepartment = null;
        this.productionDate = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        // The period chooser needs both the panel to be enabled and write access to the period
        // attribute; the other three editors follow isEnabled only.
        this.period.setEnabled(isEnabled && this.provider.isWritable(CCP0102MeasurementComplete_.period));
        this.productionDepartment.setEnabled(isEnabled);
        this.productionDate.setEnabled(isEnabled);
    }

    /**
     * Places name and department side by side in the first row, each 250 pixels wide, with the
     * period and then the production date stacked below. With both borders at 10 and a name height
     * of 40: name at (10,10), department at (270,10), period at y 60.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            SpecificationDetailsPanel2.this.name.setLocation(SpecificationDetailsPanel2.this.horizontalBorder,
                    SpecificationDetailsPanel2.this.verticalBorder);
            SpecificationDetailsPanel2.this.name
                    .setSize(250, (int) SpecificationDetailsPanel2.this.name.getPreferredSize().getHeight());

            // The department's x depends on the name's position and width, so the name must be
            // placed and sized first.
            SpecificationDetailsPanel2.this.productionDepartment.setLocation(SpecificationDetailsPanel2.this.name
                    .getX()
                    + SpecificationDetailsPanel2.this.name.getWidth() + SpecificationDetailsPanel2.this.horizontalBorder,
                    SpecificationDetailsPanel2.this.verticalBorder);
            SpecificationDetailsPanel2.this.productionDepartment.setSize(250, (int) SpecificationDetailsPanel2.this.productionDepartment
                    .getPreferredSize().getHeight());

            // The period's y is measured from the name only, so a taller department combo would
            // overlap the period.
            SpecificationDetailsPanel2.this.period.setLocation(SpecificationDetailsPanel2.this.horizontalBorder,
                    SpecificationDetailsPanel2.this.name.getY() + SpecificationDetailsPanel2.this.name.getHeight()
                            + SpecificationDetailsPanel2.this.verticalBorder);
            SpecificationDetailsPanel2.this.period.setSize(
                    SpecificationDetailsPanel2.this.period.getPreferredSize());

            SpecificationDetailsPanel2.this.productionDate.setLocation(SpecificationDetailsPanel2.this.horizontalBorder,
                    SpecificationDetailsPanel2.this.period.getY()
                            + SpecificationDetailsPanel2.this.period.getHeight()
                            + SpecificationDetailsPanel2.this.verticalBorder);
            SpecificationDetailsPanel2.this.productionDate.setSize(SpecificationDetailsPanel2.this.productionDate.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only three heights are added to the four vertical borders, because department shares
            // the first row with name. Width 0 leaves the horizontal size to the parent.
            int h = SpecificationDetailsPanel2.this.verticalBorder + (int) SpecificationDetailsPanel2.this.name.getPreferredSize().getHeight()
                    + SpecificationDetailsPanel2.this.verticalBorder
                    + (int) SpecificationDetailsPanel2.this.period.getPreferredSize().getHeight()
                    + SpecificationDetailsPanel2.this.verticalBorder
                    + (int) SpecificationDetailsPanel2.this.productionDate.getPreferredSize().getHeight()
                    + SpecificationDetailsPanel2.this.verticalBorder;
            return new Dimension(0, h);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        return;
    }

    @Override
    public void setNode(Node<?> node) {
        // bind each element to its child node
        this.name.getElement().setNode(node.getChildNamed(CCP0102MeasurementComplete_.name));
        // The period chooser takes the node itself; the other three widgets bind through
        // getElement().
        this.period.setNode(node.getChildNamed(CCP0102MeasurementComplete_.period));
        this.productionDate.getElement().setNode(node.getChildNamed(CCP0102MeasurementComplete_.productionDate));
        // The choices are reloaded from the internal cost center list before the combo is bound to
        // its child node, so the options are in place when the bound value arrives.
        this.productionDepartment.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        this.productionDepartment.getElement().setNode(
                node.getChildNamed(CCP0102MeasurementComplete_.productionDepartment));
        this.node = node;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Once the remote object has loaded, the commit animation is hidden and the editor can be
        // used again.
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }

}
