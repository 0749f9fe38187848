/*
 * Provides a form with three stacked fields bound to child nodes of a user node, used either to
 * create a user (name, password, retype) or to change a password (current, new, retype). The type
 * passed to the constructor is held until a node arrives. setNode then calls switchType, which
 * creates any missing password child nodes and builds and adds the fields. Until that happens the
 * fields are null, so setNode must come before layout, enabling, focus handling or kill.
 * validateUsernameAndPassword checks the field texts and returns an overall result plus one result
 * per failed field.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.validator.ValidatingObject;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for change of Password as well as add new Password
 * 
 * 
 */
public class UserNamePasswordPanel extends JPanelFadable implements Focusable, RemoteLoader {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Constant Integer to identify the Screen Type Add
     */
    public static final int TYPE_ADD = 3;
    
    /**
     * Constant Integer to identify the Screen Type Change Password
     */
    public static final int TYPE_CHANGE = 5;
    
    /**
     * Horizontal Border
     */
    private final int horizontalBorder = 10;
    
    /**
     * Vertical Border
     */
    private final int verticalBorder = 10;
    
    /**
     * Current type of Screen
     */
    private int currentType;
    
    /**
     * Node to store the User to be edited.
     */
    private Node<UserComplete> userNode;
    
    /**
     * First Field: Username in TYPE_ADD, current Password in TYPE_CHANGE
     */
    private TitledItem<TextField> field1;
    
    /**
     * Second Text Field for Password displayed in every type of Screen
     */
    private TitledItem<TextField> field2;
    
    /**
     * Third Text Field for RetypePassword displayed in every type of Screen
     */
    private TitledItem<TextField> field3;
    
    /**
     * Constructor for the {@link UserNamePasswordPanel} Sets all protected Variables and calls the method switchType.
     * 
     * @param user
     *            User to be edited
     * @param type
     *            Type of Screen
     */
    public UserNamePasswordPanel(final Node<UserComplete> user, final int type) {
        // The node may arrive later through setNode; with a null user, no fields exist yet.
        tempType = type;
        setOpaque(false);
        setLayout(new Layouter());
        setProgress(1.0f);
        if (user != null) {
            setNode(user);
        }
    }
    
    @Override
    public void setEnabled(final boolean isEnabled) {
        // Requires the fields to exist, which means setNode has already been called.
        field1.setEnabled(isEnabled);
        field2.setEnabled(isEnabled);
        field3.setEnabled(isEnabled);
    }
    
    /**
     * Temp Type is used if Layout is changed from mask until NODE is set. After Node is set use switchType() for Setup.
     */
    private final int tempType;
    
    /**
     * Method to set the Node of the Screen
     * 
     * @param node
     *            Node to set
     */
    public void setNode(final Node node) {
        // Only the first call builds fields. tempType never changes, so later calls replace
        // userNode, but switchType sees the same type and keeps the fields bound to the first
        // node's children.
        this.userNode = node;
        switchType(tempType);
    }
    
    /**
     * Method to validate the Screen
     * 
     * @return ValidatingObject with Validation results
     */
    public ValidatingObject validateUsernameAndPassword() {
        // Messages are joined with <br> into one string, and each failed field also gets its own
        // ValidatingObject in the inner list.
        String msg = "";
        String tm = "";
        boolean isCValid = true;
        ValidatingObject ret = null;
        List<ValidatingObject> innerObject = new ArrayList<ValidatingObject>();
        // Add mode: all three fields are required, and the two passwords must match.
        if (currentType == TYPE_ADD) {
            if (field1.getElement().getText().equals("")) {
                tm = Words.UsernameNotSet + "<br>";
                msg += tm;
                isCValid = false;
                innerObject.add((new ValidatingObject(false, tm, field1.getElement())));
            }
            if (field2.getElement().getText().equals("")) {
                tm = Words.PasswordNotSet + "<br>";
                msg += tm;
                isCValid = false;
                innerObject.add((new ValidatingObject(false, tm, field2.getElement())));
            }
            if (field3.getElement().getText().equals("")) {
                tm = Words.RetypePassword + "<br>";
                msg += tm;
                isCValid = false;
                innerObject.add((new ValidatingObject(false, tm, field3.getElement())));
            }
            // A mismatch flags both password fields with the same message. Example: with all three
            // fields empty there are three messages and three inner objects, because two equal
            // empty texts pass this check.
            if (!field2.getElement().getText().equals(field3.getElement().getText())) {
                tm = Words.TheRetypedPasswordIsNotEqualsToTheNewPassword + "<br>";
                msg += tm;
                isCValid = false;
                innerObject.add((new ValidatingObject(false, tm, field2.getElement())));
                innerObject.add((new ValidatingObject(false, tm, field3.getElement())));
            }
        } else {
            // Change mode: if both new-password fields are empty, no change is requested, and the
            // result is valid even when the current password is empty.
            if (field2.getElement().getText().equals("") && (field3.getElement().getText().equals(""))) {
            } else {
                // Once either new field has text, the current password becomes required. Example:
                // new "a", retype empty and current empty give three messages (current, retype,
                // mismatch) and four inner objects.
                if (field1.getElement().getText().equals("")) {
                    tm = Words.EnterYourCurrentPassword + "<br>";
                    msg += tm;
                    isCValid = false;
                    innerObject.add((new ValidatingObject(false, tm, field1.getElement())));
                }
                if (field2.getElement().getText().equals("")) {
                    tm = Words.PasswordNotSet + "<br>";
                    msg += tm;
                    isCValid = false;
                    innerObject.add((new ValidatingObject(false, tm, field2.getElement())));
                }
                if (field3.getElement().getText().equals("")) {
                    tm = Words.RetypeNewPassword + "<br>";
                    msg += tm;
                    isCValid = false;
                    innerObject.add((new ValidatingObject(false, tm, field3.getElement())));
                }
                if (!field2.getElement().getText().equals(field3.getElement().getText())) {
                    tm = Words.TheRetypedPasswordIsNotEqualsToTheNewPassword + "<br>";
                    msg += tm;
                    isCValid = false;
                    innerObject.add((new ValidatingObject(false, tm, field2.getElement())));
                    innerObject.add((new ValidatingObject(false, tm, field3.getElement())));
                }
            }
        }
        // The overall object has no component, and it is invalid if any check failed.
        ret = new ValidatingObject(isCValid, msg, null);
        ret.setInnerObjects(innerObject);
        return ret;
    }
    
    /**
     * Method switchType used to change the type of the Screen.
     * 
     * @param newType
     */
    private void switchType(final int newType) {
        // The guard on currentType means the same type is never built twice.
        if (newType != currentType) {
            currentType = newType;
            Node<String> pwd1 = userNode.getChildNamed(DtoFieldConstants.pwd1);
            Node<String> pwd2 = userNode.getChildNamed(DtoFieldConstants.pwd2);
            // Missing password child nodes are created and attached, so the password fields always
            // have a node to write into.
            if (pwd1 == null) {
                pwd1 = new Node<String>();
                pwd1.setName(DtoFieldConstants.pwd1);
                userNode.addChild(pwd1, 0L);
            }
            if (pwd2 == null) {
                pwd2 = new Node<String>();
                pwd2.setName(DtoFieldConstants.pwd2);
                userNode.addChild(pwd2, 0L);
            }
            
            switch (currentType) {
            case TYPE_ADD:
                // Add mode: the username comes from the node's userName child, the password goes
                // into pwd1 and the retyped password into pwd2.
                this.field1 = new TitledItem<TextField>(new TextField(userNode.getChildNamed(UserLight_.userName)),
                        Words.Username, TitledItem.TitledItemOrientation.NORTH);
                this.field2 = new TitledItem<TextField>(new PasswordTextField(pwd1), Words.EnterPassword,
                        TitledItem.TitledItemOrientation.NORTH);
                this.field3 = new TitledItem<TextField>(new PasswordTextField(pwd2), Words.RetypePassword,
                        TitledItem.TitledItemOrientation.NORTH);
                break;
            case TYPE_CHANGE:
                // Change mode needs a third node: the current password goes into pwd1, the new one
                // into pwd2 and the retyped one into pwd3.
                Node<String> pwd3 = userNode.getChildNamed(DtoFieldConstants.pwd3);
                if (pwd3 == null) {
                    pwd3 = new Node<String>();
                    pwd3.setName(DtoFieldConstants.pwd3);
                    userNode.addChild(pwd3, 0L);
                }
                this.field1 = new TitledItem<TextField>(new PasswordTextField(pwd1), Words.EnterCurrentPassword,
                        TitledItem.TitledItemOrientation.NORTH);
                this.field2 = new TitledItem<TextField>(new PasswordTextField(pwd2), Words.EnterNewPassword,
                        TitledItem.TitledItemOrientation.NORTH);
                this.field3 = new TitledItem<TextField>(new PasswordTextField(pwd3), Words.RetypeNewPassword,
                        TitledItem.TitledItemOrientation.NORTH);
                break;
            }
            
            // The fields are added in the order the layout stacks them, top to bottom.
            add(field1);
            add(field2);
            add(field3);
        }
    }
    
    /**
     * Method that kills the Object properly
     */
    @Override
    public void kill() {
        // Kill is idempotent, but it assumes the fields exist, which means setNode ran before it.
        if (isKilled()) {
            return;
        }
        super.kill();
        field1.kill();
        field1 = null;
        field2.kill();
        field2 = null;
        field3.kill();
        field3 = null;
    }
    
    /**
     * Implementation of focusable interface needed.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        // The focus order follows the visual order: field1, then field2, then field3.
        CheckedListAdder.addToList(components, field1);
        CheckedListAdder.addToList(components, field2);
        CheckedListAdder.addToList(components, field3);
        return components;
    }
    
    /**
     * LayoutClass of the {@link UserNamePasswordPanel} Layouts the 3 fields on top of each other in the same size. the horizontal_border and vertical_Border must be set in
     * the variables of {@link UserNamePasswordPanel}.
     * 
     */
    private class Layouter extends DefaultLayout {
        
        @Override
        public void layoutContainer(final Container parent) {
            // The fields are stacked with 10 px gaps and a 10 px inset on the left and right, and
            // all three take field1's size; for example, a width of 300 gives fields 280 wide.
            field1.setLocation(horizontalBorder, verticalBorder);
            field1.setSize(parent.getWidth() - 2 * horizontalBorder, (int) field1.getPreferredSize().getHeight());
            field2.setLocation(horizontalBorder, field1.getY() + field1.getHeight() + verticalBorder);
            field2.setSize(field1.getSize());
            field3.setLocation(horizontalBorder, field2.getY() + field2.getHeight() + verticalBorder);
            field3.setSize(field2.getSize());
        }
        
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The height is the top border, plus three times field1's preferred height, plus three
            // gaps; a 40 px field gives 10 + 120 + 30 = 160. A width of 0 leaves the width to the
            // parent.
            int h = verticalBorder;
            h += field1.getPreferredSize().getHeight() * 3;
            h += verticalBorder * 3;
            return new Dimension(0, h);
        }
        
    }
    
    /**
     * marks the first field valid or invalid depending on the loaded node
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The field is marked valid only when a node was loaded and the field's own check passes;
        // anything else marks it invalid.
        if (node != null && field1.getElement().isFieldValid()) {
            field1.getElement().setValid();
        } else {
            field1.getElement().setInvalid();
        }
    }
    
    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        field1.setVisibleContainer(pane);
        field2.setVisibleContainer(pane);
        field3.setVisibleContainer(pane);
    }
    
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }
    
    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the first field, which is the username or the current password depending
        // on the type.
        field1.requestFocusInWindowNow();
    }
    
    @Override
    public void errorOccurred(final ClientException exception) {
        // Loading errors are shown in an error dialog over this panel.
        InnerPopupFactory.showErrorDialog(exception, this);
    }
    
}
