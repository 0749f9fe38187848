/*
 * Shows the header of one HACCP spot-check review: an editable name, a date-time period, and
 * read-only labels for the creation and review user and date. The constructor binds each widget to
 * a child of the row editor's model node, and setNode later rebinds every widget to the matching
 * child of a new node. The inner Layout places the name and period in a left column and the
 * creation and review pairs in two 250-pixel columns to their right.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po.details;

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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<HACCPSpotCheckReviewLight> {

    private TitledDateTimePeriodChooser periodEditor;
    private TitledItem<RDTextField> name;
    private TitledItem<TextLabel> creationUser;
    private TitledItem<TextLabel> creationDate;
    private TitledItem<TextLabel> reviewUser;
    private TitledItem<TextLabel> reviewDate;

    /**
     * The name field is created without a node, so it shows nothing until setNode binds it, while
     * the period editor and the four labels are bound to the editor's model node right away.
     */
    public SpecificationDetailsPanel(RowEditor<HACCPSpotCheckReviewLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        periodEditor = new TitledDateTimePeriodChooser(
                editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.timestampPeriod));
        name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name,
                TitledItem.TitledItemOrientation.NORTH);
        creationUser = new TitledItem<TextLabel>(
                new TextLabel(editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.creationUser),
                        ConverterRegistry.getConverter(UserConverter.class)),
                Words.CreationUser, TitledItem.TitledItemOrientation.NORTH);
        creationDate = new TitledItem<TextLabel>(
                new TextLabel(editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.creationDate),
                        ConverterRegistry.getConverter(DateConverter.class)),
                Words.CreationDate, TitledItem.TitledItemOrientation.NORTH);
        reviewUser = new TitledItem<TextLabel>(
                new TextLabel(editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.reviewUser),
                        ConverterRegistry.getConverter(UserConverter.class)),
                Words.ReviewUser, TitledItem.TitledItemOrientation.NORTH);
        reviewDate = new TitledItem<TextLabel>(
                new TextLabel(editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.reviewedDate),
                        ConverterRegistry.getConverter(DateConverter.class)),
                Words.ReviewDate, TitledItem.TitledItemOrientation.NORTH);

        // The custom layouter is set before the components are added, and it reads the fields
        // directly, so every field must be built at this point.
        setCustomLayouter(new Layout());
        addToView(periodEditor);
        addToView(name);
        addToView(creationDate);
        addToView(creationUser);
        addToView(reviewDate);
        addToView(reviewUser);
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        periodEditor.setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.timestampPeriod));
        this.name.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.name));
        this.creationDate.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.creationDate));
        this.creationUser.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.creationUser));
        this.reviewDate.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.reviewedDate));
        this.reviewUser.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.reviewUser));
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, periodEditor);
        return focusList;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += verticalBorder;
            h += periodEditor.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            name.setLocation(horizontalBorder, verticalBorder);
            name.setSize(300, (int) name.getPreferredSize().getHeight());
            periodEditor.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
            periodEditor.setSize(periodEditor.getPreferredSize());

            // The creation column starts one border to the right of the period editor's width, not
            // the name's width. The review column then starts one border past the 250-pixel
            // creation column, and each date sits one border below its user label.
            creationUser.setLocation(periodEditor.getX() + periodEditor.getWidth() + horizontalBorder, verticalBorder);
            creationUser.setSize(250, (int) creationUser.getPreferredSize().getHeight());
            creationDate.setLocation(creationUser.getX(), creationUser.getY() + creationUser.getHeight() + verticalBorder);
            creationDate.setSize(250, (int) creationDate.getPreferredSize().getHeight());
            reviewUser.setLocation(creationUser.getX() + creationUser.getWidth() + horizontalBorder, verticalBorder);
            reviewUser.setSize(250, (int) reviewUser.getPreferredSize().getHeight());
            reviewDate.setLocation(reviewUser.getX(), reviewUser.getY() + reviewUser.getHeight() + verticalBorder);
            reviewDate.setSize(250, (int) reviewDate.getPreferredSize().getHeight());
        }
    }

}
