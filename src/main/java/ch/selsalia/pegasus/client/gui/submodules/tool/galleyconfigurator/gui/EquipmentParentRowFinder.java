/*
 * Finds the table row for a node whose value is a DeliverySpaceDistributionRuleComplete by
 * searching the sub-module's stowing list for a rule with an equal value, and returns the row of
 * the delivery-space node that holds it. The search path is galleyEquipmentSets,
 * galleyEquipmentSpecifications, usedGalleyEquipment, deliverySpaces and then distributionRules,
 * each reached with getChildNamed. Unloaded proxy rules met along the way are loaded, so a lookup
 * can trigger loading. Any other node, and any rule with no match, gets the default row lookup for
 * itself.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.table2.DefaultParentRowFinder;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;

import java.util.Iterator;

public class EquipmentParentRowFinder extends DefaultParentRowFinder {

	/**
	 * Source of the stowing list root; it is read again on every lookup, so the search always runs
	 * on the current list.
	 */
	private PegasusSubModule pegasus;

	public EquipmentParentRowFinder(Table2 table, PegasusSubModule peg) {
		super(table);
		this.pegasus = peg;
	}

	@Override
	public Table2RowPanel getRowPanel4Node(Node n) {
		// Only rule values start the tree search; every other node goes straight to the default
		// lookup.
		if (n.getValue() instanceof DeliverySpaceDistributionRuleComplete) {
			Node currentNode = pegasus.getStowingList();
			// A missing container at any level skips that branch instead of failing the search.
			if (currentNode != null && currentNode.getChildNamed("galleyEquipmentSets") != null) {
				Iterator<Node> it = currentNode.getChildNamed("galleyEquipmentSets").getChilds();
				while (it.hasNext()) {
					Node galleySet = it.next();
					if (galleySet.getChildNamed("galleyEquipmentSpecifications") != null) {
						Iterator<Node> it2 = galleySet.getChildNamed("galleyEquipmentSpecifications").getChilds();
						while (it2.hasNext()) {
							Node equipment = it2.next();
							if (equipment.getChildNamed("usedGalleyEquipment") != null) {
								Iterator<Node> it3 = equipment.getChildNamed("usedGalleyEquipment").getChilds();
								while (it3.hasNext()) {
									Node rEquipement = it3.next();
									if (rEquipement.getChildNamed("deliverySpaces") != null) {
										Iterator<Node> it4 = rEquipement.getChildNamed("deliverySpaces").getChilds();
										while (it4.hasNext()) {
											Node insert = it4.next();
											if (insert.getChildNamed("distributionRules") != null) {
												Iterator<Node> it5 = insert.getChildNamed("distributionRules").getChilds();
												while (it5.hasNext()) {
													Node batch = it5.next();
													// An unloaded proxy with a source is loaded first so
													// its value can be compared; a rule that still has no
													// value is skipped by the comparison below.
													if (batch instanceof ProxyNode && batch.getValue() == null) {
														ProxyNode bProx = (ProxyNode) batch;
														if (bProx.getSource() != null) {
															INodeCreator.getDefaultImpl().initUpdate(bProx);
														}
													}
													// The first rule in iteration order whose value
													// equals n's value wins, and the row returned is
													// that of the delivery-space node holding the rule,
													// not the rule's own row.
													if (batch.getValue() != null && batch.getValue().equals(n.getValue())) {
														return super.getRowPanel4Node(insert);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Reached when the stowing list is absent or no rule matched, so the rule falls back
			// to its own row.
			return super.getRowPanel4Node(n);
		}
		return super.getRowPanel4Node(n);
	}

}
