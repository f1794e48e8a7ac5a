/*
 * Implements the whole dictionary contract on top of two hooks a subclass supplies: map(), the
 * backing java map, and lookupKey(), the form of the key that the map compares. Every key-taking
 * operation first passes through checkedKey, which rejects null and converts the key, and each
 * stored pair keeps the caller's own key for enumeration. The nested View presents the keys or the
 * values as a read-only list that reads the map on every call, so it tracks later changes.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Shared body of the dictionaries: pairs kept in a java map under a lookup form of the key.
 * Null keys are rejected; adding a present key throws; reading a missing key throws
 * KeyNotFoundException.
 */
abstract class KeyedPairs<TKey, TValue> implements IGenericDictionary<TKey, TValue> {

    /** The map, keyed by lookupKey(key). */
    abstract Map<Object, KeyValuePair<TKey, TValue>> map();

    /** The form of the key the map compares. */
    abstract Object lookupKey(TKey key);

    /**
     * The single gate for keys: null throws ArgumentNullException before lookupKey ever sees it.
     */
    private Object checkedKey(TKey key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        return lookupKey(key);
    }

    @Override
    public int size() {
        return map().size();
    }

    public boolean isEmpty() {
        return map().isEmpty();
    }

    @Override
    public TValue get_Item(TKey key) {
        // A missing key throws KeyNotFoundException; tryGetValue is the lookup that does not
        // throw.
        KeyValuePair<TKey, TValue> pair = map().get(checkedKey(key));
        if (pair == null) {
            throw new KeyNotFoundException("The given key '" + key + "' was not present in the dictionary.");
        }
        return pair.getValue();
    }

    /** Adds or replaces. */
    @Override
    public void set_Item(TKey key, TValue value) {
        // put on a present key replaces the stored pair, so the newest key object and value win,
        // while in Dictionary's LinkedHashMap the entry keeps its original position.
        map().put(checkedKey(key), new KeyValuePair<TKey, TValue>(key, value));
    }

    @Override
    public void addItem(TKey key, TValue value) {
        Object k = checkedKey(key);
        // The presence check runs before put, so an existing pair is never overwritten; a
        // duplicate key throws ArgumentException.
        if (map().containsKey(k)) {
            throw new ArgumentException("An item with the same key has already been added. Key: " + key);
        }
        map().put(k, new KeyValuePair<TKey, TValue>(key, value));
    }

    @Override
    public void addItem(KeyValuePair<TKey, TValue> item) {
        addItem(item.getKey(), item.getValue());
    }

    @Override
    public boolean containsKey(TKey key) {
        return map().containsKey(checkedKey(key));
    }

    public boolean containsValue(TValue value) {
        // A linear scan with Objects.equals, so a null value can also be found.
        for (KeyValuePair<TKey, TValue> pair : map().values()) {
            if (Objects.equals(pair.getValue(), value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsItem(KeyValuePair<TKey, TValue> item) {
        // True only when the key is present and the stored value equals the item's value.
        KeyValuePair<TKey, TValue> pair = map().get(checkedKey(item.getKey()));
        return pair != null && Objects.equals(pair.getValue(), item.getValue());
    }

    @Override
    public boolean removeItemByKey(TKey key) {
        return map().remove(checkedKey(key)) != null;
    }

    @Override
    public boolean removeItem(KeyValuePair<TKey, TValue> item) {
        // The full pair is checked first, so a matching key with a different value is left in
        // place and false is returned.
        if (containsItem(item)) {
            return removeItemByKey(item.getKey());
        }
        return false;
    }

    @Override
    public boolean tryGetValue(TKey key, TValue[] value) {
        KeyValuePair<TKey, TValue> pair = map().get(checkedKey(key));
        // On a miss value[0] gets null and false is returned; value must have at least one slot.
        value[0] = pair == null ? null : pair.getValue();
        return pair != null;
    }

    @Override
    public void clear() {
        map().clear();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // The array must hold size() pairs from arrayIndex on: length 5, index 3 and size 3 leave
        // room for only 2, so it throws.
        if (arrayIndex < 0 || array.length - arrayIndex < size()) {
            throw new ArgumentException("Destination array is not long enough.");
        }
        int i = arrayIndex;
        for (KeyValuePair<TKey, TValue> pair : map().values()) {
            array[i++] = pair;
        }
    }

    @Override
    public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator() {
        // The lambda hands the enumerator a new iterator over the current pairs on each call,
        // rather than one fixed iterator.
        return new List.Enumerator<KeyValuePair<TKey, TValue>>(() -> map().values().iterator());
    }

    @Override
    public IGenericList<TKey> getKeys() {
        // Each call makes a fresh view over the same map; nothing is copied.
        return new View<TKey>(true);
    }

    @Override
    public IGenericList<TValue> getValues() {
        return new View<TValue>(false);
    }

    @Override
    public String toString() {
        // Prints the stored pairs in map order, each shown as "[key, value]".
        return map().values().toString();
    }

    /** Live read-only view of the keys or the values, in the dictionary's order. */
    final class View<E> implements IGenericList<E> {
        /**
         * true for the key view and false for the value view; pick uses it to choose which part of
         * the pair to return.
         */
        private final boolean keys;

        View(boolean keys) {
            this.keys = keys;
        }

        @SuppressWarnings("unchecked")
        private E pick(KeyValuePair<TKey, TValue> pair) {
            return (E) (keys ? pair.getKey() : pair.getValue());
        }

        @Override
        public int size() {
            return map().size();
        }

        @Override
        public void addItem(E item) {
            throw readOnly();
        }

        @Override
        public void clear() {
            throw readOnly();
        }

        @Override
        public boolean removeItem(E item) {
            throw readOnly();
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean containsItem(E item) {
            if (keys) {
                // Keys go through lookupKey so the comparer applies, and a null item gives false
                // instead of throwing; values use the outer linear scan.
                return item != null && map().containsKey(lookupKey((TKey) item));
            }
            return containsValue((TValue) item);
        }

        @Override
        public void copyToTArray(E[] array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException("array");
            }
            if (arrayIndex < 0 || array.length - arrayIndex < size()) {
                throw new ArgumentException("Destination array is not long enough.");
            }
            int i = arrayIndex;
            for (KeyValuePair<TKey, TValue> pair : map().values()) {
                array[i++] = pick(pair);
            }
        }

        public void copyTo(E[] array, int arrayIndex) {
            copyToTArray(array, arrayIndex);
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public E get_Item(int index) {
            // Walks the pairs up to the index, so each call takes time linear in the index; a
            // negative or too large index throws ArgumentOutOfRangeException.
            if (index >= 0) {
                int i = 0;
                for (KeyValuePair<TKey, TValue> pair : map().values()) {
                    if (i++ == index) {
                        return pick(pair);
                    }
                }
            }
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("index");
        }

        @Override
        public void set_Item(int index, E value) {
            throw readOnly();
        }

        @Override
        public int indexOfItem(E item) {
            int i = 0;
            for (KeyValuePair<TKey, TValue> pair : map().values()) {
                // Compares with Objects.equals and returns the position of the first match, or -1
                // when there is none.
                if (Objects.equals(pick(pair), item)) {
                    return i;
                }
                i++;
            }
            return -1;
        }

        @Override
        public void insertItem(int index, E item) {
            throw readOnly();
        }

        @Override
        public void removeAt(int index) {
            throw readOnly();
        }

        private RuntimeException readOnly() {
            return new com.aspose.email.system.exceptions.NotSupportedException("Mutating a key collection derived from a dictionary is not allowed.");
        }

        @Override
        public IGenericEnumerator<E> iterator() {
            return new List.Enumerator<E>(() -> {
                final Iterator<KeyValuePair<TKey, TValue>> it = map().values().iterator();
                // Adapts the pair iterator by passing each pair through pick; remove keeps
                // Iterator's default, which throws UnsupportedOperationException.
                return new Iterator<E>() {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public E next() {
                        return pick(it.next());
                    }
                };
            });
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("[");
            for (E e : this) {
                // The builder already holds "[", so a length over 1 means an element has been
                // written and a separator is needed; keys a and b give "[a, b]".
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                sb.append(e);
            }
            return sb.append(']').toString();
        }
    }
}
