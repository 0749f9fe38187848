/*
 * Edits the header fields of a CCP0102 measurement: a name, a date-time period, a production
 * department and a production date. The constructor creates the titled widgets and adds them to
 * the view. setNode binds each widget to its child node and loads the department choices before
 * that combo is bound. The inner Layout places the widgets by absolute position. kill releases the
 * widgets and sets their fields to null.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.details;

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
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel2 extends DefaultDetailsPanel<CCP0102MeasurementLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledDateTimePeriodChooser period;

    private TitledItem<RDDateChooser> productionDate;

    private TitledItem<RDComboBox> productionDepartment;

    /**
     * Holds the last node passed to setNode.
     */
    private Node<?> node;

    public SpecificationDetailsPanel2(RowEditor<CCP0102MeasurementLight> editor,
            RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        setOpaque(false);
        setCustomLayouter(new Layout());
        name = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL),
                Words.Name,
                TitledItem.TitledItemOrientation.NORTH);
        period = new TitledDateTimePeriodChooser();
        period.setTitleText(Words.FlightsFrom, Words.To2);
        // The department combo shows its values through the department converter. Its list of
        // choices is filled in setNode.
        productionDepartment = new TitledItem<>(new RDComboBox(provider,
                ConverterRegistry.getConverter(DepartmentConverter.class)),
                Words.ProductionDepartment, TitledItem.TitledItemOrientation.NORTH);
        productionDate = new TitledItem<>(new RDDateChooser(provider), Words.ProductionDate,
                TitledItem.TitledItemOrientation.NORTH);
        addToView(name);
        addToView(period);
        addToView(productionDepartment);
        addToView(productionDate);
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus moves through name, department, period and then production date.
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, productionDepartment);
        CheckedListAdder.addToList(focusList, period);
        CheckedListAdder.addToList(focusList, productionDate);
        return focusList;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // When the remote object arrives, the editor stops its commit animation and is enabled
        // again.
        editor.hideCommittingAnimation();
        editor.setEnabled(true);
    }

    @Override
    public void kill() {
        // This guard lets kill be called twice. Without it, a second call would call kill on
        // fields that the first call set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        name.kill();
        period.kill();
        productionDepartment.kill();
        productionDate.kill();
        name = null;
        period = null;
        productionDepartment = null;
        productionDate = null;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Nothing to do
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        name.setEnabled(isEnabled);
        // The period is enabled only when the panel is enabled and the period field is writable.
        // The other widgets follow the flag directly.
        period.setEnabled(isEnabled && provider.isWritable(CCP0102MeasurementComplete_.period));
        productionDepartment.setEnabled(isEnabled);
        productionDate.setEnabled(isEnabled);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Name and department share the first row, each 250 px wide at their preferred height.
            // Period and production date are stacked below at the left border, each at its
            // preferred size.
            name.setLocation(horizontalBorder, verticalBorder);
            name.setSize(250, (int) name.getPreferredSize().getHeight());
            productionDepartment.setLocation(name.getX() + name.getWidth() + horizontalBorder,
                    verticalBorder);
            productionDepartment.setSize(250,
                    (int) productionDepartment.getPreferredSize().getHeight());
            period.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
            period.setSize(period.getPreferredSize());
            productionDate.setLocation(horizontalBorder,
                    period.getY() + period.getHeight() + verticalBorder);
            productionDate.setSize(productionDate.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height adds up the three stacked rows and four borders. The department sits in
            // the name's row, so it adds nothing. The int += truncates each double height. For
            // example, borders of 5 with heights 40, 50 and 30 give 5+40+5+50+5+30+5 = 140, and
            // the width is returned as 0.
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += verticalBorder;
            h += period.getPreferredSize().getHeight();
            h += verticalBorder;
            h += productionDate.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }
    }

    @Override
    public void setNode(Node<?> node) {
        name.getElement().setNode(node.getChildNamed(CCP0102MeasurementComplete_.name));
        period.setNode(node.getChildNamed(CCP0102MeasurementComplete_.period));
        productionDate.getElement()
                .setNode(node.getChildNamed(CCP0102MeasurementComplete_.productionDate));
        // The department choices are refreshed from the internal cost centers before the combo is
        // bound to its node.
        productionDepartment.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        productionDepartment.getElement()
                .setNode(node.getChildNamed(CCP0102MeasurementComplete_.productionDepartment));
        this.node = node;
    }
}
