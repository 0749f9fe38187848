/*
 * Lets the user edit the list of menu types backed by AlaCarteMenuTypeComplete as master data.
 * loadData fetches every such object on a background loader. ALaCarteConfigPanel shows the code
 * and description of whichever node setNode receives, and stays disabled until a node is bound.
 * validateInsert walks every row of the table model before an insert and reports missing or
 * repeated values. Each new row gets its own client id from ADTO.getNextId.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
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

public class AlaCarteMenuConfig extends MasterDataInsert<AlaCarteMenuTypeComplete> {

    private static final long serialVersionUID = 1L;

    public AlaCarteMenuConfig(MasterDataModule master) {
	super(master);
    }

    @Override
    public DetailsPanel getDetails() {
	return new ALaCarteConfigPanel();
    }

    @Override
    public AlaCarteMenuTypeComplete getNewObject() {
	AlaCarteMenuTypeComplete newObject = new AlaCarteMenuTypeComplete();
	// Each new row gets a client-side id from the shared ADTO counter, so rows created in one
	// session can be told apart.
	newObject.setClientOId(ADTO.getNextId());
	return newObject;
    }

    @Override
    public void loadData() {
	// The parent's loading runs first. The remote fetch below is wrapped in a ThreadSafeExecutable
	// and handed to ThreadSafeLoader rather than run directly in this call.
	super.loadData();
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		MasterDataServiceManager service = ServiceManagerRegistry
			.getService(MasterDataServiceManager.class);
		// Returns to the loader the node holding all objects of getMasterDataClass(), fetched
		// through the uncached service call.
		return service.getAllUnCached(getMasterDataClass(), true);
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return AlaCarteMenuConfig.this;
	    }

	    @Override
	    public long getID() {
		// Every load started by this panel reports the id 0.
		return 0;
	    }

	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public Class<? extends AlaCarteMenuTypeComplete> getMasterDataClass() {
	return AlaCarteMenuTypeComplete.class;
    }

    @Override
    public String getInsertName() {
	return Words.AlaCarteTypes;
    }

    private class ALaCarteConfigPanel extends DetailsPanel {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextField> code;

	private TitledItem<TextField> description;

	public ALaCarteConfigPanel() {
	    // The background colour is read as a string from the look-and-feel attribute
	    // inner_panel_background_color and converted to a colour.
	    setBackground(AttributesConverter
		    .getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
	    // Both fields start with no node and get their data only when setNode binds them to
	    // children of the selected row.
	    this.code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
	    this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
		    TitledItem.TitledItemOrientation.NORTH);
	    setLayout(new AALayout());
	    add(this.code);
	    add(this.description);
	}

	private class AALayout extends DefaultLayout {
	    @Override
	    public void layoutContainer(Container parent) {
		// Stacks the two fields in one column at x equal to the table's cell padding. Code sits
		// one padding from the top, and description starts one padding below code's bottom edge.
		// With padding 5 and a preferred code height of 40, code spans y 5 to 45 and description
		// starts at y 50. Both are 200 pixels wide and as tall as they prefer.
		ALaCarteConfigPanel.this.code.setLocation(AlaCarteMenuConfig.this.masterDataTable.getCellPadding(),
			AlaCarteMenuConfig.this.masterDataTable.getCellPadding());
		ALaCarteConfigPanel.this.code.setSize(200, (int) ALaCarteConfigPanel.this.code.getPreferredSize()
			.getHeight());
		ALaCarteConfigPanel.this.description.setLocation(AlaCarteMenuConfig.this.masterDataTable.getCellPadding(),
			ALaCarteConfigPanel.this.code.getY()
				+ ALaCarteConfigPanel.this.code.getHeight()
				+ AlaCarteMenuConfig.this.masterDataTable.getCellPadding());
		ALaCarteConfigPanel.this.description
			.setSize(200,
				(int) ALaCarteConfigPanel.this.description.getPreferredSize().getHeight());
	    }

	    @Override
	    public Dimension preferredLayoutSize(Container parent) {
		// Reports the parent's current size as the preferred size, so this layout never asks the
		// container to change size.
		return new Dimension(parent.getSize());
	    }
	}

	@Override
	public List<Component> getFocusComponents() {
	    // Description's focus components are appended to the list that code returns, so code comes
	    // first in the focus order.
	    List<Component> components = this.code.getFocusComponents();
	    components.addAll(this.description.getFocusComponents());
	    return components;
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
	    // This guard makes a repeated kill a no-op. Without it, a second call would reach
	    // code.kill() after the field had been set to null.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    this.code.kill();
	    this.description.kill();
	    this.code = null;
	    this.description = null;
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
	    // While no node is bound, the panel and both fields stay disabled whatever the caller
	    // passes.
	    isEnabled = (isNodeSet()) ? isEnabled : false;
	    super.setEnabled(isEnabled);
	    this.code.setEnabled(isEnabled);
	    this.description.setEnabled(isEnabled);
	}

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);
            // Each field is bound to the matching child of the selected node, looked up by the
            // field constants of SpecialMenuTypeComplete_.
            this.code.getElement()
                    .setNode(node.getChildNamed(SpecialMenuTypeComplete_.code));
            this.description.getElement()
                    .setNode(node.getChildNamed(SpecialMenuTypeComplete_.description));
            // setEnabled only passes true through when isNodeSet() reports a node, so this runs
            // after super.setNode. The enclosing insert panel is then enabled as well.
            this.setEnabled(true);
            AlaCarteMenuConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return SpecialMenuTypeComplete_.code;
        }

    }

    /**
     * Checks every row of the table model. Any row whose code or description is null clears a
     * flag, and each flag yields one FATAL message after the loop, however many rows lack the
     * value. Each repeat of a code already seen adds its own FATAL codeIsNotUnique message. For
     * example, codes A, B, A produce one uniqueness message, for the third row. An empty table
     * gives an empty list.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        boolean descriptionSet = true;
        while (it.hasNext()) {
            Node child = it.next();
            if (child.getChildNamed(SpecialMenuTypeComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            if (child.getChildNamed(SpecialMenuTypeComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                if (codes.contains(child.getChildNamed(SpecialMenuTypeComplete_.code).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.codeIsNotUnique,
                            child.getChildNamed(SpecialMenuTypeComplete_.code).getValue())));
                } else {
                    // The first occurrence of a code is recorded here, so only later rows with the
                    // same code are reported. The value is cast to String, so a value of any other
                    // type would throw ClassCastException.
                    codes.add((String) child.getChildNamed(SpecialMenuTypeComplete_.code).getValue());
                }
            }
        }
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCodeIsSet));
        }
        if (!descriptionSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDescriptionIsSet));
        }
        return result;
    }

}
