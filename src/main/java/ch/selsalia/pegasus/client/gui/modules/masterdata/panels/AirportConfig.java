/*
 * Builds the airport master-data screen: the inherited insert handles the list of airport nodes,
 * and an inner detail panel binds the selected airport's fields and its list of tax-rate values to
 * edit widgets. getNewObject makes fresh airports with a client object id. The detail panel's
 * setNode binds each widget to the matching child node and then enables the panel and the
 * enclosing insert. The tax-rate table builds one row panel per tax-rate value node. Its add
 * handler appends child nodes to the table's node, and each row's delete button removes its own
 * node from that parent. validateInsert walks all airport nodes and reports missing or repeated
 * codes.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.util.TaxRateValueComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.util.TaxRateValueComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Supplies the airport-specific hooks of the generic master-data insert: the detail panel, new
 * objects, the DTO class, the title and insert validation.
 */
public class AirportConfig extends MasterDataInsert<AirportComplete> implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    public AirportConfig(MasterDataModule p) {
        super(p);
    }

    @Override
    public DetailsPanel getDetails() {
        return new AirportConfigPanel();
    }

    @Override
    public AirportComplete getNewObject() {
        AirportComplete a = new AirportComplete();
        // New airports get a client object id from ADTO.getNextId, the same way the tax-rate add
        // handler below numbers new tax-rate values.
        a.setClientOId(ADTO.getNextId());
        return a;
    }

    @Override
    public Class<? extends AirportComplete> getMasterDataClass() {
        return AirportComplete.class;
    }

    @Override
    public String getInsertName() {
        return Words.Airports;
    }

    /**
     * Joins the tax-rate children as "code=value" pairs separated by ", ". For example, children
     * with rate codes A and B and values 1.5 and 2.0 give "A=1.5, B=2.0". A node without children
     * gives an empty string.
     */
    private String getTaxRates(Node<List<TaxRateValueComplete>> taxes) {
        String t = "";
        final Iterator<Node<?>> it = taxes.getFailSafeChildIterator();
        while (it.hasNext()) {
            // Each child of the taxes node is taken to be a tax-rate value node holding a rate
            // child and a value child.
            final Node<TaxRateValueComplete> n = (Node<TaxRateValueComplete>) it.next();
            final Node<TaxRateComplete> rate = n.getChildNamed(TaxRateValueComplete_.rate);
            final Node<Double> value = n.getChildNamed(TaxRateValueComplete_.value);

            t += rate.getValue().getCode() + "=" + value.getValue() + ", ";
        }
        // Removes the trailing ", " (two characters) left after the last pair. The emptiness check
        // keeps substring from getting a negative end index when there were no children.
        if (!t.isEmpty()) {
            t = t.substring(0, t.length() - 2);
        }
        return t;
    }

    /**
     * Detail panel for one airport: text fields, a checkbox, a country search field and an
     * editable table of tax-rate values, all bound to child nodes of the selected airport node.
     */
    private class AirportConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;

        private TitledItem<TextField> description;

        private TitledItem<CheckBox> domestic;

        private TitledItem<SearchTextField2<CountryComplete>> country;

        private Table2 taxratesTable;

        private TitledItem<TextField> timeZone;

        public AirportConfigPanel() {
            // The background colour comes from the look-and-feel attribute
            // inner_panel_background_color, turned into a colour by AttributesConverter.
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            // preload the tax rates used by the row combo boxes
            try {
                // The returned list is discarded. If the call fails, the stack trace is printed
                // and the panel is still built.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(TaxRateComplete.class);
            } catch (final ClientServerCallException e) {
                e.printStackTrace();
            }

            code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
            description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            domestic = new TitledItem<CheckBox>(new CheckBox(), Words.Domestic,
                    TitledItem.TitledItemOrientation.EAST);
            country = new TitledItem<SearchTextField2<CountryComplete>>(SearchTextField2Factory.getCountrySearchField(
                    false, null), WordsToolkit.toCapitalLetter(Words.Country),
                    TitledItem.TitledItemOrientation.NORTH);
            timeZone = new TitledItem<TextField>(new TextField(), Words.TimeZone,
                    TitledItem.TitledItemOrientation.NORTH);
            taxratesTable = new Table2(true, Words.Add, true, true, Words.TaxeRate);

            taxratesTable.setButtonHandler(new Table2ButtonHandler() {

                // Does nothing, because rows delete themselves through their own buttonPressed
                // handler.
                @Override
                public void childRemoved() {
                    return;
                }

                @Override
                public void addButtonPressed(int x, int y,
                        @SuppressWarnings("unused") Button source) {
                    // A new tax-rate value starts with a null rate and a value of 0.0. It is
                    // wrapped in a node and added under the table's current node, with the current
                    // time passed as addChild's second argument. The click coordinates and source
                    // button are ignored.
                    final TaxRateValueComplete n = new TaxRateValueComplete(null, 0.0D);
                    n.setClientOId(ADTO.getNextId());
                    taxratesTable.getModel().getNode().addChild(
                            INodeCreator.getDefaultImpl().getNode4DTO(n, false, false), System.currentTimeMillis());
                }
            });
            final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
            columns.add(new TableColumnInfo(Words.TaxRate, null, null, null, "", 40, 40, 40));//$NON-NLS-1$
            columns.add(new TableColumnInfo(Words.AirportFeePercent, null, null, null, "", 40, 40, 40));//$NON-NLS-1$
            // The delete column is exactly as wide as the medium delete button plus one cell
            // padding on each side. With a padding of 4 and a button width of 20, tw is 28.
            final int tw = 2 * taxratesTable.getCellPadding()
                    + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));//$NON-NLS-1$
            // The two data columns share any extra width equally through their 0.5 weights. The
            // delete column's weight of 0.0 keeps it at its fixed width tw.
            columns.get(0).setxExpand(0.5);
            columns.get(1).setxExpand(0.5);
            columns.get(2).setxExpand(0.0);

            // The row factory builds one TableRowImpl for each row model the table creates.
            taxratesTable.setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));

            // AALayout places every child explicitly, so the order of the add calls below does not
            // decide where the components appear.
            setLayout(new AALayout());

            add(taxratesTable);
            add(code);
            add(domestic);
            add(description);
            add(country);
            add(timeZone);
        }

        /**
         * Stacks the fields vertically at the left inset, each placed one cell padding below the
         * one before it.
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Uses the cell padding of the outer masterDataTable as both the margin and the
                // vertical gap. With a padding of 5 and a code height of 40, code sits at y=5 and
                // description at y=50.
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                // code, description and country get a fixed width of 200 and their preferred
                // height. domestic and timeZone get their full preferred size, and the table gets
                // a fixed 400 by 300.
                code.setSize(200, (int) code.getPreferredSize().getHeight());

                description.setLocation(masterDataTable.getCellPadding(),
                        code.getY() + code.getHeight() + masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());

                country.setLocation(masterDataTable.getCellPadding(),
                        description.getY() + description.getHeight() + masterDataTable.getCellPadding());
                country.setSize(200, (int) country.getPreferredSize().getHeight());

                domestic.setLocation(masterDataTable.getCellPadding(),
                        country.getY() + country.getHeight() + masterDataTable.getCellPadding());
                domestic.setSize(domestic.getPreferredSize());
                
                timeZone.setLocation(masterDataTable.getCellPadding(),
                	domestic.getY() + domestic.getHeight() + masterDataTable.getCellPadding());
                timeZone.setSize(timeZone.getPreferredSize());

                // The table comes last and so depends on every field above it having been sized
                // first.
                taxratesTable.setLocation(masterDataTable.getCellPadding(),
                        timeZone.getY() + timeZone.getHeight() + masterDataTable.getCellPadding());
                taxratesTable.setSize(400, 300);
            }

            /**
             * Always returns a 0 by 0 size, so the panel's preferred size does not follow from the
             * positions set in layoutContainer.
             */
            @Override
            public Dimension preferredLayoutSize(@SuppressWarnings("unused") Container parent) {
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Builds on the list returned by code, so that list is extended in place.
            final List<Component> a = code.getFocusComponents();
            a.addAll(description.getFocusComponents());
            // Focus order matches the top-to-bottom order of the layout: code, description,
            // country, domestic, time zone, then the table.
            CheckedListAdder.addToList(a, country);
            CheckedListAdder.addToList(a, domestic);
            CheckedListAdder.addToList(a, timeZone);
            CheckedListAdder.addToList(a, taxratesTable);
            return a;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Initial focus always goes to the code field.
            code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            code.setVisibleContainer(pane);
            description.setVisibleContainer(pane);
            country.setVisibleContainer(pane);
            domestic.setVisibleContainer(pane);
            timeZone.setVisibleContainer(pane);
            taxratesTable.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The isKilled guard makes a second kill call do nothing. After kill, the fields are
            // null, so no other method may be called on this panel.
            if (isKilled()) {
                return;
            }
            super.kill();
            code.kill();
            description.kill();
            domestic.kill();
            country.kill();
            taxratesTable.kill();
            timeZone.kill();
            code = null;
            domestic = null;
            description = null;
            country = null;
            taxratesTable = null;
            timeZone = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // The panel stays disabled while no node is set, whatever value is passed in.
            final boolean b = isNodeSet() ? isEnabled : false;
            super.setEnabled(b);
            code.setEnabled(b);
            description.setEnabled(b);
            country.setEnabled(b);
            domestic.setEnabled(b);
            taxratesTable.setEnabled(b);
            timeZone.setEnabled(b);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            // super.setNode runs before the child bindings. The node must not be null, because
            // each child is looked up on it by field.
            super.setNode(node);
            code.getElement().setNode(node.getChildNamed(AirportComplete_.code));
            // The description field edits the airport's name field.
            description.getElement().setNode(node.getChildNamed(AirportComplete_.name));
            country.getElement().setNode(node.getChildNamed(AirportComplete_.country));
            domestic.getElement().setNode(node.getChildNamed(AirportComplete_.domestic));
            taxratesTable.getModel().setNode(node.getChildNamed(AirportComplete_.taxes));
            timeZone.getElement().setNode(node.getChildNamed(AirportComplete_.timeZone));
            // Enables the panel, subject to the isNodeSet check in setEnabled, and then enables
            // the enclosing insert as well.
            setEnabled(true);
            AirportConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The code field is the attribute this panel reports.
            return AirportComplete_.code;
        }

    }

    /**
     * Walks every airport node in the table. A missing code sets a flag that produces a single
     * FATAL entry at the end. Every repeated code produces its own FATAL entry, because only first
     * occurrences go into the set. Codes ZRH, ZRH, null, ZRH yield two "not unique" entries and
     * one "ensure code is set" entry. An empty table yields an empty list.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
        final Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        final Set<String> codes = new HashSet<>();
        boolean codeSet = true;
        while (it.hasNext()) {
            final Node n = it.next();
            if (n.getChildNamed(AirportComplete_.code).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(n.getChildNamed(AirportComplete_.code).getValue())) {
                a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
                        Phrase.codeIsNotUnique, new Object[]{n.getChildNamed(AirportComplete_.code).getValue()})));
            } else {
                // Codes are compared with String equality, so "zrh" and "ZRH" count as different
                // codes.
                codes.add((String) n.getChildNamed(AirportComplete_.code).getValue());
            }
        }
        if (!codeSet) {
            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCodeIsSet));
        }
        return a;
    }

    /**
     * Row panel for one tax-rate value node, with a rate combo box, a fee field and a delete
     * button laid out in the table's three columns.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private ComboBox taxRate;

        private NumberTextField fee;

        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The combo box edits the rate child. Its choices come from NodeToolkit.getAffixList
            // for TaxRateComplete, and they are shown through TaxRateConverter.
            taxRate = new ComboBox(m.getNode().getChildNamed(TaxRateValueComplete_.rate),
                    NodeToolkit.getAffixList(TaxRateComplete.class),
                    ConverterRegistry.getConverter(TaxRateConverter.class));

            // The fee field edits the value child as a double.
            fee = new NumberTextField(m.getNode().getChildNamed(TaxRateValueComplete_.value),
                    TextFieldType.DOUBLE);
            delete = new DeleteButton();
            // The row listens to its own delete button; see buttonPressed.
            delete.addButtonListener(this);

            setLayout(new InnerLayout());
            add(taxRate);
            add(fee);
            add(delete);

        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            taxRate.kill();
            fee.kill();
            delete.kill();
            taxRate = null;
            delete = null;
            fee = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus moves from the rate to the fee and then to delete.
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, taxRate);
            CheckedListAdder.addToList(a, fee);
            CheckedListAdder.addToList(a, delete);
            return a;
        }

        @Override
        public Object getObject4Column(@SuppressWarnings("unused") int column) {
            // Always returns null, whatever the column.
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Unlike the detail panel, the row applies the flag directly without checking for a
            // node.
            taxRate.setEnabled(isEnabled);
            fee.setEnabled(isEnabled);
            delete.setEnabled(isEnabled);
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(@SuppressWarnings("unused") Container parent) {
                // Asks only for the table's default row height; the width comes from the column
                // widths in layoutContainer.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Controls are placed at the running sum of column widths, inset by one cell
                // padding on each side and centred vertically. With column widths 120 and 80 and a
                // padding of 4, taxRate gets x=4 and width 112, fee gets x=124 and width 72, and
                // delete gets x=204.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;

                taxRate.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - taxRate.getPreferredSize().getHeight()) / 2.0));
                taxRate.setSize(w - 2 * getCellPadding(),
                        (int) taxRate.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                fee.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - fee.getPreferredSize().getHeight()) / 2.0));
                fee.setSize(w - 2 * getCellPadding(), (int) fee.getPreferredSize().getHeight());

                currentX += w;
                // Reports where the controls column starts, which is 200 in the example above.
                setControlsX(currentX);
                delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
                        - delete.getPreferredSize().getHeight()) / 2.0));
                delete.setSize(delete.getPreferredSize());

            }
        }

        @Override
        public void buttonPressed(Button source, @SuppressWarnings("unused") int x,
                @SuppressWarnings("unused") int y) {
            if (source == delete) {
                // Removes this row's node from its parent (the taxes node), passing the current
                // time, which drops the tax-rate value from the airport.
                model.getNode().getParent().removeChild(model.getNode(),
                        System.currentTimeMillis());
            }
        }

    }

}
