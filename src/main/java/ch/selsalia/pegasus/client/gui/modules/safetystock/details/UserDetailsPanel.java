/*
 * Shows who created, calculated and accepted a safety stock, and when, as three rows of read-only
 * labels, each pairing a user with a date. The constructor gives each user label the UserConverter
 * and each date label the DateTimeConverter, so setNode only binds nodes and the converters format
 * them. The panel offers no focus targets, never reports a validation problem and ignores the
 * remote hooks. setEnabled passes the flag on to all six labels unchanged.
 */
package ch.selsalia.pegasus.client.gui.modules.safetystock.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class UserDetailsPanel extends DefaultDetailsPanel<SafetyStockLight> {

    private static final long         serialVersionUID = 1L;
    private TitledItem<TextLabel> creationUser;
    private TitledItem<TextLabel> creationDate;
    private TitledItem<TextLabel> calculationUser;
    private TitledItem<TextLabel> calculationDate;
    private TitledItem<TextLabel> acceptedUser;
    private TitledItem<TextLabel> acceptedDate;

    public UserDetailsPanel(RowEditor<SafetyStockLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Log);

        // The converter passed to each label decides how its node value is shown: users through
        // UserConverter, timestamps through DateTimeConverter.
        this.creationUser = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(UserConverter.class)),
                Words.CreationUser, TitledItemOrientation.NORTH);
        this.creationDate = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(DateTimeConverter.class)),
                Words.CreationDate, TitledItemOrientation.NORTH);

        this.calculationUser = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(UserConverter.class)),
                Words.CalculationUser, TitledItemOrientation.NORTH);
        this.calculationDate = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(DateTimeConverter.class)),
                Words.CalculationDate, TitledItemOrientation.NORTH);

        this.acceptedUser = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(UserConverter.class)),
                Words.AcceptUser, TitledItemOrientation.NORTH);
        this.acceptedDate = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(DateTimeConverter.class)),
                Words.AcceptDate, TitledItemOrientation.NORTH);

        this.setCustomLayouter(new Layout());
        this.addToView(this.creationUser);
        this.addToView(this.creationDate);

        this.addToView(this.calculationUser);
        this.addToView(this.calculationDate);

        this.addToView(this.acceptedUser);
        this.addToView(this.acceptedDate);
    }

    /**
     * Left empty because none of the labels can take input.
     */
    @Override
    public void requestFocusInWindowNow() {

    }

    @Override
    public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {

    }

    @Override
    public void setNode(Node<?> node) {
        this.creationUser.getElement().setNode(node.getChildNamed(SafetyStockLight_.creationUser));
        this.creationDate.getElement().setNode(node.getChildNamed(SafetyStockLight_.creationDate));

        this.calculationUser.getElement().setNode(node.getChildNamed(SafetyStockLight_.calculationUser));
        this.calculationDate.getElement().setNode(node.getChildNamed(SafetyStockLight_.calculationDate));

        // The accepted fields bind to the acceptUser and acceptDate attributes.
        this.acceptedUser.getElement().setNode(node.getChildNamed(SafetyStockLight_.acceptUser));
        this.acceptedDate.getElement().setNode(node.getChildNamed(SafetyStockLight_.acceptDate));
    }

    /**
     * Nothing here depends on a remote load; setNode is the only binding step.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {

    }

    @Override
    public List<Component> getFocusComponents() {
        // The empty list means focus traversal passes over this panel.
        List<Component> focusList = new ArrayList<Component>();

        return focusList;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Always empty, so this panel never blocks a save.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Unlike the specification panel, this panel applies no state rules; every label follows
        // the flag directly.
        super.setEnabled(isEnabled);
        this.creationUser.setEnabled(isEnabled);
        this.creationDate.setEnabled(isEnabled);

        this.acceptedUser.setEnabled(isEnabled);
        this.acceptedDate.setEnabled(isEnabled);

        this.calculationUser.setEnabled(isEnabled);
        this.calculationDate.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // A repeated call returns here, before any of the fields already nulled below are used.
        if (isKilled()) {
            return;
        }
        super.kill();
        // All labels are killed first, then all fields are cleared.
        this.creationUser.kill();
        this.creationDate.kill();
        this.calculationUser.kill();
        this.calculationDate.kill();
        this.acceptedUser.kill();
        this.acceptedDate.kill();

        this.creationUser = null;
        this.creationDate = null;
        this.calculationUser = null;
        this.calculationDate = null;
        this.acceptedUser = null;
        this.acceptedDate = null;
    }

    private class Layout extends DefaultLayout {

        /**
         * Lays out three rows, each with the user label and then the date label beside it, all at
         * preferred size. Each call reads the position of the label placed before it, so the order
         * matters.
         */
        @Override
        public void layoutContainer(Container parent) {
            UserDetailsPanel.this.creationUser.setLocation(UserDetailsPanel.this.horizontalBorder, UserDetailsPanel.this.verticalBorder);
            UserDetailsPanel.this.creationUser.setSize(UserDetailsPanel.this.creationUser.getPreferredSize());
            // The horizontal gap between user and date uses verticalBorder. For example, with
            // horizontalBorder 10, a user 120 wide and verticalBorder 5, the date starts at x 135.
            UserDetailsPanel.this.creationDate.setLocation(UserDetailsPanel.this.creationUser.getX() + UserDetailsPanel.this.creationUser.getWidth() + UserDetailsPanel.this.verticalBorder, UserDetailsPanel.this.verticalBorder);
            UserDetailsPanel.this.creationDate.setSize(UserDetailsPanel.this.creationDate.getPreferredSize());

            UserDetailsPanel.this.calculationUser.setLocation(UserDetailsPanel.this.horizontalBorder, UserDetailsPanel.this.creationUser.getY() + UserDetailsPanel.this.creationUser.getHeight() + UserDetailsPanel.this.verticalBorder);
            UserDetailsPanel.this.calculationUser.setSize(UserDetailsPanel.this.calculationUser.getPreferredSize());
            UserDetailsPanel.this.calculationDate.setLocation(UserDetailsPanel.this.calculationUser.getX() + UserDetailsPanel.this.calculationUser.getWidth() + UserDetailsPanel.this.verticalBorder, UserDetailsPanel.this.calculationUser.getY());
            UserDetailsPanel.this.calculationDate.setSize(UserDetailsPanel.this.calculationDate.getPreferredSize());

            // The third row is placed below the calculation user label, not the calculation date,
            // so a taller date label would overlap it.
            UserDetailsPanel.this.acceptedUser.setLocation(UserDetailsPanel.this.horizontalBorder, UserDetailsPanel.this.calculationUser.getY() + UserDetailsPanel.this.calculationUser.getHeight() + UserDetailsPanel.this.verticalBorder);
            UserDetailsPanel.this.acceptedUser.setSize(UserDetailsPanel.this.acceptedUser.getPreferredSize());
            UserDetailsPanel.this.acceptedDate.setLocation(UserDetailsPanel.this.acceptedUser.getX() + UserDetailsPanel.this.acceptedUser.getWidth() + UserDetailsPanel.this.verticalBorder, UserDetailsPanel.this.acceptedUser.getY());
            UserDetailsPanel.this.acceptedDate.setSize(UserDetailsPanel.this.acceptedDate.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container container) {
            // Width 0 leaves the width to the parent. The height counts only the user labels'
            // heights. For example, verticalBorder 5 and three heights of 30 give 5+30+5+30+5+30+5
            // = 110.
            int h = UserDetailsPanel.this.verticalBorder;
            h += UserDetailsPanel.this.creationUser.getPreferredSize().getHeight();
            h += UserDetailsPanel.this.verticalBorder;
            h += UserDetailsPanel.this.calculationUser.getPreferredSize().getHeight();
            h += UserDetailsPanel.this.verticalBorder;
            h += UserDetailsPanel.this.acceptedUser.getPreferredSize().getHeight();
            h += UserDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }
    }

}
