package com.aspose.email.system.collections.generic;

/**
 * A collection of key/value pairs with unique keys.
 */
public interface IGenericDictionary<TKey, TValue> extends IGenericCollection<KeyValuePair<TKey, TValue>> {
    TValue get_Item(TKey key);

    void set_Item(TKey key, TValue value);

    /**
     * Throws when the key is present; set_Item adds or replaces instead.
     */
    void addItem(TKey key, TValue value);

    boolean containsKey(TKey key);

    boolean removeItemByKey(TKey key);

    /** Stores the value in value[0] and returns true when the key is present; else default and false. */
    boolean tryGetValue(TKey key, TValue[] value);

    /**
     * The views shown here are live and reject every change.
     */
    IGenericCollection<TKey> getKeys();

    IGenericCollection<TValue> getValues();
}
