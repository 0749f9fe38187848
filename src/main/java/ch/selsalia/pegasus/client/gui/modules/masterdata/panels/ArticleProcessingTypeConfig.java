/*
 * Provides the master-data screen for article processing types, where each row has a code and a
 * description. loadData first runs the inherited loading and then schedules a background fetch of
 * all rows of this type through ThreadSafeLoader, naming this insert as the RemoteLoader. The
 * details panel binds its two text fields to the selected row node and enables itself and the
 * insert once a node is set. validateInsert checks every row for a missing description, a missing
 * code and a repeated code, and returns FATAL entries for each problem found.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleProcessingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleProcessingTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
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
 * Master-data insert for ArticleProcessingTypeComplete rows, combining a record factory, an
 * asynchronously loaded table, a details editor and table-wide validation.
 */
public class ArticleProcessingTypeConfig extends MasterDataInsert<ArticleProcessingTypeComplete> {

    private static final long serialVersionUID = 1L;

    public ArticleProcessingTypeConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new ProcessingTypePanel();
    }

    @Override
    public ArticleProcessingTypeComplete getNewObject() {
        ArticleProcessingTypeComplete articleProcessingType = new ArticleProcessingTypeComplete();
        // The new record takes its client-side id from ADTO.getNextId before it is returned.
        articleProcessingType.setClientOId(ADTO.getNextId());
        return articleProcessingType;
    }

    @Override
    public void loadData() {
        // The inherited load runs before the extra fetch is scheduled.
        super.loadData();
        // The executable describes a single load for ThreadSafeLoader: what to fetch, which
        // RemoteLoader it belongs to, and an id.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node< ? > loadData() throws Exception {
                // Asks the master-data service for every record of the class returned by
                // getMasterDataClass, through its uncached call with the flag true.
                return ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class)
                                .getAllUnCached(ArticleProcessingTypeConfig.this.getMasterDataClass(), true);
            }

            @Override
            public RemoteLoader getInvoker() {
                return ArticleProcessingTypeConfig.this;

            }

            @Override
            public long getID() {
                return 0;
            }
        };
        // Hands the executable to ThreadSafeLoader, so loadData does not itself wait for the fetch
        // to finish.
        ThreadSafeLoader.run(run);
    }

    @Override
    public Class< ? extends ArticleProcessingTypeComplete> getMasterDataClass() {
        return ArticleProcessingTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        return Words.ArticleProcessingType;
    }

    /**
     * Editor for the selected row, holding a code field and a description field that stay unbound
     * until setNode is called.
     */
    private class ProcessingTypePanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;
        private TitledItem<TextField> description;

        public ProcessingTypePanel() {
            this.setBackground(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));

            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);

            this.setLayout(new AALayout());

            this.add(this.code);
            this.add(this.description);

        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Lays the fields out in one 200-pixel column with the table's cell padding as
                // margin and gap. With padding 4 and a code height of 40, the description lands at
                // y = 4+40+4 = 48.
                ProcessingTypePanel.this.code.setLocation(
                        ArticleProcessingTypeConfig.this.masterDataTable.getCellPadding(),
                        ArticleProcessingTypeConfig.this.masterDataTable.getCellPadding());
                ProcessingTypePanel.this.code.setSize(200,
                        (int) ProcessingTypePanel.this.code.getPreferredSize().getHeight());

                ProcessingTypePanel.this.description.setLocation(
                        ArticleProcessingTypeConfig.this.masterDataTable.getCellPadding(),
                        ProcessingTypePanel.this.code.getY() + ProcessingTypePanel.this.code.getHeight()
                        + ArticleProcessingTypeConfig.this.masterDataTable.getCellPadding());
                ProcessingTypePanel.this.description.setSize(200,
                        (int) ProcessingTypePanel.this.description.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports the parent's current size as the preferred size.
                return new Dimension(parent.getSize());
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // Appends the description's focus components to the list from the code item, giving
            // code-then-description focus order.
            List<Component> focusList = this.code.getFocusComponents();
            focusList.addAll(this.description.getFocusComponents());
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The guard makes a repeated kill a no-op, which matters because the fields are nulled
            // on the first call.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();

            // Once the fields are nulled, further setEnabled, setNode or focus calls would
            // dereference null, so kill must come last.
            this.code = null;
            this.description = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Without a bound node the fields are always disabled, whatever value is passed in.
            if (this.isNodeSet()) {
                isEnabled = isEnabled;
            } else {
                isEnabled = false;
            }
            super.setEnabled(isEnabled);
            this.code.setEnabled(isEnabled);
            this.description.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node< ? > node) {
            // super.setNode runs before setEnabled(true) because setEnabled checks isNodeSet.
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(ArticleProcessingTypeComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(ArticleProcessingTypeComplete_.description));
            this.setEnabled(true);
            // Selecting a row also enables the outer insert.
            ArticleProcessingTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return SpecialMenuTypeComplete_.code;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();

        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        // Each flag collects its result over all rows, so each missing-value message appears at
        // most once.
        boolean codeSet = true;
        boolean descriptionSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            // The description check is separate from the code checks, so a row with neither value
            // clears both flags.
            if (n.getChildNamed(ArticleProcessingTypeComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            // Rows without a code skip the duplicate test entirely.
            if (n.getChildNamed(ArticleProcessingTypeComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                // Each repeat after the first adds its own entry. For example, codes X, Y, X give
                // one entry for X.
                if (codes.contains(n.getChildNamed(ArticleProcessingTypeComplete_.code).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Phrase.getPhrase(Phrase.codeIsNotUnique,
                                    new Object[] {
                                            n.getChildNamed(ArticleProcessingTypeComplete_.code)
                                                    .getValue() })));
                } else {
                    codes.add((String) n.getChildNamed(SpecialMenuTypeComplete_.code).getValue());
                }
            }
        }
        // The two messages are independent: a table missing both a code and a description returns
        // two entries, and an empty table returns none.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureCodeIsSet));
        }
        if (!descriptionSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureDescriptionIsSet));
        }
        return result;

    }

}
