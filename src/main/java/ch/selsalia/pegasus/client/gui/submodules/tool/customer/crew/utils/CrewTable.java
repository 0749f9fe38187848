/*
 * Shows an editable table of crew members, where each row edits one crew-member node through text
 * fields, an access-level combo box and a delete or restore button. The constructor fixes the five
 * column widths and installs a model whose row factory builds one TableRowImpl per row model. The
 * add handler attaches a fresh crew-member node to the model's node. Each row reads and writes the
 * child nodes named foreName, surName, accessLevel and crewID, and swaps its button according to
 * the isDeleted flag. validateTable walks every row and gathers one FATAL message for each
 * required field that is missing.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.crew.utils;

import ch.selsalia.pegasus.client.converter.SoBAccessLevelConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RestoreButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CrewTable extends Table2 {

    private static final long       serialVersionUID = 1L;
    private CustomerLight           customer         = null;

    public CrewTable(final CustomerLight customer) {
        super(true, Words.TableAdd, true, true);
        this.customer = customer;
        setTitleText(Words.Crew);
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                CrewMemberComplete crewMember = new CrewMemberComplete();
                // The new DTO gets a client-side id from ADTO.getNextId(), but no id is set here,
                // so its row's delete button later removes the node instead of flagging it.
                crewMember.setClientOId(ADTO.getNextId());
                Node<CrewMemberComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(crewMember, true, false);
                // Only the node is attached here, as a child of the table model's node.
                getModel().getNode().addChild(node, 0L);
            }

            @Override
            public void childRemoved() {
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Forename, null, null, null, "", 200, 200, 200));
        columns.add(new TableColumnInfo(Words.Surname, null, null, null, "", 200, 200, 200));
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.AccessLevel), null, null, null, "", 150, 150, 150));
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Crewid), null, null, null, "", 150, 150, 150));
        // The button column is exactly as wide as a small delete button plus padding on both
        // sides, because the layout places the button at the column start plus one padding. For
        // example, padding 4 and a button width of 24 give tw = 32, used for the minimum,
        // preferred and maximum widths.
        int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // The expand weights 0.4, 0.4, 0.0, 0.2 and 0.0 add up to 1.0. Spare width goes to
        // forename, surname and crew id, while the access-level and button columns keep their
        // fixed sizes.
        columns.get(0).setxExpand(0.4);
        columns.get(1).setxExpand(0.4);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.2);
        columns.get(4).setxExpand(0.0);
        // Index 1 is the surname column.
        this.setSortedColumn(1);
        this.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
        setProgress(1.0f);
    }

    /**
     * One row panel bound to a single crew-member node. It listens to its own delete or restore
     * button.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextField         forename         = null;
        private TextField         surname          = null;
        private ComboBox          accessLevel      = null;
        private TextField         crewID           = null;
        private Component         delete           = null;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setUseControlSkin(TableControlsType.ONE);
            forename = new TextField(m.getNode().getChildNamed("foreName"));
            surname = new TextField(m.getNode().getChildNamed("surName"));
            // The combo box offers the entries from NodeToolkit.getAffixList for
            // SoBAccessLevelComplete and displays them through the registered
            // SoBAccessLevelConverter.
            accessLevel = new ComboBox(m.getNode().getChildNamed("accessLevel"), NodeToolkit.getAffixList(SoBAccessLevelComplete.class),
                    ConverterRegistry.getConverter(SoBAccessLevelConverter.class));
            crewID = new TextField(m.getNode().getChildNamed("crewID"));
            this.setLayout(new Layout());
            // This creates and adds the delete or restore button before the fields are added, so
            // delete is non-null before setEnabled, getFocusComponents, kill or the layout use it.
            ensureDeleteButton();
            this.add(forename);
            this.add(surname);
            this.add(accessLevel);
            this.add(crewID);

        }

        /**
         * This reads the widgets' text, so it must not run after kill has nulled them. The access
         * level has no text to check, so its node value is tested for null instead.
         */
        public boolean isRowValid() {

            if (forename.getText().isEmpty()) {
                return false;
            }
            if (surname.getText().isEmpty()) {
                return false;
            }
            if (accessLevel.getNode().getValue() == null) {
                return false;
            }
            if (crewID.getText().isEmpty()) {
                return false;
            }

            return true;
        }

        @Override
        public java.util.List<Component> getFocusComponents() {
            // The focus order runs forename, surname, access level, crew id and then the button,
            // appended to the list that forename returns. The cast requires whichever button is
            // current to be Focusable.
            List<Component> focusComponents = forename.getFocusComponents();
            CheckedListAdder.addToList(focusComponents, surname);
            CheckedListAdder.addToList(focusComponents, accessLevel);
            CheckedListAdder.addToList(focusComponents, crewID);
            CheckedListAdder.addToList(focusComponents, (Focusable) delete);
            return focusComponents;
        }

        @Override
        public Object getObject4Column(int column) {
            // Indices 4 and 5 return the pin and commission node values, which have no editor in
            // this row. Any other index returns null.
            switch (column) {
                case 0:
                    return this.model.getNode().getChildNamed("foreName").getValue();
                case 1:
                    return this.model.getNode().getChildNamed("surName").getValue();
                case 2:
                    return this.model.getNode().getChildNamed("accessLevel").getValue();
                case 3:
                    return this.model.getNode().getChildNamed("crewID").getValue();
                case 4:
                    return this.model.getNode().getChildNamed("pin").getValue();
                case 5:
                    return this.model.getNode().getChildNamed("commission").getValue();
            }
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            forename.setEnabled(isEnabled);
            surname.setEnabled(isEnabled);
            accessLevel.setEnabled(isEnabled);
            crewID.setEnabled(isEnabled);
            delete.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // This guard makes a second kill a no-op. Without it, the calls below would hit the
            // fields that were already nulled.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.forename.kill();
            // After kill, setEnabled, getFocusComponents, isRowValid and the layout would fail on
            // these nulled fields.
            this.forename = null;
            this.surname.kill();
            this.surname = null;
            this.accessLevel.kill();
            this.accessLevel = null;
            this.crewID.kill();
            this.crewID = null;
            ((Killable) delete).kill();
            this.delete = null;
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                // unsaved rows are removed, saved rows only toggle their deleted flag
                if (this.model.getNode().getChildNamed("id").getValue() == null) {
                    // The row's node is detached from its parent, so the button is not swapped
                    // afterwards.
                    this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
                } else {
                    // The flag is unboxed with a cast, so a null isDeleted value would throw here
                    // and in ensureDeleteButton.
                    if ((boolean) model.getNode().getChildNamed(ADeletableDTO_.isDeleted).getValue()) {
                        this.model.getNode().getChildNamed(ADeletableDTO_.isDeleted).setValue(false, 0L);
                    } else {
                        this.model.getNode().getChildNamed(ADeletableDTO_.isDeleted).setValue(true, 0L);
                    }
                    // This swaps the button to match the new flag. For example, when isDeleted has
                    // just become true, the DeleteButton is replaced by a RestoreButton.
                    ensureDeleteButton();
                }
            }
        }

        /**
         * A deleted row shows a RestoreButton and any other row shows a DeleteButton. The current
         * component is replaced only when its type does not match, so calling this again with an
         * unchanged flag does nothing.
         */
        private void ensureDeleteButton() {
            boolean readded = false;
            if ((boolean) model.getNode().getChildNamed(ADeletableDTO_.isDeleted).getValue()) {
                if (!(delete instanceof RestoreButton)) {
                    if (delete != null && delete instanceof Killable) {
                        ((Killable) delete).kill();
                    }
                    readded = true;
                    delete = new RestoreButton();
                }
            } else {
                if (!(delete instanceof DeleteButton)) {
                    if (delete != null && delete instanceof Killable) {
                        ((Killable) delete).kill();
                    }
                    readded = true;
                    delete = new DeleteButton();
                }
            }
            // Only a newly created button gets this row as its listener and is added, so a button
            // never gets a second listener.
            if (readded) {
                if (delete instanceof Button) {
                    ((Button) delete).addButtonListener(this);
                }
                this.add(delete);
                // The outer table is revalidated so that the layout runs again and positions the
                // new button.
                CrewTable.this.revalidate();
            }
        }

        /**
         * The preferred width is 0 because the table's column widths decide the horizontal
         * placement. The height is always the table's default row height.
         */
        private class Layout extends DefaultLayout {
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                // Each editor starts at the running sum of the earlier column widths plus one
                // padding. Its width is the column width minus padding on both sides, and it is
                // centred vertically at its preferred height. For example, width 200 and padding 4
                // place forename at x 4 with width 192, and surname starts at 200. A parent height
                // of 30 with a preferred height of 22 gives y = 4.
                int w = model.getParentModel().getColumnWidth(0);

                forename.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - forename.getPreferredSize().getHeight()) / 2d));
                forename.setSize(w - 2 * getCellPadding(), (int) forename.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                surname.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - surname.getPreferredSize().getHeight()) / 2d));
                surname.setSize(w - 2 * getCellPadding(), (int) surname.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                accessLevel.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - accessLevel.getPreferredSize().getHeight()) / 2d));
                accessLevel.setSize(w - 2 * getCellPadding(), (int) accessLevel.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                crewID.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - crewID.getPreferredSize().getHeight()) / 2d));
                crewID.setSize(w - 2 * getCellPadding(), (int) crewID.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(4);
                // The controls start at the last column's left edge. The button keeps its
                // preferred size and is not stretched to fill the column.
                setControlsX(currentX);
                delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                delete.setSize(delete.getPreferredSize());

            }
        }

        /**
         * This reads the node values rather than the widgets, so null and empty strings both count
         * as missing. It appends up to four FATAL messages to the caller's list and never clears
         * it.
         */
        public void validateRow(List<ScreenValidationObject> validationObjects) {

            String fN = (String) this.model.getNode().getChildNamed("foreName").getValue();
            String sN = (String) this.model.getNode().getChildNamed("surName").getValue();
            SoBAccessLevelComplete al = (SoBAccessLevelComplete) this.model.getNode().getChildNamed("accessLevel").getValue();
            String cID = (String) this.model.getNode().getChildNamed("crewID").getValue();
            if (fN == null || fN.isEmpty()) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Crew's forename is set"));
            }
            if (sN == null || sN.isEmpty()) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Crew's surname is set"));
            }
            if (al == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Crew's access level is set"));
            }
            if (cID == null || cID.isEmpty()) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Crew's ID is set"));
            }

        }

    }

    /**
     * 
     * @return validation messages collected from all rows
     */
    public List<ScreenValidationObject> validateTable() {
        // A new list is built on each call, with rows visited in getRows order, so a table with no
        // rows yields an empty list. The cast holds because the model's row factory only creates
        // TableRowImpl.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        for (Table2RowPanel rowPanel : getRows()) {
            TableRowImpl row = (TableRowImpl) rowPanel;
            row.validateRow(validationObjects);
        }
        return validationObjects;
    }

}
