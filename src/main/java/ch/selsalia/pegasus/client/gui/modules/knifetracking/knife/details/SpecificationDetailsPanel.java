/*
 * Builds the knife specification box of a detail editor: a barcode text field, a department combo
 * box and a read-only state label, each with its title above it. setNode binds each element to the
 * matching child of the knife node. It also rebuilds the department options from the cached
 * internal cost-center list. validateParagraph reads the bound department, so a node must be set
 * before validation. The inner layout puts barcode and state in one row with department below,
 * while the preferred height counts all three as stacked.
 */
package ch.selsalia.pegasus.client.gui.modules.knifetracking.knife.details;

import ch.selsalia.pegasus.client.converter.KnifeStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<KnifeComplete> {
    
    private TitledItem<RDTextField> barcode;
    
    private TitledItem<RDComboBox> department;

    private TitledItem<TextLabel> knifeState;
    
    /**
     * The three items are assigned before the custom layouter is installed and before they are
     * added to the view, because the layouter reads these fields directly.
     */
    public SpecificationDetailsPanel(RowEditor<KnifeComplete> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        barcode = new TitledItem<RDTextField>(new RDTextField(provider), Words.Barcode, TitledItem.TitledItemOrientation.NORTH);
        department = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(DepartmentConverter.class), true), Words.Department,
                TitledItem.TitledItemOrientation.NORTH);
        knifeState = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(KnifeStateEConverter.class)), Words.State, TitledItem.TitledItemOrientation.NORTH);
        setCustomLayouter(new Layout());
        
        addToView(barcode);
        addToView(department);
        addToView(knifeState);
    }

    /**
     * Passes the flag to the base panel and to each of the three items, the state label included.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        barcode.setEnabled(isEnabled);
        knifeState.setEnabled(isEnabled);
        department.setEnabled(isEnabled);
    }
    
    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        barcode.getElement().setNode(node.getChildNamed(KnifeComplete_.barcode));
        knifeState.getElement().setNode(node.getChildNamed(KnifeComplete_.knifeState));
        List<InternalCostCenterComplete> values =
                NodeToolkit.getAffixList(InternalCostCenterComplete.class).getValue();
        department.getElement().refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(values, false));
        department.getElement().setNode(node.getChildNamed(KnifeComplete_.department));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (department.getElement().getNode().getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Department must be set"));
        }
        return validationObjects;
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, barcode);
        CheckedListAdder.addToList(focusList, department);
        CheckedListAdder.addToList(focusList, knifeState);
        return focusList;
    }
    
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is left at 0. The height adds each item's preferred height plus one vertical
            // border to a leading border, e.g. border 5 and three heights of 40 give 5 + 45 + 45 +
            // 45 = 140.
            int h = verticalBorder;
            h += barcode.getPreferredSize().getHeight() + verticalBorder;
            h += knifeState.getPreferredSize().getHeight() + verticalBorder;
            h += department.getPreferredSize().getHeight() + verticalBorder;
            return new Dimension(0,h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Barcode gets a fixed 150-pixel width, and state starts one horizontal border to its
            // right, e.g. border 5 gives x = 5 + 150 + 5 = 160. Department goes below the state
            // label at a fixed width of 200, so the state label must be sized before the
            // department's y is computed.
            barcode.setLocation(horizontalBorder, verticalBorder);
            barcode.setSize(150, (int) barcode.getPreferredSize().getHeight());
            knifeState.setLocation(barcode.getX() + barcode.getWidth() + horizontalBorder, verticalBorder);
            knifeState.setSize(knifeState.getPreferredSize());
            department.setLocation(horizontalBorder, knifeState.getY() + knifeState.getHeight() + verticalBorder);
            department.setSize(200, (int) department.getPreferredSize().getHeight());
        }
    }
}
