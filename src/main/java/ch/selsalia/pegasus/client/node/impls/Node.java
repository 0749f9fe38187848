/*
 * Keeps one entry of a client-side tree: a list of values, where the first entry is the primary
 * value and other entries can be DTOs of other classes, plus child nodes and change listeners.
 * Children are found by name, or created on demand from the data's fields or getters through
 * INodeCreator. Value writes and child adds or removes are recorded in
 * NodeToolkit.currentOperation when one is active, and events are held back while it is active.
 * Listeners that are Swing-only get their events through SwingUtilities.invokeLater when fired off
 * the event thread. Each node joins NodeToolkit.treeOfLife when built and leaves it only in kill,
 * and commit climbs to the nearest PegasusNode or the root before calling propagateCommit.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.LogicNodeOperation;
import ch.selsalia.pegasus.client.node.NodeValidator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * T is the value type; data may hold several instances of subtypes of T, which getValue(Class)
 * tells apart by runtime class.
 */
public class Node<T> {
    
    
    /**
     * this is just a toggle which can be used to decide if a node is manually
     * created or loaded from the database result
     */
    private boolean manuallyAdded;
    /**
     * Used by getFormattedValue and toString; when null the raw primary value is returned instead.
     */
    protected Converter<T, String> converter;
    /**
     * Index 0 is the primary value returned by getValue; tryToWriteValue keeps at most one ADTO
     * per exact class when writing DTOs.
     */
    protected List<T> data = new ArrayList<T>();
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    protected boolean isListChild = false;
    /**
     * Set by addChild and addChildSilent; commit climbs through it, and kill removes this node
     * from the parent's children through it.
     */
    private Node<?> parent;
    /**
     * Static, so disableEventsGlobally on any instance silences the events of every node until
     * enableEventsGlobally is called.
     */
    private static boolean disableEvents = false;
    private Field originField;
    private String name = "";
    /**
     * Checked by setValue and setValueSilent; a rejected value leaves data unchanged and records
     * no operation.
     */
    protected NodeValidator<T> validator;
    /**
     * Every child ever added; removeChild takes children out of children only, so removed nodes
     * stay here and removeAllListenersRecursivley still reaches them.
     */
    protected List<Node<?>> allAddedChilds = new ArrayList<Node<?>>();
    /**
     * The current children, in insertion order unless sortChilds reorders them; all name lookups
     * and events use this list.
     */
    protected List<Node<?>> children = new ArrayList<Node<?>>();
    protected List<NodeListener> listeners = new ArrayList<NodeListener>();
    /**
     * Permanent nodes make kill throw and are skipped by removeAllChilds, removeChildsPermanent
     * and the pruning in updateNode.
     */
    private boolean isPermanent;
    /**
     * Per-node switch, checked together with the static flag by all three fire methods.
     */
    private boolean eventsEnabled = true;
    private boolean isProxyList = false;
    /**
     * Result of the last tryToWriteValue only, so a later write that changes nothing clears it
     * again; read by hasDataChanged.
     */
    private boolean haveChanges;
    
    public Node(final Field originField) {
        this();
        this.originField = originField;
    }
    
    /**
     * Registers the new node in the shared treeOfLife; only kill removes it, so nodes never killed
     * stay registered.
     */
    public Node() {
        NodeToolkit.treeOfLife.add(this);
    }
    
    public Field getOriginField() {
        return this.originField;
    }
    
    public void setOriginField(final Field field) {
        this.originField = field;
    }
    
    /**
     * returns wheter this node is manually added or not. using this node may
     * need a different saving policy
     */
    public boolean isManuallyAdded() {
        return this.manuallyAdded;
    }
    
    /**
     * use this method to set the flag that indicates if this node is manually
     * added or not
     */
    public void setManuallyAdded(final boolean b) {
        this.manuallyAdded = b;
    }
    
    /**
     * Matches by calling equals on each list element with the primary value, so the element's own
     * equality decides; returns null for a null list or no match.
     */
    protected Object getObjectFromList4Node(final List<Object> list) {
        Object v = this.getValue();
        if (list != null) {
            for (Object o : list) {
                if (o.equals(v)) {
                    return o;
                }
            }
        }
        return null;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setName(final String t) {
        this.name = t;
    }
    
    public void setName(final DtoField t) {
        this.name = t.getFieldName();
    }
    
    /**
     * Starts a fresh registry so each reachable node is refreshed once.
     */
    public void updateView() {
        this.updateView(new ArrayList<Node>());
    }
    
    /**
     * The node is put into the registry before its children are visited, so cycles and shared
     * children are not entered twice; children fire their valueChanged before this node does.
     */
    public void updateView(List<Node> registry) {
        if (registry == null) {
            registry = new ArrayList<Node>();
        }
        registry.add(this);
        for (Node c : this.children) {
            if (!registry.contains(c)) {
                c.updateView(registry);
            }
        }
        this.fireDataChangedEvent(false);
    }
    
    /**
     * Throws IllegalStateException for permanent nodes. The node creator is told to drop this node
     * under its current value before anything is cleared; data itself is not cleared, and
     * afterwards name is null.
     */
    public void kill() {
        if (this.isPermanent) {
            throw new IllegalStateException();
        }
        INodeCreator.getDefaultImpl().removeNodeFromList(this, this.getValue());
        NodeToolkit.treeOfLife.remove(this);
        if (this.parent != null) {
            this.parent.children.remove(this);
        }
        this.converter = null;
        this.parent = null;
        this.originField = null;
        this.name = null;
        this.validator = null;
        this.allAddedChilds.clear();
        this.children.clear();
        this.listeners.clear();
    }
    
    public Node getParent() {
        return this.parent;
    }
    
    public void setParent(final Node<?> parent) {
        this.parent = parent;
    }
    
    /**
     * Primary value: the first data element, or null when data is empty.
     */
    public T getValue() {
        if (this.data.size() > 0) {
            try {
                return this.data.get(0);
            }
            catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    
    /**
     * Returns the first element whose runtime class is searchedType or a subtype, so the unchecked
     * cast holds; null for a null type or no match.
     */
    public <V> V getValue(final Class<V> searchedType) {
        for (int i = 0; i < this.data.size(); i++) {
            Object o = this.data.get(i);
            if ((o != null) && (searchedType != null) && searchedType.isAssignableFrom(o.getClass())) {
                return (V) o;
            }
        }
        return null;
    }
    
    public Object getValueForNamed(final DtoField dtoField) {
        return this.getValueForNamed(dtoField.getFieldName());
    }
    
    /**
     * Reads a named property from the data, trying a field first and then a getter of that name,
     * with InvokerException swallowed.
     */
    public Object getValueForNamed(final String vName) {
        if ((this.data == null) || (vName == null)) {
            return null;
        }
        int ii = vName.indexOf("-");
        // Path form, e.g. "address-city": "address" is read from every non-null data element and
        // the last non-null result wins, then "city" is read from that object; an InvokerException
        // on a segment leaves the previous object in place.
        if (ii != -1) {
            String[] s = vName.split("-");
            Object currentO = null;
            for (int i = 0; i < this.data.size(); i++) {
                try {
                    Object d = this.data.get(i);
                    if (d != null) {
                        Object o = Invoker.getFieldValue(s[0], this.data.get(i));
                        if (o == null) {
                            o = Invoker.getMethodValue(s[0], this.data.get(i));
                        }
                        if (o != null) {
                            currentO = o;
                        }
                    }
                }
                catch (InvokerException e) {
                }
            }
            if (currentO != null) {
                for (int i = 1; i < s.length; i++) {
                    try {
                        Object o = Invoker.getFieldValue(s[i], currentO);
                        if (o == null) {
                            o = Invoker.getMethodValue(s[i], currentO);
                        }
                        currentO = o;
                    }
                    catch (InvokerException e) {
                    }
                }
            }
            return currentO;
        }
        // Plain name: unlike the path form, the first data element giving a non-null value wins.
        for (int i = 0; i < this.data.size(); i++) {
            Object d = this.data.get(i);
            if (d == null) {
                continue;
            }
            try {
                Object o = Invoker.getFieldValue(vName, d);
                if (o == null) {
                    o = Invoker.getMethodValue(vName, d);
                }
                if (o == null) {
                    continue;
                }
                return o;
            }
            catch (InvokerException e) {
            }
        }
        return null;
    }
    
    public List<T> getData() {
        return this.data;
    }
    
    public void setConverter(final Converter<T, String> c) {
        this.converter = c;
    }
    
    /**
     * Looks the converter instance up in ConverterRegistry by class instead of taking one
     * directly.
     */
    public void setConverter(final Class<? extends Converter<T, String>> clazz) {
        this.converter = ConverterRegistry.getConverter(clazz);
    }
    
    public Converter<T, String> getConverter() {
        return this.converter;
    }
    
    public boolean isListChild() {
        return this.isListChild;
    }
    
    public void setListChild(final boolean b) {
        this.isListChild = b;
    }
    
    /**
     * Falls back to "-" whenever the formatted value is not a String, including when it is null.
     */
    @Override
    public String toString() {
        Object o = this.getFormattedValue();
        if (o instanceof String) {
            return (String) o;
        }
        return "-";
    }
    
    /**
     * Without a converter the raw primary value is returned. With one, its parameter class picks
     * the first data element of that type, so a node holding several DTO classes formats the one
     * the converter expects; the raw cast lets the node be passed as context with no extra
     * arguments.
     */
    @SuppressWarnings("rawtypes")
    public Object getFormattedValue() {

        if (this.getConverter() == null) {
            return this.getValue();
        }

        Class<? extends T> parameterClass = this.getConverter().getParameterClass();

        T value;
        if (parameterClass == null) {
            value = this.getValue();
        }
        else {
            value = this.getValue(parameterClass);
        }
        
        return ((Converter) this.getConverter()).convert(value, this, (Object[]) null);
    }
    
    @SuppressWarnings("unchecked")
    public <E> Node<E> getChildNamed(final DtoField<E> dtoField) {
        return (Node<E>) this.getChildNamed(dtoField.getFieldName());
    }
    
    /**
     * Joins the field names into one "-" path resolved one level per segment.
     */
    public Node getChildNamed(final DtoField<?>... dtoField) {
        List<String> strings = new ArrayList<String>();
        for (DtoField<?> dtoField2 : dtoField) {
            strings.add(dtoField2.getFieldName());
        }
        return this.getChildNamed(strings.toArray(new String[strings.size()]));
    }
    
    @SuppressWarnings({
            "rawtypes", "unchecked" })
    public Node getChildNamed(final String... names) {
        String name = "";
        if (names.length > 1) {
            for (String n : names) {
                name += n + "-";
            }
            if (name.length() > 1) {
                name = name.substring(0, name.length() - 1);
            }
        }
        else {
            name = names[0];
        }
        String name2search = "";
        String paraName = "";
        int i = name.indexOf("-");
        if (i == -1) {
            name2search = name;
        }
        else {
            name2search = name.substring(0, i);
            paraName = name.substring(i + 1, name.length());
        }
        // Existing children come first, on a snapshot; the first child whose name equals the
        // segment exactly is used.
        Iterator<Node<?>> it = this.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> node = it.next();
            if ((node != null) && (node.getName() != null) && node.getName().equals(name2search)) {
                if (i == -1) {
                    return node;
                }
                else {
                    return node.getChildNamed(paraName);
                }
            }
        }
        // No child yet: one is built from the first data element that yields it, added to this
        // node and kept for later lookups.
        if (this.data != null) {
            for (int j = 0; j < this.data.size(); j++) {
                Node<Object> child = null;
                Object nValue = null;
                boolean isProxy = false;
                Field f = null;
                try {
                    Object d = this.data.get(j);
                    if (d != null) {
                        // Without a matching field the getter value is wrapped through
                        // getNode4DTO; isProxy is still false on this path.
                        f = Invoker.getField(d.getClass(), name2search);
                        if (f == null) {
                            nValue = Invoker.getMethodValue(name2search, this.data.get(j));
                            Node<Object> nChild = INodeCreator.getDefaultImpl().getNode4DTO(nValue, this instanceof ListNode,
                                    isProxy);
                            if (nChild == null) {
                                // This exception is caught below, so child stays null and the loop
                                // moves on to the next data element; if every element fails the
                                // method returns null.
                                throw new IllegalStateException("Unable to create new child named " + name2search);
                            }
                            nChild.setName(name2search);
                            // A proxy without a referenced node is linked to the node the creator
                            // already holds for the proxy's source.
                            if ((nChild instanceof ProxyNode) && (((ProxyNode<T>) nChild).getRefNode() == null)) {
                                Node<Object> org = INodeCreator.getDefaultImpl().getNodeDirectly(
                                        ((ProxyNode<Object>) nChild).getSource());
                                ((ProxyNode<Object>) nChild).setRefNode(org);
                            }
                            child = nChild;
                        }
                        else {
                            isProxy = false;
                            ClientLogicNodeMode annotation = f.getAnnotation(ClientLogicNodeMode.class);
                            
                            // Proxy mode is taken from the field's ClientLogicNodeMode annotation:
                            // PROXYNODE or PROXYLIST.
                            isProxy = ((annotation != null) && ((annotation.type() == ClientLogicNodeModes.PROXYNODE) || (annotation.type() == ClientLogicNodeModes.PROXYLIST)));
                            nValue = Invoker.getFieldValue(f, d);
                            Node<Object> nChild = (Node<Object>) INodeCreator.getDefaultImpl().getNode4Field(f, this, nValue,
                                    isProxy, this instanceof ListNode);
                            if (nChild == null) {
                                throw new IllegalStateException("Unable to create new child named " + name2search);
                            }
                            nChild.setName(f.getName());
                            if ((nChild instanceof ProxyNode) && (((ProxyNode<T>) nChild).getRefNode() == null)) {
                                Node<Object> org = INodeCreator.getDefaultImpl().getNodeDirectly(
                                        ((ProxyNode<Object>) nChild).getSource());
                                ((ProxyNode<Object>) nChild).setRefNode(org);
                            }
                            child = nChild;
                        }
                    }
                }
                catch (Exception e) {
                }
                if (child != null) {
                    // Added silently with id 0, so a lookup fires no childAdded event; any
                    // remaining path is then resolved on the new child.
                    this.addChildSilent(child, null, true, 0);
                    if (!paraName.equals("")) {
                        child = (Node<Object>) child.getChildNamed(paraName);
                    }
                    return child;
                }
            }
        }
        return null;
    }
    
    /**
     * For a ListNode every existing child is replayed to the listener and the names are ignored;
     * otherwise each named child is looked up, which may create it.
     */
    public void getAllChildAddEventsFor(final NodeListener listener, final String... names) {
        if (this instanceof ListNode) {
            if (listener != null) {
                this.getAllChildAddEvents(listener);
            }
        }
        else {
            for (int i = 0; i < names.length; i++) {
                String childname = names[i];
                Node<?> nChild = this.getChildNamed(childname);
                if ((nChild != null) && (listener != null)) {
                    // Only the given listener is told of the child on this path.
                    listener.childAdded(this, nChild);
                }
            }
        }
    }
    
    /**
     * Unlike getChildNamed this match ignores case.
     */
    public boolean hasChildNamed(final String a) {
        Iterator<Node<?>> it = this.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> m = it.next();
            if (m.getName().toLowerCase().equals(a.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
    
    public void setPermanent(final boolean er) {
        this.isPermanent = er;
    }
    
    public boolean isPermanent() {
        return this.isPermanent;
    }
    
    /**
     * Exact-name match over the live list; the returned iterator runs over a separate list, so
     * removing through it does not touch children.
     */
    public Iterator<Node<?>> getAllChildsNamed(final String name) {
        List<Node<?>> a = new ArrayList<Node<?>>();
        for (Node<?> node : this.children) {
            if (node.getName().equals(name)) {
                a.add(node);
            }
        }
        return a.iterator();
    }
    
    public boolean isProxyList() {
        return this.isProxyList;
    }
    
    public void setProxyList(final boolean isProxyList) {
        this.isProxyList = isProxyList;
    }
    
    public boolean contains(final Node<?> node) {
        return this.children.contains(node);
    }
    
    /**
     * Live iterator: removing through it changes children, which removeChild relies on when
     * dropping a proxy.
     */
    public Iterator<Node<?>> getChilds() {
        return this.children.iterator();
    }
    
    /**
     * The live list itself, so callers' changes bypass operations and events.
     */
    public List<Node<?>> getChildsAsList() {
        return this.children;
    }
    
    public Node[] getChildsAsArray() {
        return this.children.toArray(new Node[0]);
    }
    
    /**
     * Iterates a shallow copy, so callers can add or remove children, directly or through
     * listeners, while iterating.
     */
    public Iterator<Node<?>> getFailSafeChildIterator() {
        return ((List) ((ArrayList<?>) this.children).clone()).iterator();
    }
    
    public void addNodeListener(final NodeListener l) {
        this.listeners.add(l);
    }
    
    public boolean removeNodeListener(final NodeListener l) {
        return this.listeners.remove(l);
    }
    
    /**
     * The done list keeps shared or cyclic nodes from being visited twice; this walk follows
     * children only, not allAddedChilds.
     */
    private void removeNodeListenerRecursively(final NodeListener l, final List<Node<?>> done) {
        if (done.contains(this)) {
            return;
        }
        done.add(this);
        this.removeNodeListener(l);
        for (Node<?> n : this.children) {
            if (n != null) {
                n.removeNodeListenerRecursively(l, done);
            }
        }
    }
    
    public void removeNodeListenerRecursively(final NodeListener l) {
        this.removeNodeListenerRecursively(l, new ArrayList<Node<?>>());
    }
    
    public void setValidator(final NodeValidator<T> validator) {
        this.validator = validator;
    }
    
    /**
     * Same path as setValue, but allSilent true suppresses valueChanged entirely and the listeners
     * in l are skipped.
     */
    public boolean setValueSilent(final T val, final boolean allSilent, final long id, final NodeListener... l) {
        boolean isValid = true;
        if (this.validator != null) {
            isValid = this.validator.isValid(val);
        }
        if (isValid) {
            LogicNodeOperation op = LogicNodeOperation.getSetValueOperation(id, this, val, this.data);
            if (NodeToolkit.currentOperation != null) {
                NodeToolkit.currentOperation.addLogicNodeOperation(op);
            }
            this.haveChanges = this.tryToWriteValue(val);
            this.fireDataChangedEvent(allSilent, l);
        }
        return isValid;
    }
    
    @SuppressWarnings("unchecked")
    private boolean tryToWriteValue(final T newValue) {
        // null empties the list; it is a change only if something was there before.
        if (newValue == null) {
            boolean wasEmpty = this.data.isEmpty();
            this.data.clear();
            return !wasEmpty;
        }
        // A DTO replaces the element of the same exact class, or is inserted at the front when no
        // such element exists.
        if (newValue instanceof ADTO) {
            boolean found = false;
            int index2Override = -1;
            try {
                boolean hasChanges = false;
                for (int i = 0; i < this.data.size(); i++) {
                    T oldValue = this.data.get(i);
                    if (newValue.getClass().equals(oldValue.getClass())) {
                        found = true;
                        index2Override = i;
                        // Ends the loop at the first element of the same class, so only that one
                        // is replaced.
                        i = this.data.size();
                        if (newValue.equals(oldValue)) {
                            hasChanges = false;
                        }
                        else {
                            hasChanges = true;
                        }
                    }
                }
                if (!found) {
                    // A newly inserted DTO reports no change, since hasChanges is only set when an
                    // existing element was compared.
                    this.data.add(0, newValue);
                }
                else {
                    this.data.set(index2Override, newValue);
                }
                
                // Once the new DTO has an id, every ADTO without an id is dropped: e.g. data
                // [A(id=null), B(id=null)], write A'(id=5) → A' replaces A, then B is removed,
                // leaving [A'].
                if (((ADTO) newValue).getId() != null) {
                    Iterator<T> it = this.data.iterator();
                    while (it.hasNext()) {
                        T o = it.next();
                        if (o instanceof ADTO) {
                            if (((ADTO) o).getId() == null) {
                                it.remove();
                            }
                        }
                    }
                }
                
                return hasChanges;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        else {
            // A first non-DTO value is added without counting as a change; later ones replace
            // element 0 and count only when not equal to the old one.
            if (this.data.size() == 0) {
                this.data.add(newValue);
                return false;
            }
            else {
                boolean change = true;
                if (this.data.get(0).equals(newValue)) {
                    change = false;
                }
                this.data.set(0, newValue);
                return change;
            }
        }
        
    }
    
    /**
     * Validates, records the operation when one is active, writes, then notifies every listener;
     * returns false only if the validator rejects the value.
     */
    public boolean setValue(final T val, final long id) {
        
        boolean isValid = true;
        
        if (this.validator != null) {
            isValid = this.validator.isValid(val);
        }
        if (isValid) {
            LogicNodeOperation op = LogicNodeOperation.getSetValueOperation(id, this, val, this.data);
            
            if (NodeToolkit.currentOperation != null) {
                NodeToolkit.currentOperation.addLogicNodeOperation(op);
            }
            this.haveChanges = this.tryToWriteValue(val);
            this.fireDataChangedEvent(false);
        }
        return isValid;
    }

    /**
     * Clears the values without recording an operation or firing events.
     */
    public void removeExistingValues() {
        this.data.clear();
    }

    /**
     * Removes elements of exactly this class (not subclasses) and also every null element, because
     * only non-null elements of other classes are skipped.
     */
    public void removeExitingValueWhenMatchingIsEquals(Class<?> classToDelete) {
        if (classToDelete == null) {
            return;
        }
        Iterator<T> it = this.data.iterator();
        while (it.hasNext()) {
            T n = it.next();
            if ((n != null) && (!classToDelete.equals(n.getClass()))) {
                continue;
            }
            it.remove();
        }
    }
    
    /**
     * Matches by assignability, so instances of subclasses are removed too.
     */
    public void removeExistingValues(final Class<? extends T> classToDelete) {
        Iterator<T> it = this.data.iterator();
        while (it.hasNext()) {
            T n = it.next();
            if (classToDelete.isAssignableFrom(n.getClass())) {
                it.remove();
            }
        }
    }
    
    public Node getChildAt(final int i) {
        return this.children.get(i);
    }
    
    /**
     * All children are added silently and sorted first, and events fire afterwards in the given
     * list order, so listeners see the final sorted children.
     */
    public void addChildSorted(final List<Node<?>> childs, final Comparator<Node<?>> comp) {
        for (Node<?> c : childs) {
            this.addChildSilent(c, null, true, 0);
        }
        this.sortChilds(comp);
        for (Node<?> c : childs) {
            this.fireChildAddedEvent(c, null);
        }
    }
    
    /**
     * Records the operation, then adds the child to both lists without duplicates; parent is set
     * and childAdded fires on every call, even for a child already present.
     */
    public void addChild(final Node<?> child, final long id) {
        LogicNodeOperation op = LogicNodeOperation.getAddChildOperation(id, child, this, null);
        if (NodeToolkit.currentOperation != null) {
            NodeToolkit.currentOperation.addLogicNodeOperation(op);
        }
        if (!this.allAddedChilds.contains(child)) {
            this.allAddedChilds.add(child);
        }
        if (!this.children.contains(child)) {
            this.children.add(child);
        }
        child.setParent(this);
        this.fireChildAddedEvent(child, null);
    }
    
    /**
     * A null child is only reported on the console. The operation is recorded before removal is
     * attempted.
     */
    public void removeChild(final Node<?> child, final long id) {
        if (child == null) {
            System.out.println("Remove a null child is not allowed");
            return;
        }
        LogicNodeOperation op = LogicNodeOperation.getRemoveChildOperation(id, child, this, this);
        if (NodeToolkit.currentOperation != null) {
            NodeToolkit.currentOperation.addLogicNodeOperation(op);
        }
        
        boolean able2remove = this.children.remove(child);
        Node<?> removeThing = child;
        // Not a direct child: the first ProxyNode whose referenced node's value equals the child's
        // value is removed instead, through the live iterator.
        if (!able2remove) {
            Iterator<Node<?>> it = this.getChilds();
            boolean found = false;
            while (it.hasNext() && !found) {
                Node<?> n = it.next();
                if ((n instanceof ProxyNode) && (((ProxyNode<?>) n).getRefNode() != null) &&
                        ((ProxyNode) n).getRefNode().getValue().equals(child.getValue())) {
                    removeThing = n;
                    it.remove();
                    found = true;
                }
            }
        }

        // Fires even when nothing was removed, naming the child passed in; the removed node keeps
        // its parent and stays in allAddedChilds.
        this.fireChildRemovedEvent(removeThing);
    }
    
    protected void fireChildRemovedEvent(final Node<?> child) {
        // No events while an operation is being recorded or when events are off for this node or
        // globally.
        if ((NodeToolkit.currentOperation != null) || !this.eventsEnabled || disableEvents) {
            // stop all propagation if disabled
            return;
        }
        
        boolean isSwing = SwingUtilities.isEventDispatchThread();
        List<NodeListener> swingListeners = new ArrayList<NodeListener>();
        // A listener that throws stops delivery to the rest here, but Swing-only listeners already
        // collected are still dispatched below.
        try {
            // on a copy: a listener may add or remove listeners while it is told of the removal
            for (NodeListener l : new ArrayList<NodeListener>(this.listeners)) {
                if (!isSwing && l.isSwingOnly()) {
                    swingListeners.add(l);
                }
                else {
                    l.childRemoved(this, child);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (swingListeners.size() > 0) {
            SwingUtilities.invokeLater(() -> {
                for (NodeListener l1 : swingListeners) {
                    l1.childRemoved(Node.this, child);
                }
            });
            
        }
    }
    
    /**
     * The given listener, usually the one that caused the add, is skipped, as are null entries.
     */
    protected void fireChildAddedEvent(final Node<?> child, final NodeListener listener) {
        if ((NodeToolkit.currentOperation != null) || !this.eventsEnabled || disableEvents) {
            // stop all propagation if disabled
            return;
        }
        
        boolean isSwing = SwingUtilities.isEventDispatchThread();
        List<NodeListener> swingListeners = new ArrayList<NodeListener>();
        try {
            for (NodeListener l : new ArrayList<NodeListener>(this.listeners)) {
                if ((l == listener) || (l == null)) {
                    continue;
                }
                if (!isSwing && l.isSwingOnly()) {
                    swingListeners.add(l);
                }
                else {
                    l.childAdded(this, child);
                }
            }
            if (!swingListeners.isEmpty()) {
                SwingUtilities.invokeLater(() -> {
                    for (NodeListener l1 : swingListeners) {
                        l1.childAdded(Node.this, child);
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void fireDataChangedEvent(final boolean allSilent, NodeListener... le) {
        // Only the enable flags are checked here; the active-operation check comes below together
        // with allSilent.
        if (!this.eventsEnabled || disableEvents) {
            // stop all propagation if disabled
            return;
        }
        Set<NodeListener> allToIngore = new HashSet<>();
        if (le != null) {
            for (NodeListener nodeListener : le) {
                if (nodeListener != null) {
                    allToIngore.add(nodeListener);
                }
            }
        }
        // Listener exceptions are not caught here, so they reach the caller of setValue or
        // setValueSilent.
        if (!allSilent && (NodeToolkit.currentOperation == null)) {
            boolean isSwing = SwingUtilities.isEventDispatchThread();
            List<NodeListener> swingListeners = new ArrayList<NodeListener>();
            // Iterates a clone so listeners may change the listener list while being notified.
            List<NodeListener> cList = (List<NodeListener>) ((ArrayList<NodeListener>) this.listeners).clone();
            for (NodeListener l : cList) {
                if ((l == null) || allToIngore.contains(l)) {
                    continue;
                }
                if (!isSwing && l.isSwingOnly()) {
                    swingListeners.add(l);
                }
                else {
                    l.valueChanged(this);
                }
            }
            if (!swingListeners.isEmpty()) {
                SwingUtilities.invokeLater(() -> {
                    for (NodeListener l1 : swingListeners) {
                        l1.valueChanged(Node.this);
                    }
                });
            }
        }
        
    }
    
    /**
     * Replays childAdded for every current child, then valueChanged; the valueChanged call is made
     * only for a non-null listener.
     */
    public void getAllChildAddEvents(final NodeListener listener) {
        Iterator<Node<?>> it = this.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> child = it.next();
            listener.childAdded(this, child);
        }
        if (listener != null) {
            listener.valueChanged(this);
        }
    }
    
    /**
     * Commits from this node, not the root, using the first value of the given class.
     */
    public void commitThis(final Class<?> clazz) {
        List<Node<?>> list = new ArrayList<Node<?>>();
        this.propagateCommit(this.getValue(clazz), list, true);
    }
    
    public void propagateCommit(final Object value, final List<Node<?>> list, final boolean b) {
        
    }
    
    public void commitThis(final Class<?> clazz, final Map<Class<?>, Class<?>> classMapping) {
        List<Node<?>> list = new ArrayList<Node<?>>();
        this.propagateCommit(this.getValue(clazz), list, true, classMapping);
    }
    
    public void propagateCommit(final Object value, final List<Node<?>> list, final boolean b,
            final Map<Class<?>, Class<?>> classMapping) {
        
    }
    
    public void commitThis() {
        List<Node<?>> list = new ArrayList<Node<?>>();
        this.propagateCommit(this.getValue(), list);
    }
    
    /**
     * Climbs parents until a PegasusNode or the root is reached, and commits from there with its
     * primary value.
     */
    public void commit() {
        Node<?> p = this;
        while ((p.getParent() != null) && !(p instanceof PegasusNode)) {
            p = p.getParent();
        }
        if (p instanceof Node) {
            List<Node<?>> list = new ArrayList<Node<?>>();
            p.propagateCommit(p.getValue(), list);
        }
    }
    
    /**
     * Empty in this class, so commit has an effect only when the runtime class of the node reached
     * provides its own version.
     */
    public void propagateCommit(final Object value, final List<Node<?>> list) {
        
    }
    
    public void commit(final Class<?> clazz) {
        this.commit(clazz, new HashMap<Class<?>, Class<?>>());
    }
    
    public void commit(final Class<?> clazz, final Map<Class<?>, Class<?>> mapping) {
        this.commit(clazz, false, mapping);
    }
    
    public void commit(final Class<?> clazz, final boolean useProxy) {
        this.commit(clazz, useProxy, new HashMap<Class<?>, Class<?>>());
    }
    
    /**
     * A null class falls back to commit(); otherwise the root's first value of that class is
     * committed with the proxy flag and class mapping.
     */
    public void commit(final Class<?> clazz, final boolean useProxy, final Map<Class<?>, Class<?>> mapping) {
        if (clazz == null) {
            this.commit();
        }
        else {
            Node<?> p = this;
            while ((p.getParent() != null) && !(p instanceof PegasusNode)) {
                p = p.getParent();
            }
            List<Node<?>> list = new ArrayList<Node<?>>();
            
            p.propagateCommit(p.getValue(clazz), list, useProxy, mapping);
        }
    }
    
    /**
     * Repeats until no element of the class or a subclass is left; List.remove deletes the first
     * element equal to the found one.
     */
    public void removeDataIfPossilbe(final Class<? extends T> clazz) {
        T o = this.getValue(clazz);
        while (o != null) {
            this.data.remove(o);
            o = this.getValue(clazz);
        }
    }
    
    public void updateNode() {
        this.updateNode(new ArrayList<Node<?>>());
    }
    
    /**
     * Re-reads each child's value by name from this node's data.
     */
    @SuppressWarnings("rawtypes")
    protected void updateNode(List<Node<?>> registry) {
        if (registry == null) {
            registry = new ArrayList<Node<?>>();
        }
        if (!registry.contains(this)) {
            registry.add(this);
            Iterator<Node<?>> it = this.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<Object> n = (Node<Object>) it.next();
                if (n != null) {
                    String cName = n.getName();
                    boolean updateMe = false;
                    Object o = this.getValueForNamed(cName);
                    // With no value the child is kept only if its name is still a field or getter
                    // of some data element.
                    if (o == null) {
                        updateMe = this.isChildManaged(n);
                    }
                    else {
                        updateMe = true;
                    }
                    if (updateMe) {
                        // Values are replaced and setValue fires valueChanged before descending;
                        // the registry stops revisits.
                        n.removeExistingValues();
                        n.setValue(o, 0);
                        n.updateNode(registry);
                    }
                    else {
                        // Children that are neither found nor managed are removed, unless
                        // permanent.
                        if (!n.isPermanent()) {
                            this.removeChild(n, 0L);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * True as soon as any non-null data element's class has a field of the child's name, or a
     * getter when the field check throws InvokerException.
     */
    boolean isChildManaged(final Node<?> child) {
        boolean isManaged = false;
        for (Object o : this.data) {
            if (o == null) {
                continue;
            }
            String childName = child.getName();
            if (childName == null) {
                continue;
            }
            try {
                isManaged = Invoker.fieldExists(o.getClass(), childName);
            }
            catch (InvokerException e) {
                isManaged = Invoker.getterExists(o.getClass(), childName);
            }
            if (isManaged) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Compares against each child's primary value; a null value never matches.
     */
    public boolean hasChild4Value(final Object o) {
        Iterator<Node<?>> it = this.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> n = it.next();
            if (o != null) {
                if (o.equals(n.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public int getChildIndex(final Node<?> child) {
        return this.children.indexOf(child);
    }
    
    /**
     * all true suppresses the childAdded event entirely; all false notifies every listener except
     * l.
     */
    public void addChildSilent(final Node<?> child, final NodeListener l, final boolean all, final long id) {
        LogicNodeOperation op = LogicNodeOperation.getAddChildOperation(id, child, this, null);
        if (NodeToolkit.currentOperation != null) {
            NodeToolkit.currentOperation.addLogicNodeOperation(op);
        }
        
        if (!this.allAddedChilds.contains(child)) {
            this.allAddedChilds.add(child);
        }
        if (!this.children.contains(child)) {
            this.children.add(child);
        }
        child.setParent(this);
        if (!all) {
            this.fireChildAddedEvent(child, l);
        }
    }
    
    public int getListenerCount() {
        return this.listeners.size();
    }
    
    /**
     * Walks allAddedChilds, so children removed earlier also lose their listeners.
     */
    public void removeAllListenersRecursivley() {
        List<Node<?>> arr = new ArrayList<Node<?>>();
        this.doRecursivlyRemoveallListeners(arr);
    }
    
    private void doRecursivlyRemoveallListeners(final List<Node<?>> list) {
        if (!list.contains(this)) {
            this.listeners.clear();
            list.add(this);
            for (Node<?> n : this.allAddedChilds) {
                if (n != null) {
                    n.doRecursivlyRemoveallListeners(list);
                }
            }
        }
    }

    public int getChildCount() {
        return this.children.size();
    }
    
    /**
     * True if this node or any child reachable from it changed on its last write. The registry
     * avoids cycles, and a node already visited counts as unchanged.
     */
    public boolean hasDataChanged(Set<Node<?>> registry) {
        if (registry == null) {
            registry = new HashSet<Node<?>>();
        }
        
        if (registry.contains(this)) {
            return false;
        }
        
        registry.add(this);
        
        if (this.haveChanges) {
            return true;
        }
        Iterator<Node<?>> it = this.getFailSafeChildIterator();
        if (it != null) {
            while (it.hasNext()) {
                Node<?> next = it.next();
                if ((next != null) && next.hasDataChanged(registry)) {
                    return true;
                }
            }
        }
        // Reached only when haveChanges is false and no child changed, so this returns false.
        return this.haveChanges;
    }
    
    /**
     * Reorders the live list in place without firing events.
     */
    public void sortChilds(final Comparator<Node<?>> comp) {
        Collections.sort(this.children, comp);
    }
    
    /**
     * Sets the static flag, so every node is affected, not just this one.
     */
    public void disableEventsGlobally() {
        disableEvents = true;
    }
    
    public void enableEventsGlobally() {
        disableEvents = false;
    }
    
    /**
     * Affects only this node; the global flag is separate.
     */
    public void disableEvents() {
        this.eventsEnabled = false;
    }
    
    public void enableEvents() {
        this.eventsEnabled = true;
    }
    
    /**
     * Each non-permanent child is removed with an event, dropped from the node creator, and then
     * emptied recursively; children of a ProxyNode are not descended into.
     */
    public void removeAllChilds() {
        Iterator<Node<?>> it = this.getFailSafeChildIterator();
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            Node<?> n = it.next();
            if (!n.isPermanent()) {
                this.removeChild(n, 0);
                if (!n.isPermanent()) {
                    INodeCreator.getDefaultImpl().removeFromAllNodes(n);
                }
                if (!(n instanceof ProxyNode)) {
                    n.removeAllChilds();
                }
            }
        }
    }
    
    /**
     * Same steps as removeAllChilds, with the node creator told to drop every removed child
     * without a second permanence check.
     */
    public void removeChildsPermanent() {
        Iterator<Node<?>> it = this.getFailSafeChildIterator();
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            Node<?> n = it.next();
            if (!n.isPermanent()) {
                this.removeChild(n, 0);
                INodeCreator.getDefaultImpl().removeFromAllNodes(n);
                if (!(n instanceof ProxyNode)) {
                    n.removeAllChilds();
                }
            }
        }
    }
    
}
