/*
 * Shows a category node and its ancestors as two, three or four read-only titled text labels in
 * one row, the count set by the selection type given to the constructor. The constructor builds
 * the labels, setNode stores the node, and initStuff fills each label with the node at its depth.
 * The inner layout places the labels with 20-pixel gaps. fourthCat is always created and shows the
 * node itself, while secondCat and thirdCat stay null when the type has too few levels; kill tears
 * the labels down and drops them.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser.CategoryChooserType;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;

public class TitledCategoryReadOnly extends JPanelFadable implements Nodable {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> firstCat;
    private TitledItem<TextLabel> secondCat;
    private TitledItem<TextLabel> thirdCat;
    private TitledItem<TextLabel> fourthCat;

    /**
     * Node whose category is shown; when it or its value is null, the labels keep what they had.
     */
    private Node categoryNode;

    /**
     * Decides how many labels exist, how the layout splits the width and how far up the parent
     * chain the first label reads.
     */
    private CategoryChooserType selectionType = CategoryChooserType.Category2;

    /**
     * Creates a new TitledCategoryReadOnly
     * 
     * @param categoryNode
     *            the category node
     * @param selectionType
     *            if it's containing 2 to 4 levels of categories
     */
    public TitledCategoryReadOnly(Node categoryNode, CategoryChooserType selectionType) {
        this.selectionType = selectionType;

        String t1 = "";
        if (selectionType == CategoryChooserType.Category2) {
            t1 = Words.MainCategory;
        } else {
            t1 = Words.Category;
        }
        // Every label is built with no initial value and the SingleCategoryConverter from the
        // ConverterRegistry, and is made read-only right after creation.
        this.firstCat = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(SingleCategoryConverter.class)), Words.MainGroup,
                TitledItem.TitledItemOrientation.NORTH);
        this.firstCat.getElement().setReadOnlyTextField(true);
        // The second label exists only when the type's count reaches Category3's, the third only
        // when it reaches Category4's; the same tests guard every later use of them in the
        // constructor.
        if (selectionType.getCount() >= CategoryChooserType.Category3.getCount()) {
            this.secondCat = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                    .getConverter(SingleCategoryConverter.class)), Words.MainGroup,
                    TitledItem.TitledItemOrientation.NORTH);
            this.secondCat.getElement().setReadOnlyTextField(true);
            if (selectionType.getCount() >= CategoryChooserType.Category4.getCount()) {
                this.thirdCat = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                        .getConverter(SingleCategoryConverter.class)), Words.MainGroup,
                        TitledItem.TitledItemOrientation.NORTH);
                this.thirdCat.getElement().setReadOnlyTextField(true);
            }
            // t1 becomes fourthCat's title: SubGroup from three levels up, SubCategory for two.
            t1 = Words.SubGroup;
        } else {
            t1 = Words.SubCategory;
        }
        this.fourthCat = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(SingleCategoryConverter.class)), t1, TitledItem.TitledItemOrientation.NORTH);
        this.fourthCat.getElement().setReadOnlyTextField(true);

        // initStuff reads the label fields, so filling them must come after all labels are
        // created.
        setNode(categoryNode);
        initStuff();

        this.setOpaque(false);
        this.setLayout(new Layout());
        // Each label and its text element are set to progress 1.0, while the panel itself starts
        // at 0.0.
        this.firstCat.setProgress(1.0f);
        this.firstCat.getElement().setProgress(1.0f);
        if (this.selectionType.getCount() >= CategoryChooserType.Category3.getCount()) {
            this.secondCat.setProgress(1.0f);
            this.secondCat.getElement().setProgress(1.0f);
            if (this.selectionType.getCount() >= CategoryChooserType.Category4.getCount()) {
                this.thirdCat.setProgress(1.0f);
                this.thirdCat.getElement().setProgress(1.0f);
            }
        }
        this.fourthCat.setProgress(1.0f);
        this.fourthCat.getElement().setProgress(1.0f);
        this.setProgress(0.0f);
        // Only the labels that exist are added, under the same count tests used to create them.
        this.add(this.firstCat);
        if (this.selectionType.getCount() >= CategoryChooserType.Category3.getCount()) {
            this.add(this.secondCat);
            if (this.selectionType.getCount() >= CategoryChooserType.Category4.getCount()) {
                this.add(this.thirdCat);
            }
        }
        this.add(this.fourthCat);
    }

    @Override
    public Node<?> getNode() {
        return this.categoryNode;
    }

    /**
     * initialises the different views
     */
    private void initStuff() {
        // Nothing changes when the node or its value is null, so the labels keep their previous
        // nodes.
        if (this.categoryNode != null) {
            if (this.categoryNode.getValue() != null) {
                Node n = null;
                // The first label shows the top ancestor, one parent step up for Category2, two
                // for Category3 and three for Category4, reached through the chain of parent
                // fields passed to getChildNamed.
                if (this.selectionType == CategoryChooserType.Category2) {
                    n = this.categoryNode.getChildNamed(ArticleCategoryLight_.parent);
                } else if (this.selectionType == CategoryChooserType.Category3) {
                    n = this.categoryNode.getChildNamed(new DtoField[] { ArticleCategoryLight_.parent,
                            ArticleCategoryLight_.parent });
                } else if (this.selectionType == CategoryChooserType.Category4) {
                    n = this.categoryNode.getChildNamed(new DtoField[] { ArticleCategoryLight_.parent,
                            ArticleCategoryLight_.parent, ArticleCategoryLight_.parent });
                }
                // A ProxyNode is replaced by the node it refers to before it is shown; every
                // label's node is unwrapped the same way.
                if (n instanceof ProxyNode) {
                    n = ((ProxyNode) n).getRefNode();
                }
                this.firstCat.getElement().setNode(n);
                // The middle labels take the levels in between: for Category3, secondCat gets the
                // parent; for Category4, secondCat gets the grandparent and thirdCat the parent.
                if (this.selectionType == CategoryChooserType.Category3) {
                    n = this.categoryNode.getChildNamed(ArticleCategoryLight_.parent);
                    if (n instanceof ProxyNode) {
                        n = ((ProxyNode) n).getRefNode();
                    }
                    this.secondCat.getElement().setNode(n);
                } else if (this.selectionType == CategoryChooserType.Category4) {
                    n = this.categoryNode.getChildNamed(new DtoField[] { ArticleCategoryLight_.parent,
                            ArticleCategoryLight_.parent });
                    if (n instanceof ProxyNode) {
                        n = ((ProxyNode) n).getRefNode();
                    }
                    this.secondCat.getElement().setNode(n);
                    n = this.categoryNode.getChildNamed(ArticleCategoryLight_.parent);
                    if (n instanceof ProxyNode) {
                        n = ((ProxyNode) n).getRefNode();
                    }
                    this.thirdCat.getElement().setNode(n);
                }
                // The last label always shows the category node itself.
                n = this.categoryNode;
                if (n instanceof ProxyNode) {
                    n = ((ProxyNode) n).getRefNode();
                }
                this.fourthCat.getElement().setNode(n);
            }
        }
    }

    @Override
    public void setNode(Node<?> node) {
        // The field is stored before initStuff runs, because initStuff reads it.
        this.categoryNode = node;
        initStuff();
    }

    // ################### Layout ###################

    /**
     * Lays out the category fields side by side
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Each existing label counts 100 pixels, plus 20 before each label after the first;
            // four labels give 4 * 100 + 3 * 20 = 460. Height is the first label's preferred
            // height, and after kill, with all labels null, the size is 0 by 0.
            int w = 0;
            int h = 0;
            int border = 20;
            int defw = 100;
            if (TitledCategoryReadOnly.this.firstCat != null) {
                w += defw;
                h = (int) TitledCategoryReadOnly.this.firstCat.getPreferredSize().getHeight();
            }
            if (TitledCategoryReadOnly.this.secondCat != null) {
                w += border;
                w += defw;
            }
            if (TitledCategoryReadOnly.this.thirdCat != null) {
                w += border;
                w += defw;
            }
            if (TitledCategoryReadOnly.this.fourthCat != null) {
                w += border;
                w += defw;
            }

            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The width minus the gaps is split equally. Category2 on 220 pixels gives (220 - 20)
            // / 2 = 100, placing the first label at 0 and the last at 120; Category4 on 460 gives
            // labels 100 wide at 0, 120, 240 and 360.
            int w = parent.getWidth();
            int gap = 20;
            if (TitledCategoryReadOnly.this.selectionType == CategoryChooserType.Category2) {
                w -= gap;
                w /= 2;
            } else if (TitledCategoryReadOnly.this.selectionType == CategoryChooserType.Category3) {
                w -= 2 * gap;
                w /= 3;
            } else if (TitledCategoryReadOnly.this.selectionType == CategoryChooserType.Category4) {
                w -= 3 * gap;
                w /= 4;
            }
            TitledCategoryReadOnly.this.firstCat.setLocation(0, 0);
            TitledCategoryReadOnly.this.firstCat.setSize(w,
                    (int) TitledCategoryReadOnly.this.firstCat.getPreferredSize().getHeight());

            // currentX tracks the right edge of the last placed label, and each next label starts
            // one gap further on.
            int currentX = TitledCategoryReadOnly.this.firstCat.getX() + TitledCategoryReadOnly.this.firstCat.getWidth();

            if (TitledCategoryReadOnly.this.selectionType == CategoryChooserType.Category3) {
                TitledCategoryReadOnly.this.secondCat.setLocation(currentX + gap, 0);
                TitledCategoryReadOnly.this.secondCat.setSize(w,
                        (int) TitledCategoryReadOnly.this.secondCat.getPreferredSize().getHeight());
                currentX += gap + TitledCategoryReadOnly.this.secondCat.getWidth();
            } else if (TitledCategoryReadOnly.this.selectionType == CategoryChooserType.Category4) {
                TitledCategoryReadOnly.this.secondCat.setLocation(currentX + gap, 0);
                TitledCategoryReadOnly.this.secondCat.setSize(w,
                        (int) TitledCategoryReadOnly.this.secondCat.getPreferredSize().getHeight());
                // Between the second, third and fourth fields the step is gap, matching the width
                // split.
                currentX += gap + TitledCategoryReadOnly.this.secondCat.getWidth();
                TitledCategoryReadOnly.this.thirdCat.setLocation(currentX + gap, 0);
                TitledCategoryReadOnly.this.thirdCat.setSize(w,
                        (int) TitledCategoryReadOnly.this.thirdCat.getPreferredSize().getHeight());
                currentX += gap + TitledCategoryReadOnly.this.thirdCat.getWidth();
            }

            TitledCategoryReadOnly.this.fourthCat.setLocation(currentX + gap, 0);
            TitledCategoryReadOnly.this.fourthCat.setSize(w,
                    (int) TitledCategoryReadOnly.this.fourthCat.getPreferredSize().getHeight());
        }
    }

    @Override
    public void kill() {
        // A repeated call returns at once; otherwise super.kill runs first, then each existing
        // label is killed.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.firstCat != null) {
            this.firstCat.kill();
        }
        if (this.secondCat != null) {
            this.secondCat.kill();
        }
        if (this.thirdCat != null) {
            this.thirdCat.kill();
        }
        if (this.fourthCat != null) {
            this.fourthCat.kill();
        }
        // The references are cleared so this panel no longer holds the killed labels.
        this.firstCat = null;
        this.secondCat = null;
        this.thirdCat = null;
        this.fourthCat = null;
    }
}
