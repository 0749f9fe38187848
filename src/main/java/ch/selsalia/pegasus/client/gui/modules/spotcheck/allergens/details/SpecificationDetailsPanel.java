/*
 * Shows the specification header of an allergen spot-check review: an editable name, a timestamp
 * period, and read-only creation and review user and date labels. The constructor builds each
 * titled item and binds most of them to child nodes of the row editor's model node. setNode later
 * rebinds all six to the children of whatever node is shown. The inner Layout places them by
 * absolute coordinates: a left column with name above period, then two columns to its right
 * holding creation and review data. getFocusComponents exposes only the two editable items.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.allergens.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<AllergenSpotCheckReviewLight> {

    /**
     * Each item below wraps one field of AllergenSpotCheckReviewLight and is positioned by Layout
     * rather than by the order it is added to the view.
     */
    private TitledDateTimePeriodChooser periodEditor;
    private TitledItem<RDTextField> name;
    private TitledItem<TextLabel> creationUser;
    private TitledItem<TextLabel> creationDate;
    private TitledItem<TextLabel> reviewUser;
    private TitledItem<TextLabel> reviewDate;

    public SpecificationDetailsPanel(RowEditor<AllergenSpotCheckReviewLight> editor, RDProvider provider) {
        super(editor, provider);

        setTitleText(Words.Specification);

        // The period chooser, and the four labels below, are bound at construction to the matching
        // child of the editor model's node, so they show data before setNode is ever called.
        this.periodEditor = new TitledDateTimePeriodChooser(editor.getModel().getNode()
                .getChildNamed(AllergenSpotCheckReviewLight_.timestampPeriod));

        // The name field is created without a node; it is only bound when setNode runs.
        this.name = new TitledItem<RDTextField>(new RDTextField(provider),
                Words.Name,
                TitledItem.TitledItemOrientation.NORTH);

        // User labels render through UserConverter and date labels through DateConverter, both
        // fetched from the shared ConverterRegistry.
        this.creationUser = new TitledItem<TextLabel>(
                new TextLabel(
                        editor.getModel().getNode()
                                .getChildNamed(AllergenSpotCheckReviewLight_.creationUser),
                        ConverterRegistry.getConverter(UserConverter.class)),
                Words.CreationUser,
                TitledItem.TitledItemOrientation.NORTH);

        this.creationDate = new TitledItem<TextLabel>(
                new TextLabel(
                        editor.getModel().getNode()
                                .getChildNamed(AllergenSpotCheckReviewLight_.creationDate),
                        ConverterRegistry.getConverter(DateConverter.class)),
                Words.CreationDate,
                TitledItem.TitledItemOrientation.NORTH);

        this.reviewUser = new TitledItem<TextLabel>(
                new TextLabel(
                        editor.getModel().getNode()
                                .getChildNamed(AllergenSpotCheckReviewLight_.reviewUser),
                        ConverterRegistry.getConverter(UserConverter.class)),
                Words.ReviewUser,
                TitledItem.TitledItemOrientation.NORTH);

        this.reviewDate = new TitledItem<TextLabel>(
                new TextLabel(
                        editor.getModel().getNode()
                                .getChildNamed(AllergenSpotCheckReviewLight_.reviewedDate),
                        ConverterRegistry.getConverter(DateConverter.class)),
                Words.ReviewDate,
                TitledItem.TitledItemOrientation.NORTH);

        // The custom layouter must be set before the items are added, since Layout sets the
        // location and size of all six items itself.
        setCustomLayouter(new Layout());

        addToView(this.periodEditor);
        addToView(this.name);
        addToView(this.creationDate);
        addToView(this.creationUser);
        addToView(this.reviewDate);
        addToView(this.reviewUser);
    }

    @Override
    public void setNode(Node<?> node) {
        // The superclass is updated first, then every item is pointed at the corresponding child
        // of the new node, using the same keys as the constructor (reviewedDate for the review
        // date label).
        super.setNode(node);
        this.periodEditor.setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.timestampPeriod));
        this.name.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.name));
        this.creationDate.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.creationDate));
        this.creationUser.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.creationUser));
        this.reviewDate.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.reviewedDate));
        this.reviewUser.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.reviewUser));
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.periodEditor);
        return focusList;
    }

    /**
     * Lays out three columns whose x positions depend on the widths already assigned, so the
     * period chooser must be sized before the creation column and the creation column before the
     * review column.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height counts only the left column: with verticalBorder 5, a 40-pixel period chooser
            // and a 30-pixel name field it is 5 + 40 + 5 + 30 + 5 = 85; the width is left at 0.
            int h = verticalBorder;
            h += periodEditor.getPreferredSize().getHeight();
            h += verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {

            // The name field sits top-left with a fixed width of 300 and its preferred height; the
            // period chooser goes one border below it.
            name.setLocation(horizontalBorder, verticalBorder);
            name.setSize(300, (int) name.getPreferredSize().getHeight());

            periodEditor.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
            periodEditor.setSize(periodEditor.getPreferredSize());

            // The creation column starts one border right of the period chooser: with
            // horizontalBorder 5 and a 400-pixel chooser it is at x 410, and the review column
            // then at 410 + 250 + 5 = 665.
            creationUser.setLocation(periodEditor.getX() + periodEditor.getWidth() + horizontalBorder,
                    verticalBorder);
            creationUser.setSize(250, (int) creationUser.getPreferredSize().getHeight());

            // Each date label sits one border below the user label of its column, sharing that
            // column's x and the fixed 250 width.
            creationDate.setLocation(creationUser.getX(),
                    creationUser.getY() + creationUser.getHeight() + verticalBorder);
            creationDate.setSize(250, (int) creationDate.getPreferredSize().getHeight());

            reviewUser.setLocation(creationUser.getX() + creationUser.getWidth() + horizontalBorder,
                    verticalBorder);
            reviewUser.setSize(250, (int) reviewUser.getPreferredSize().getHeight());

            reviewDate.setLocation(reviewUser.getX(),
                    reviewUser.getY() + reviewUser.getHeight() + verticalBorder);
            reviewDate.setSize(250, (int) reviewDate.getPreferredSize().getHeight());

        }
    }

}
