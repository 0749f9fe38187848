/*
 * Edits article membership types in the master-data module as a table of rows with a details panel
 * for each row's code and description. Rows are fetched in the background through
 * ThreadSafeLoader, bypassing the cache, after the superclass's own loadData runs. New rows get a
 * client-side id. Before saving, validateInsert scans every row for a missing code, a missing
 * description and repeated codes, and reports each problem as fatal.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleMemberShipTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleMemberShipTypeComplete_;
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

public class ArticleMemberShipTypeConfig extends MasterDataInsert<ArticleMemberShipTypeComplete> {

	private static final long serialVersionUID = 1L;

	public ArticleMemberShipTypeConfig(MasterDataModule p) {
		super(p);
	}

	/**
	 * Details panel whose two text fields are created in the constructor, bound to a row's node in
	 * setNode and released in kill.
	 */
	private class ALaCarteConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;
		private TitledItem<TextField> code;
		private TitledItem<TextField> description;

		public ALaCarteConfigPanel() {
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));
			code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);

			description = new TitledItem<TextField>(new TextField(null), Words.Description,
					TitledItem.TitledItemOrientation.NORTH);
			setLayout(new AALayout());
			add(code);
			add(description);
		}

		/**
		 * Stacks the code field above the description field, both 200 pixels wide at their
		 * preferred heights, inset and separated by the table's cell padding. Example: padding 5
		 * and a code height of 20 place code at (5,5) and description at y = 5 + 20 + 5 = 30.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				code.setSize(200, (int) code.getPreferredSize().getHeight());
				description.setLocation(masterDataTable.getCellPadding(), code.getY() + code.getHeight()
						+ masterDataTable.getCellPadding());
				description.setSize(200, (int) description.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The preferred size is simply the parent's current size, so the layout never asks
				// for more room.
				return new Dimension(parent.getSize());
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is the code field's components followed by the description field's; the
			// list returned for code is extended in place.
			List<Component> a = code.getFocusComponents();
			a.addAll(description.getFocusComponents());
			return a;
		}

		@Override
		public void requestFocusInWindowNow() {
			code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			code.setVisibleContainer(pane);
			description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// The guard makes a repeated kill a no-op, which matters because the fields are set to
			// null below.
			if (isKilled()) {
				return;
			}
			super.kill();
			code.kill();
			description.kill();
			code = null;
			description = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The argument is honoured only while a node is bound; without one, the panel and both
			// fields are always disabled.
			boolean b = isEnabled;
			if (isNodeSet()) {
				b = isEnabled;
			} else {
				b = false;
			}
			super.setEnabled(b);
			code.setEnabled(b);
			description.setEnabled(b);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			// The node must have children named by the DTO's code and description fields; both the
			// panel and the enclosing config are enabled once binding is done.
			code.getElement().setNode(node.getChildNamed(ArticleMemberShipTypeComplete_.code));
			description.getElement().setNode(node.getChildNamed(ArticleMemberShipTypeComplete_.description));
			setEnabled(true);
			ArticleMemberShipTypeConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return ArticleMemberShipTypeComplete_.code;
		}
	}

	@Override
	public DetailsPanel getDetails() {
		return new ALaCarteConfigPanel();
	}

	@Override
	public ArticleMemberShipTypeComplete getNewObject() {
		ArticleMemberShipTypeComplete a = new ArticleMemberShipTypeComplete();
		// A client-side id lets the new row be identified before the server assigns one.
		a.setClientOId(ADTO.getNextId());
		return a;
	}

	@Override
	public void loadData() {
		super.loadData();

		// The fetch runs through ThreadSafeLoader with this config as the invoker and a fixed id
		// of 0.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				return ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllUnCached(
						getMasterDataClass(), true);
			}

			@Override
			public RemoteLoader getInvoker() {
				return ArticleMemberShipTypeConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Class<ArticleMemberShipTypeComplete> getMasterDataClass() {
		return ArticleMemberShipTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		return Words.ArticleMemberShip;
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		boolean descriptionSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			if (n.getChildNamed(ArticleMemberShipTypeComplete_.description).getValue() == null) {
				descriptionSet = false;
			}
			if (n.getChildNamed(ArticleMemberShipTypeComplete_.code).getValue() == null) {
				codeSet = false;
				continue;
			}
			if (codes.contains(n.getChildNamed(ArticleMemberShipTypeComplete_.code).getValue())) {
				a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
						Phrase.codeIsNotUnique, new Object[] { n.getChildNamed(SpecialMenuTypeComplete_.code).getValue() })));
			} else {
				// Codes are stored as String for the uniqueness check; the cast assumes the code
				// value is a String.
				codes.add((String) n.getChildNamed(ArticleMemberShipTypeComplete_.code).getValue());
			}
		}

		if (!codeSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCodeIsSet));
		}

		if (!descriptionSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureDescriptionIsSet));
		}
		return a;
	}
}
