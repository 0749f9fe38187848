/*
 * Provides the master-data screen for article origins, where each row carries a code and a
 * description. The insert hands out new records with a fresh client id and supplies a details
 * panel. Once setNode receives a row node, the panel binds its two text fields to that node's
 * children and enables both itself and the insert. Before that, setEnabled keeps everything
 * disabled. validateInsert walks every row in the table, collecting codes in a set so that repeats
 * and missing codes come back as FATAL validation entries.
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
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete_;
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
 * Master-data insert for ArticleOriginComplete rows, combining a record factory, a details editor
 * and a table-wide validation step.
 */
public class ArticleOriginConfig extends MasterDataInsert<ArticleOriginComplete> {

    private static final long serialVersionUID = 1L;

    public ArticleOriginConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new ArticleOriginConfigPanel();
    }

    @Override
    public String getInsertName() {
        return Words.ArticleOrigins;
    }

    @Override
    public ArticleOriginComplete getNewObject() {
        ArticleOriginComplete articleOrigin = new ArticleOriginComplete();
        // Each new record takes its client-side id from ADTO.getNextId before it is returned to
        // the caller.
        articleOrigin.setClientOId(ADTO.getNextId());
        return articleOrigin;
    }

    @Override
    public Class< ? extends ArticleOriginComplete> getMasterDataClass() {
        return ArticleOriginComplete.class;
    }

    /**
     * Editor for the selected row, holding one titled text field for the code and one for the
     * description. Both fields are created with no node and stay unbound until setNode runs.
     */
    private class ArticleOriginConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;
        private TitledItem<TextField> description;

        public ArticleOriginConfigPanel() {
            super();
            // The background colour is read from the look-and-feel attribute table and converted
            // from its string form.
            this.setBackground(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));

            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);

            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);

            // The custom layout places the children by absolute coordinates, so on screen the
            // fields appear in the order set there rather than in the order they are added.
            this.setLayout(new Layout());

            this.add(this.code);
            this.add(this.description);
        }

        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Stacks the fields in one 200-pixel-wide column, with the table's cell padding as
                // margin and gap. For example, with padding 4 and a code preferred height of 40,
                // code sits at (4,4) and description sits at (4, 4+40+4 = 48).
                ArticleOriginConfigPanel.this.code.setLocation(ArticleOriginConfig.this.masterDataTable.getCellPadding(),
                        ArticleOriginConfig.this.masterDataTable.getCellPadding());
                ArticleOriginConfigPanel.this.code.setSize(200, (int) ArticleOriginConfigPanel.this.code
                        .getPreferredSize().getHeight());

                ArticleOriginConfigPanel.this.description.setLocation(ArticleOriginConfig.this.masterDataTable
                        .getCellPadding(),
                        ArticleOriginConfigPanel.this.code.getY() + ArticleOriginConfigPanel.this.code.getHeight()
                        + ArticleOriginConfig.this.masterDataTable.getCellPadding());
                ArticleOriginConfigPanel.this.description.setSize(200, (int) ArticleOriginConfigPanel.this.description
                        .getPreferredSize().getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a 0x0 preferred size whatever the children's positions are.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // The description's focus components are appended to the list that the code item
            // returns, which gives a code-then-description focus order.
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
            // The guard lets kill run more than once: a second call returns before it touches the
            // fields that were nulled below.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();

            // After the fields are nulled, any later call to setEnabled, setNode or the focus
            // methods would dereference null, so kill has to be the last call made on the panel.
            this.code = null;
            this.description = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // With no node bound, the fields are forced off whatever the argument is. For example,
            // setEnabled(true) before setNode leaves both fields disabled.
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
            // super.setNode runs first because setEnabled(true) below consults isNodeSet.
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(ArticleOriginComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(ArticleOriginComplete_.description));
            this.setEnabled(true);
            // Binding a row also enables the enclosing insert, not just this panel.
            ArticleOriginConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return ArticleOriginComplete_.code;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();

        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        // The flag gathers its result across all rows, so the missing-code message is added at
        // most once, however many rows lack a code.
        boolean codeSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            // A row that fails this null check is neither recorded nor compared for duplicates.
            if (n.getChildNamed(CountryComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                // Every repeat after the first occurrence adds its own entry. For example, codes
                // A, B, A, A give two duplicate entries for A, while A itself is stored once.
                if (codes.contains(n.getChildNamed(ArticleOriginComplete_.code).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Phrase.getPhrase(Phrase.ensureCodeIsUnique,
                                    new Object[] {n.getChildNamed(ArticleOriginComplete_.code).getValue() })));
                } else {
                    codes.add((String) n.getChildNamed(ArticleOriginComplete_.code).getValue());
                }
            }
        }
        // An empty table yields an empty list.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureAllCodesAreSet));
        }
        return result;
    }

}
