/*
 * Shows a knife spot check review's name and spot check day as two titled labels, one above the
 * other, in a details panel of a row editor. setNode binds each label to the matching child of the
 * review node, and the inner Layout stacks them using the shared borders. setEnabled and
 * getFocusComponents keep both labels in step with the panel.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.knifetacking.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<KnifeSpotCheckReviewLight> {

    private TitledItem<TextLabel> name;
    private TitledItem<TextLabel> date;

    public SpecificationDetailsPanel(final RowEditor<KnifeSpotCheckReviewLight> editor, final RDProvider rdProvider) {
        super(editor, rdProvider);
        this.setTitleText(Words.Specification);
        // The labels render their values with string and date-time converters and start without a
        // node until setNode is called.
        name = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(StringConverter.class)),
                Words.Name, TitledItem.TitledItemOrientation.NORTH);
        date = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateTimeConverter.class)),
                Words.Date, TitledItem.TitledItemOrientation.NORTH);
        // Layout reads the name and date fields directly, so both must exist before any layout
        // pass runs.
        setCustomLayouter(new Layout());
        addToView(name);
        addToView(date);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        boolean e = isEnabled;
        super.setEnabled(e);
        name.setEnabled(e);
        date.setEnabled(e);
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // node must not be null, since its children are read straight away; the labels show the
        // review's name and spotCheckDay fields.
        name.getElement().setNode(node.getChildNamed(KnifeSpotCheckReviewLight_.name));
        date.getElement().setNode(node.getChildNamed(KnifeSpotCheckReviewLight_.spotCheckDay));
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // No modification state field is given to the state-dependant base class for this panel.
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order follows the visual order: name first, then date.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, date);
        return focusList;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is the two item heights plus three borders; for example a border of
            // 5 and heights of 20 give 5 + 25 + 25 = 55. The width of 0 leaves the width to the
            // parent.
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight() + verticalBorder;
            h += date.getPreferredSize().getHeight() + verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            name.setLocation(horizontalBorder, verticalBorder);
            // The name label is fixed at 150 pixels wide, while date keeps its full preferred
            // size.
            name.setSize(150, (int) name.getPreferredSize().getHeight());
            // Date starts one border below the bottom of name, so it follows name's actual height.
            date.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
            date.setSize(date.getPreferredSize());

        }
    }
}
