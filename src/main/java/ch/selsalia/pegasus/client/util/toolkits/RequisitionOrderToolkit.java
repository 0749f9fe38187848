/*
 * Regroups requisition orders into a view tree keyed by article. Each article gets one OrderView
 * node, and every order position for that article is placed beneath it together with its order's
 * placeUser node. Input is read through named children of the order nodes, which are then added
 * into the views.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.node.impls.CommitNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RequisitionOrderToolkit {

	public static Node<?> createViewList4RequisitionManager(Node<List<RequisitionOrderComplete>> node) {

		// View node ids start at the current time in milliseconds and go up by one for each
		// created node.
		long id = System.currentTimeMillis();
		CommitNode<?> views = new CommitNode<Object>();
		HashMap<BasicArticleLight, ViewNode<Object>> hash = new HashMap<BasicArticleLight, ViewNode<Object>>();

		Iterator<Node<?>> it = node.getChilds();
		while (it.hasNext()) {
			Node<RequisitionOrderComplete> od = (Node<RequisitionOrderComplete>) it.next();
			Iterator<Node<?>> it2 = od.getChildNamed("orderPositions").getChilds();
			while (it2.hasNext()) {
				Node<RequisitionOrderPositionComplete> odPos = (Node<RequisitionOrderPositionComplete>) it2.next();

				ViewNode<Object> view = hash.get(odPos.getValue().getArticle());

				// The first position for an article creates its OrderView, with an innerView
				// container and that position's article-name and article-number nodes; for
				// example, two orders with positions for articles A, A and B yield two OrderViews,
				// and A's innerView holds two positions.
				if (view == null) {
					view = new ViewNode<Object>("OrderView");
					view.setId(id++);
					ViewNode<?> innerView = new ViewNode<Object>("innerView");
					innerView.setId(id++);
					view.addChild(innerView, 0);
					views.addChild(view, 0);
					view.addChild(odPos.getChildNamed("article-name"), 0);
					view.addChild(odPos.getChildNamed("article-number"), 0);
					hash.put(odPos.getValue().getArticle(), view);
				}

				ViewNode<?> possNode = new ViewNode<Object>("position");
				possNode.setId(id++);
				possNode.addChild(odPos, 0);
				possNode.addChild(od.getChildNamed("placeUser"), 0);
				view.getChildNamed("innerView").addChild(possNode, 0);
			}
		}

		hash.clear();

		return views;
	}

}
