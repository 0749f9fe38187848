/*
 * Builds Node trees that mirror DTOs, collections and plain values, and keeps a registry from each
 * registered value to its node, so asking again for the same DTO or list refreshes and returns the
 * existing node. createNodes turns a list into a list node with one child per element,
 * getNode4Field picks the node kind from the value or, for a null value, from the declared field
 * type, and getNode4DTO looks up or creates. Proxy nodes are never registered; updateProxys later
 * links unresolved ones to their source's node. commitValue and setNodeValue copy values between
 * nodes and DTO fields by reflection.
 */
package ch.selsalia.pegasus.client.node;

import ch.selsalia.pegasus.client.node.impls.CommitNode;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DTONodeCreator extends INodeCreator {
    
    /**
     * Keys wrap the node value in a new ObjectWrapper for every lookup and removal, so a match
     * depends on how the wrapper compares its content; a wrapped null is a valid key.
     */
    private final Map<Object, Node<?>> allNodes = new HashMap<>();
    
    @Override
    public void clearAllNonPermanentNodes() {
        Iterator<Map.Entry<Object, Node<?>>> it = allNodes.entrySet().iterator();
        // Collected by reference, whatever equality Node defines.
        Set<Node<?>> removed = Collections.newSetFromMap(new IdentityHashMap<>());
        while (it.hasNext()) {
            Map.Entry<Object, Node<?>> n = it.next();
            if (!n.getValue().isPermanent()) {
                // Removing through the iterator keeps the walk valid while the map shrinks.
                it.remove();
                removed.add(n.getValue());
            }
        }
        // Killed after the walk, once each: a kill unregisters the node's current value, which
        // may be another entry of the map.
        for (Node<?> n : removed) {
            n.kill();
        }
        // Then NodeToolkit's non-permanent values are cleared as well.
        NodeToolkit.clearNonPermanentValues();
    }
    
    @Override
    public void clearAllNodes() {
        allNodes.clear();
        // Unlike clearAllNonPermanentNodes, this drops permanent nodes too, kills none of them and
        // empties the whole treeOfLife.
        NodeToolkit.treeOfLife.clear();
    }
    
    @Override
    public <VALUE_TYPE> void addToAllNodes(Node<VALUE_TYPE> n) {
        if (n.getValue() != null) {
            Object o = n.getValue();
            // Only DTO and embedded DTO values are registered here and an existing entry is kept,
            // whereas pushNodeList overwrites; list values register their child nodes recursively,
            // other values are ignored.
            if ((o instanceof AEmbeddedDTO) || (o instanceof ADTO)) {
                Node<?> ret = allNodes.get(new ObjectWrapper<>(o));
                if (ret == null) {
                    allNodes.put(new ObjectWrapper<>(o), n);
                }
            } else if (o instanceof List) {
                if (n instanceof Node) {
                    Iterator<Node<?>> i = ((Node<?>) n).getChilds();
                    while (i.hasNext()) {
                        Node<?> nn = i.next();
                        addToAllNodes(nn);
                    }
                }
            }
        }
    }
    
    @Override
    public <VALUE_TYPE> void removeFromAllNodes(Node<VALUE_TYPE> n) {
        // Removes the entries keyed by each object in the node's data list, not by its current
        // value.
        if (n.getData() != null) {
            for (Object o : n.getData()) {
                allNodes.remove(new ObjectWrapper(o));
            }
        }
    }
    
    @Override
    public <VALUE_TYPE> void commitValue(Node<VALUE_TYPE> node, VALUE_TYPE dto) {
        if (dto == null) {
            return;
        }
        // The field is matched to the node name ignoring case, e.g. node "Price" matches field
        // "price"; static fields are excluded and, when several match, the last one in
        // getAllFields order is used.
        String n = node.getName();
        n = n.toLowerCase();
        boolean found = false;
        Field foundField = null;
        List<Field> fields = Invoker.getAllFields(dto.getClass(), (Field field) -> {
            if (Modifier.isStatic(field.getModifiers())) {
                return false;
            }
            return true;
        });
        for (Field f : fields) {
            if (f.getName().toLowerCase().equals(n)) {
                foundField = f;
                found = true;
            }
        }
        if (found) {
            /*
             * JE NACH DATANODE WIRD ENTWEDER COLLECTION VALUE ODER NODE VALUE ALS NEUSTES DATA AUSWERT GNOMMEN
             */
            
            if ((node.getData() == null) || (node.getData().size() == 0)) {
                // das Feld zum tatsächlichen DTO hinzufügen
                try {
                    // With no data the node's own value is written; otherwise each data element is
                    // tried in order.
                    Invoker.setFieldValue(node.getName(), node.getValue(), dto, true);
                } catch (InvokerException e) {
                    e.printStackTrace();
                }
            } else {
                // Locks the data list so code synchronizing on the same list cannot change it
                // during the loop, which is why the size is checked again inside.
                synchronized (node.getData()) {
                    if (node.getData().size() > 0) {
                        for (int i = 0; i < node.getData().size(); i++) {
                            Object value = node.getData().get(i);
                            // Null elements and those whose class does not fit the type
                            // Invoker.getWrapperClass gives for the field are skipped; each
                            // fitting element overwrites the field, so data [null, a, b] with a
                            // and b fitting leaves b.
                            if ((value != null) && Invoker.getWrapperClass(foundField.getType()).isAssignableFrom(value.getClass())) {
                                try {
                                    Invoker.setFieldValue(node.getName(), value, dto, true);
                                } catch (InvokerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public <VALUE_TYPE> Node<List<VALUE_TYPE>> createNodes(List<VALUE_TYPE> dto, boolean isProxy) {
        return createNodes(dto, isProxy, false);
    }
    
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <VALUE_TYPE> Node<List<VALUE_TYPE>> createNodes(List<VALUE_TYPE> dto, boolean isProxy, boolean updateAfter) {
        // A registered list returns its existing node, silently given the passed list, without
        // rebuilding children or applying isProxy.
        Node<List<VALUE_TYPE>> root = getNode4Value(dto);
        if (root == null) {
            ListNode<List<VALUE_TYPE>, VALUE_TYPE> r = new ListNode<>();
            root = r;
            root.setValue(dto, 0);
            r.setProxyList(isProxy);
            // A null list yields null; the node built above is dropped without being registered.
            if (dto == null) {
                return null;
            }
            for (VALUE_TYPE d : dto) {
                Node<VALUE_TYPE> rootDTO = null;
                // Elements get nodes as list children with no origin field, so the node kind
                // follows each element's runtime type.
                rootDTO = (Node<VALUE_TYPE>) getNode4Field(null, root, d, isProxy, true);
                rootDTO.setValue(d, 0);
                // Only non-proxy element nodes are refreshed through updateNode right away.
                if (!isProxy) {
                    rootDTO.updateNode();
                }
                root.addChild(rootDTO, 0);
            }
            // Registered after all children, so the next call with the same list hits the cache.
            pushNodeList(root, dto);
        }
        return root;
    }
    
    @SuppressWarnings("unchecked")
    private <VALUE_TYPE> Node<VALUE_TYPE> getNode4Value(VALUE_TYPE t) {
        // On a hit the cached node is silently given t, so it then holds the caller's instance
        // rather than the one it was registered with.
        Node<VALUE_TYPE> n = (Node<VALUE_TYPE>) allNodes.get(new ObjectWrapper<>(t));
        
        // For null t, a node registered under null (getNode4Field does this for empty DTO and
        // collection nodes) comes back unchanged.
        if ((n != null) && (t != null)) {
            n.setValueSilent(t, true, 0, null);
        }
        return n;
    }
    
    @Override
    public <VALUE_TYPE> Node<VALUE_TYPE> getNode4DTO(VALUE_TYPE dto, boolean isListNode, boolean isProxy) {
        return getNode4DTO(dto, isListNode, isProxy, true);
    }
    
    @SuppressWarnings("unchecked")
    private void updateReference(ProxyNode<Object> node) {
        // The reference stays null when the source has no registered node yet; updateProxys can
        // resolve it later.
        Node<Object> ref = getNode4Value(node.getSource());
        node.setRefNode(ref);
    }
    
    @SuppressWarnings({ "unchecked", "null" })
    @Override
    public <VALUE_TYPE> Node<VALUE_TYPE> getNode4DTO(VALUE_TYPE dto, boolean isListNode, boolean isProxy, boolean updateAfter) {
        if (isProxy) {
            // Proxy nodes are created anew on each call and never registered, so they are not
            // reused.
            DTOProxyNode<VALUE_TYPE> proxyNode = new DTOProxyNode<>(dto);
            updateReference((ProxyNode<Object>) proxyNode);
            return proxyNode;
        }
        
        Node<VALUE_TYPE> n = getNode4Value(dto);
        
        if (n == null) {
            // Node kind follows the runtime type in this order: ADTO gives DTONode, AEmbeddedDTO
            // gives EmbeddedDTONode, search and report configurations give CommitNode; each new
            // node is registered under its value.
            if (dto instanceof ADTO) {
                Node<ADTO> n2 = new DTONode<>();
                n2.setListChild(isListNode);
                if (dto != null) {
                    n2.setValue((ADTO) dto, 0);
                    pushNodeList(n2, dto);
                }
                return (Node<VALUE_TYPE>) n2;
            } else if (dto instanceof AEmbeddedDTO) {
                Node<AEmbeddedDTO> n2 = new EmbeddedDTONode<>();
                n2.setListChild(isListNode);
                if (dto != null) {
                    n2.setValue((AEmbeddedDTO) dto, 0);
                    pushNodeList(n2, dto);
                }
                return (Node<VALUE_TYPE>) n2;
            } else if (dto instanceof ASearchConfiguration) {
                Node<ASearchConfiguration> n2 = new CommitNode<>();
                n2.setListChild(isListNode);
                if (dto != null) {
                    n2.setValue((ASearchConfiguration) dto, 0);
                    pushNodeList(n2, dto);
                }
                return (Node<VALUE_TYPE>) n2;
            } else if (dto instanceof AReportConfiguration) {
                Node<AReportConfiguration> n2 = new CommitNode<>();
                n2.setListChild(isListNode);
                if (dto != null) {
                    n2.setValue((AReportConfiguration) dto, 0);
                    pushNodeList(n2, dto);
                }
                return (Node<VALUE_TYPE>) n2;
            }
            // Null and other types get a plain Node, registered only when the value is non-null.
            n = new Node<>();
            n.setValue(dto, 0);
            if (dto != null) {
                pushNodeList(n, dto);
            }
        } else {
            // On reuse updateNode runs only when updateAfter is set; getNode4Field passes false,
            // so nested lookups do not trigger it.
            n.setValueSilent(dto, true, 0, null);
            if (updateAfter) {
                n.updateNode();
            }
        }
        return n;
    }
    
    @SuppressWarnings({ "unchecked", "null", "rawtypes" })
    @Override
    public Node<?> getNode4Field(Field f, Node<?> parent, Object value, boolean isProxy, boolean isListNode) {
        /**
         * zuerst guggen obs ein embedded ist
         */
        if ((value instanceof AEmbeddedDTO) || ((f != null) && AEmbeddedDTO.class.isAssignableFrom(f.getType()))) {
            // value is null here only when f is non-null, since the condition above needs one of
            // them, so f.getName() below has a field; checks run embedded DTO, DTO, collection,
            // then anything else.
            if (value == null) {
                // In proxy mode an empty unregistered DTOProxyNode remembers the origin field;
                // otherwise an empty typed node built from the field is registered under a null
                // value.
                if (isProxy) {
                    DTOProxyNode<AEmbeddedDTO> n = new DTOProxyNode<>((AEmbeddedDTO) value);
                    n.setOriginField(f);
                    n.setListChild(isListNode);
                    n.setName(f.getName());
                    return n;
                }
                EmbeddedDTONode<AEmbeddedDTO> n = new EmbeddedDTONode<>(f);
                n.setName(f.getName());
                n.setListChild(isListNode);
                pushNodeList(n, value);
                return n;
            }
            return getNode4DTO(value, isListNode, isProxy, false);
        } else if ((value instanceof ADTO) || ((f != null) && ADTO.class.isAssignableFrom(f.getType()))) {
            if (value == null) {
                if (isProxy) {
                    DTOProxyNode<ADTO> n = new DTOProxyNode<>((ADTO) value);
                    n.setOriginField(f);
                    n.setListChild(isListNode);
                    n.setName(f.getName());
                    return n;
                }
                DTONode<ADTO> n = new DTONode<>(f);
                n.setName(f.getName());
                n.setListChild(isListNode);
                pushNodeList(n, value);
                return n;
            }
            return getNode4DTO(value, isListNode, isProxy, false);
        } else if ((value instanceof Collection) || ((f != null) && Collection.class.isAssignableFrom(f.getType()))) {
            if (value == null) {
                if (isProxy) {
                    DTOProxyNode<Collection> n = new DTOProxyNode<>((Collection<?>) value);
                    n.setOriginField(f);
                    n.setListChild(isListNode);
                    n.setName(f.getName());
                    return n;
                }
                ListNode n = new ListNode<>(f);
                n.setName(f.getName());
                n.setListChild(isListNode);
                pushNodeList(n, value);
                return n;
            }
            // Lists are used as they are, other collections are copied into a new ArrayList, so
            // the registry key is the copy rather than the original collection.
            return createNodes((value instanceof List) ? (List) value : new ArrayList<>((Collection<?>) value), isProxy, false);
            
        } else {
            // Plain values get a fresh, unregistered node on every call.
            Node<Object> n = new Node<>(f);
            if (f != null) {
                DTOField annotation = f.getAnnotation(DTOField.class);
                boolean i = (annotation != null) && (annotation.maxStringLength() != Integer.MAX_VALUE);
            }
            if ((value instanceof Boolean) || ((f != null) && Boolean.class.isAssignableFrom(f.getType()))) {
                Boolean b = (Boolean) value;
                n.setValue(b, 0);
            } else {
                n.setValue(value, 0);
            }
            
            n.setListChild(isListNode);
            return n;
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <VALUE_TYPE> Node<VALUE_TYPE> getNodeDirectly(VALUE_TYPE t) {
        // Unlike getNode4Value, the found node's value is not refreshed.
        return (Node<VALUE_TYPE>) allNodes.get(new ObjectWrapper(t));
    }
    
    @Override
    public Object getNodeValue(String name, Object dto) {
        return null;
    }
    
    @Override
    public <VALUE_TYPE> void initUpdate(Node<VALUE_TYPE> node) {
        updateProxys(node);
    }
    
    @Override
    public void pushNodeList(Node<?> node, Object value) {
        // Overwrites any node registered for the same value and accepts null, which is wrapped
        // like any other value.
        allNodes.put(new ObjectWrapper<>(value), node);
    }
    
    @Override
    public <VALUE_TYPE> void removeNodeFromList(Node<VALUE_TYPE> node, VALUE_TYPE value) {
        // Only the value decides what is removed; the node argument is not consulted.
        if (value != null) {
            allNodes.remove(new ObjectWrapper(value));
        }
    }
    
    @Override
    public boolean setNodeValue(Node<Object> node, Object dto) {
        try {
            // The field is found by the node's name on the DTO's class; the result is false when
            // it is missing or reflection fails.
            Field f = Invoker.getField(dto.getClass(), node.getName());
            if (f == null) {
                return false;
            }
            Object nV = Invoker.getFieldValue(f, dto);
            node.setValue(nV, 0);
            Annotation[] annos = f.getAnnotations();
            for (Annotation ano : annos) {
                if (ano.annotationType().equals(DTOField.class)) {
                    DTOField field = (DTOField) ano;
                }
            }
            return true;
        } catch (InvokerException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <VALUE_TYPE> void updateProxys(Node<VALUE_TYPE> instruction) {
        // Walks the children depth-first with one visited list shared by all branches, so a node
        // reached twice is handled once; the start node itself is not added.
        Iterator<Node<?>> it = instruction.getChilds();
        ArrayList<Node<VALUE_TYPE>> list = new ArrayList<>();
        if (it != null) {
            while (it.hasNext()) {
                Node<VALUE_TYPE> t = (Node<VALUE_TYPE>) it.next();
                doUpdateProxy(t, list);
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <VALUE_TYPE> void updateCache(Node<VALUE_TYPE> node, VALUE_TYPE newValue) {
        // Only DTO values with a registered node are touched: the entry is taken out while the
        // node drops its old values and takes newValue, then put back under newValue's wrapper.
        if ((newValue instanceof AEmbeddedDTO) || (newValue instanceof ADTO)) {
            ObjectWrapper<VALUE_TYPE> w = new ObjectWrapper<>(newValue);
            Node<VALUE_TYPE> n = (Node<VALUE_TYPE>) allNodes.get(w);
            if (n != null) {
                allNodes.remove(w);
                n.removeExistingValues();
                n.setValue(newValue, 0);
                allNodes.put(w, n);
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private <VALUE_TYPE> void doUpdateProxy(Node<VALUE_TYPE> node, List<Node<VALUE_TYPE>> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(node);
        // Proxy nodes are leaves of the walk; only those with a source but no reference are
        // resolved.
        if (node instanceof ProxyNode) {
            ProxyNode<VALUE_TYPE> prox = (ProxyNode<VALUE_TYPE>) node;
            if ((prox.getRefNode() == null) && (prox.getSource() != null)) {
                ObjectWrapper<VALUE_TYPE> w = new ObjectWrapper<>(prox.getSource());
                Node<?> n = allNodes.get(w);
                if (n != null) {
                    VALUE_TYPE sourceValue = (VALUE_TYPE) n.getValue();
                    // The source is swapped for the registered node's own value and the reference
                    // is looked up for that value through the default creator, e.g. a proxy whose
                    // source matches node N's key ends up holding N's value and the node
                    // registered under it.
                    prox.setSource(sourceValue);
                    prox.setRefNode(INodeCreator.getDefaultImpl().getNodeDirectly(prox.getSource()));
                }
            }
            
        } else {
            Iterator<Node<?>> it = node.getChilds();
            while (it.hasNext()) {
                Node<VALUE_TYPE> t = (Node<VALUE_TYPE>) it.next();
                // The visited check keeps cycles between nodes from recursing forever.
                if (!list.contains(t)) {
                    doUpdateProxy(t, list);
                }
            }
        }
    }
    
}
