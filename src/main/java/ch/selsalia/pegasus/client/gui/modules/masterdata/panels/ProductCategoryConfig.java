/*
 * Manages the product category tree as master data. loadDataImpl builds nodes from all top-level
 * categories, including deleted ones. saveDataImpl works through each top-level node in turn: it
 * commits the node and restores parent links throughout its subtree. It then sends separate delete
 * and restore calls for nested categories that need them. Finally it creates, deletes, restores or
 * updates the top-level category itself and writes the server's result back into the node. The
 * allowed tree depth comes from the system settings.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.ProductCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ProductCategoryConfig extends CategoryConfig<ProductCategoryComplete> {

	private static final long serialVersionUID = 1L;

	public ProductCategoryConfig(MasterDataModule module) {
		super(module);
	}

	@Override
	public int getMaxDepth() {
		// The depth limit is read from the SystemSettingsComplete value that NodeToolkit keeps, so
		// it follows the current system settings.
		return NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getProductCategoryDepth();
	}
	
	@Override
	public String getInsertName() {
		return Words.ProductCategories;
	}
	
	/**
	 * Sets the parent of every descendant, recursively. This must run before the delete and
	 * restore scans, because both of them skip any category whose parent is null. The top-level
	 * category's own parent is not set here.
	 */
	private void ensureParentReference(ProductCategoryComplete parent) {
		for (ProductCategoryComplete child : parent.getSubCategories()) {
			child.setParent(parent);
			ensureParentReference(child);
		}
	}
	
	private Set<ProductCategoryComplete> getCategoriesToDeleteRecursive(ProductCategoryComplete categoryComplete) {
		Set<ProductCategoryComplete> cats = new HashSet<ProductCategoryComplete>();
		// Selected when the category is flagged as deleted, has a parent and an id, and has no
		// delete user recorded. The top-level category is handled separately in saveDataImpl.
		if (Boolean.TRUE.equals(categoryComplete.getIsDeleted()) && categoryComplete.getParent() != null && categoryComplete.getDeleteUser() == null && categoryComplete.getId() != null) {
			cats.add(categoryComplete);
		}
		for (ProductCategoryComplete articleCategoryComplete : categoryComplete.getSubCategories()) {
			cats.addAll(getCategoriesToDeleteRecursive(articleCategoryComplete));
		}
		return cats;
	}

	private Set<ProductCategoryComplete> getCategoriesToRestoreRecursive(ProductCategoryComplete categoryComplete) {
		Set<ProductCategoryComplete> cats = new HashSet<ProductCategoryComplete>();
		// The mirror of the delete rule: the category is not flagged as deleted, yet a delete user
		// is recorded.
		if (Boolean.FALSE.equals(categoryComplete.getIsDeleted()) && categoryComplete.getParent() != null && categoryComplete.getDeleteUser() != null && categoryComplete.getId() != null) {
			cats.add(categoryComplete);
		}
		for (ProductCategoryComplete articleCategoryComplete : categoryComplete.getSubCategories()) {
			cats.addAll(getCategoriesToRestoreRecursive(articleCategoryComplete));
		}
		return cats;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node saveDataImpl(Node<?> node) throws ClientServerCallException {
		Iterator<Node<?>> childs = node.getChilds();
		while (childs.hasNext()) {
			Node<ProductCategoryComplete> next = (Node<ProductCategoryComplete>) childs.next();
			// Commits the node into a ProductCategoryComplete, which is then read back for the
			// checks below.
			next.commitThis(ProductCategoryComplete.class);
			ProductCategoryComplete cat = next.getValue(ProductCategoryComplete.class);
			ensureParentReference(cat);
			Set<ProductCategoryComplete> innerDelete = getCategoriesToDeleteRecursive(cat);
			Set<ProductCategoryComplete> innerRestore = getCategoriesToRestoreRecursive(cat);
			// Nested delete and restore calls run before the top-level call, and their results are
			// not kept.
			for (ProductCategoryComplete articleCategoryComplete : innerDelete) {
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).delete(articleCategoryComplete);
			}
			for (ProductCategoryComplete articleCategoryComplete : innerRestore) {
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).restore(articleCategoryComplete);
			}
			// Decision for the top-level category. With no id it is created. If flagged as deleted
			// without a delete user, it is deleted. If not flagged as deleted but a delete user is
			// recorded, it is restored. Otherwise it is updated. For example, id 5 with isDeleted
			// true and no delete user leads to delete.
			if (cat.getId() == null) {
				cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).create(cat).getValue();
			} else if (cat.getIsDeleted() && cat.getDeleteUser() == null) {
				cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).delete(cat).getValue();
			} else if (!cat.getIsDeleted() && cat.getDeleteUser() != null) {
				cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).restore(cat).getValue();
			} else {
				cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).update(cat).getValue();
			}
			// The category returned by the server replaces the node's value, and updateNode then
			// refreshes the node from it.
			next.setValue(cat, 0);
			next.updateNode();
		}
		return node;
	}

	@Override
	public Converter getTopTitleConverter() {
		return ConverterRegistry.getConverter(ProductCategoryConverter.class);
	}
	
	@Override
	public Node loadDataImpl(Node<?> node) throws ClientServerCallException {
		return INodeCreator.getDefaultImpl().createNodes(ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperProductCategoriesWithDeleted().getList(), false);
	}

	@Override
	public ProductCategoryComplete createNewCategory() {
		ProductCategoryComplete category = new ProductCategoryComplete();
		category.setClientOId(ADTO.getNextId());
		// New categories start with display set to true and a fresh client id, but no id, so
		// saveDataImpl will create them.
		category.setDisplay(true);
		return category;
	}
}
