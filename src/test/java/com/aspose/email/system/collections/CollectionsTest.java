/*
 * Covers List range methods taking a start index and a count, addItem as an add that overriding
 * add does not reach, index errors as ArgumentOutOfRangeException, and a resettable enumerator.
 * Dictionary is tested for order, duplicates, misses and a custom comparer, SortedList for
 * ordering by its comparer, and Hashtable for null on a missing key. Out parameters are
 * one-element arrays that the callee fills.
 */
package com.aspose.email.system.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.KeyNotFoundException;
import java.util.Arrays;
import org.junit.Test;

public class CollectionsTest {

    private static List<Integer> list(Integer... items) {
        return new List<Integer>(Arrays.asList(items));
    }

    @Test
    public void rangeMethodsTakeIndexAndCount() {
        List<Integer> l = list(0, 1, 2, 3, 4, 5, 6);
        // The second argument is a count, not an end index: 4 items from index 2 removes 2, 3, 4,
        // 5 and leaves 0, 1, 6.
        l.removeRange(2, 4);
        assertEquals(Arrays.asList(0, 1, 6), l);
        assertEquals(Arrays.asList(1, 6), list(0, 1, 6, 9).getRange(1, 2));
        // The items go in before index 1, in their given order.
        l.insertRange(1, list(7, 8));
        assertEquals(Arrays.asList(0, 7, 8, 1, 6), l);
    }

    /** A subclass may send java's add into addItem; addItem must not call add back. */
    static final class Upper extends List<String> {
        @Override
        public boolean add(String s) {
            addItem(s.toUpperCase());
            return true;
        }
    }

    @Test
    public void addItemDoesNotCallOverridableAdd() {
        Upper u = new Upper();
        u.add("x");
        // Calling addItem directly stores y unchanged, so addItem reaches storage without passing
        // through the overridden add.
        u.addItem("y");
        assertEquals(Arrays.asList("X", "y"), u);
    }

    @Test(expected = ArgumentOutOfRangeException.class)
    public void indexOutOfRangeIsAnArgumentError() {
        // A one-item list has only index 0.
        list(1).get_Item(1);
    }

    @Test
    public void enumeratorCanBeReset() {
        List.Enumerator<Integer> e = list(1, 2).iterator();
        e.next();
        e.next();
        assertFalse(e.hasNext());
        // reset goes back to before the first item, so next gives 1 again.
        e.reset();
        assertEquals(Integer.valueOf(1), e.next());
    }

    @Test
    public void dictionaryKeepsInsertionOrderAndRejectsDuplicates() {
        Dictionary<String, Integer> d = new Dictionary<String, Integer>();
        d.addItem("b", 1);
        d.addItem("a", 2);
        // Replacing the value of an existing key keeps the key's first position, so b stays ahead
        // of a.
        d.set_Item("b", 3);
        StringBuilder keys = new StringBuilder();
        for (KeyValuePair<String, Integer> kv : d) {
            keys.append(kv.getKey()).append(kv.getValue());
        }
        assertEquals("b3a2", keys.toString());
        Integer[] out = new Integer[1];
        assertFalse(d.tryGetValue("c", out));
        // A miss writes null into the out slot.
        assertNull(out[0]);
        try {
            d.addItem("a", 5);
            throw new AssertionError("duplicate key accepted");
        } catch (ArgumentException expected) {
            // The rejected add left the earlier value 2 in place.
            assertEquals(Integer.valueOf(2), d.get_Item("a"));
        }
    }

    @Test(expected = KeyNotFoundException.class)
    public void missingKeyThrows() {
        // get_Item throws on a missing key, unlike Hashtable below.
        new Dictionary<String, String>().get_Item("x");
    }

    @Test
    public void dictionaryUsesTheComparer() {
        IGenericEqualityComparer<String> ignoreCase = new IGenericEqualityComparer<String>() {
            @Override
            public boolean equalsT(String x, String y) {
                return x.equalsIgnoreCase(y);
            }

            @Override
            public int hashCodeT(String obj) {
                // Hashing lowers case the same way the equality ignores it, so keys that compare
                // equal also hash equal, which a hash lookup needs.
                return obj.toLowerCase().hashCode();
            }
        };
        Dictionary<String, Integer> d = new Dictionary<String, Integer>(ignoreCase);
        d.addItem("Key", 1);
        assertTrue(d.containsKey("KEY"));
        // Removal also goes through the comparer and reports true when it found the key.
        assertTrue(d.removeItemByKey("key"));
        assertEquals(0, d.size());
    }

    @Test
    public void sortedListOrdersByComparerAndIndexesValues() {
        // Keys are kept ordered by this comparer, so a, b and C sort together whatever their case.
        SortedList<String, Integer> s = new SortedList<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        s.addItem("b", 2);
        s.addItem("C", 3);
        s.addItem("a", 1);
        // Sorted order is a, b, C; getValues lines up with getKeys index for index.
        assertEquals("C", s.getKeys().get_Item(2));
        assertEquals(Integer.valueOf(2), s.getValues().get_Item(1));
        // indexOfKey uses the comparer too, so B finds b.
        assertEquals(1, s.indexOfKey("B"));
    }

    @Test
    public void hashtableGivesNullForMissingKeys() {
        Hashtable h = new Hashtable();
        h.set_Item("k", "v");
        assertEquals("v", h.get_Item("k"));
        assertNull(h.get_Item("missing"));
    }
}
