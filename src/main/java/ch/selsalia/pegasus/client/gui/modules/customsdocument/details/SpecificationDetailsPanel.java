/*
 * Shows the specification of a customs document as a single column. The number, type and comment
 * are editable fields, and the creation date and creation user are read-only labels. setNode binds
 * each item to the child of the document node with the matching CustomsDocumentComplete_ name, and
 * it fills the type combo box from NodeToolkit's CustomsDocumentTypeComplete affix list. The inner
 * Layout places the items in the order they are added and computes the panel's preferred height.
 */
package ch.selsalia.pegasus.client.gui.modules.customsdocument.details;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<CustomsDocumentComplete> {
    private static final long serialVersionUID = 1L;
    
    private TitledItem<RDTextField> number;
    
    private TitledItem<RDComboBox> type;
    
    private TitledItem<TextLabel> creationUser;
    
    private TitledItem<TextLabel> creationDate;
    
    private TitledItem<RDTextField> comment;
    
    /**
     * Create a SpecificationDetails panel.
     * 
     * @param editor
     *            the RowEditor the details panel will be displayed in
     * @param provider
     *            the right provider
     */
    public SpecificationDetailsPanel(RowEditor<CustomsDocumentComplete> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        // The editable widgets receive the right provider, while the two labels are built with
        // null and only a converter for display.
        number = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Number, TitledItemOrientation.NORTH);
        type = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class)),
            Words.CustomsDocumentType, TitledItemOrientation.NORTH);
        creationUser =
            new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)), Words.CreationUser, TitledItemOrientation.NORTH);
        creationDate =
            new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateConverter.class)), Words.CreationDate, TitledItemOrientation.NORTH);
        comment = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Comment, TitledItemOrientation.NORTH);
        // The comment item ignores its preferred width because Layout stretches it across the
        // parent.
        comment.setIgnorePrefWidth(true);
        
        // The custom layouter is set before any item is added to the view.
        setCustomLayouter(new Layout());
        addToView(number);
        addToView(type);
        addToView(creationDate);
        addToView(creationUser);
        addToView(comment);
    }
    
    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the number field first.
        number.requestFocusInWindowNow();
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // Only the three editable items are in the focus list, in the order number, type, comment;
        // the two labels are left out.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, number);
        CheckedListAdder.addToList(focusList, type);
        CheckedListAdder.addToList(focusList, comment);
        return focusList;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // super runs first, then each of the five items is switched, including the two read-only
        // labels.
        super.setEnabled(isEnabled);
        number.setEnabled(isEnabled);
        type.setEnabled(isEnabled);
        creationDate.setEnabled(isEnabled);
        creationUser.setEnabled(isEnabled);
        comment.setEnabled(isEnabled);
    }
    
    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // node is dereferenced directly, so setNode needs a non-null document node.
        number.getElement().setNode(node.getChildNamed(CustomsDocumentComplete_.customsDocumentId));
        type.getElement().setNode(node.getChildNamed(CustomsDocumentComplete_.customsDocumentType));
        // The combo box choices are refreshed on every setNode from the affix list currently
        // registered for CustomsDocumentTypeComplete.
        type.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class));
        creationDate.getElement().setNode(node.getChildNamed(CustomsDocumentComplete_.creationDate));
        creationUser.getElement().setNode(node.getChildNamed(CustomsDocumentComplete_.creationUser));
        comment.getElement().setNode(node.getChildNamed(CustomsDocumentComplete_.comment));
    }
    
    /**
     * Every item sits at x = horizontalBorder, and each one is placed verticalBorder below the
     * bottom of the item before it.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            number.setLocation(horizontalBorder, verticalBorder);
            // The number and type items have a fixed width of 200 and take their preferred height.
            number.setSize(200, (int) number.getPreferredSize().getHeight());
            type.setLocation(horizontalBorder, number.getY() + number.getHeight() + verticalBorder);
            type.setSize(200, (int) type.getPreferredSize().getHeight());
            
            creationDate.setLocation(horizontalBorder, type.getY() + type.getHeight() + verticalBorder);
            creationDate.setSize(creationDate.getPreferredSize());
            
            creationUser.setLocation(horizontalBorder, creationDate.getY() + creationDate.getHeight() + verticalBorder);
            creationUser.setSize(creationUser.getPreferredSize());
            
            comment.setLocation(horizontalBorder, creationUser.getY() + creationUser.getHeight() + verticalBorder);
            // The comment spans the parent width minus a border on each side; for example, a
            // parent 400 wide with a border of 10 gives a width of 380.
            comment.setSize(parent.getWidth() - 2 * horizontalBorder, (int) comment.getPreferredSize().getHeight());
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is the sum of the five preferred heights plus six borders. For
            // example, heights of 40 each with a border of 5 give 200 + 30 = 230. The width is
            // fixed at 250.
            int h = verticalBorder;
            h += number.getPreferredSize().getHeight();
            h += verticalBorder;
            h += type.getPreferredSize().getHeight();
            h += verticalBorder;
            h += creationDate.getPreferredSize().getHeight();
            h += verticalBorder;
            h += creationUser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += comment.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(250, h);
        }
    }
}
