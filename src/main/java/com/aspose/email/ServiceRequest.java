/*
 * Cancelable operation that chooses its command from the constructor used: each overload records a
 * kind code, the search key and that kind's arguments, and prepare builds the matching
 * ImapSearchCommand2 or IntListAttribute, runs it, and completes the operation with its result.
 * The three constructors of each kind differ only in what the operation is attached to: a
 * connection, a client or a parent operation. Fields the chosen kind does not use keep their
 * defaults.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;

class ServiceRequest extends CancelableOperation {
    /**
     * Null only for the named protected constructors, which also set kind 0.
     */
    private final String key;
    /**
     * Kind codes: 0 for the named constructors, 1 one value, 2 a value pair, 3 a value list, 4 a
     * count, 5 a start and length, 6 an index list; prepare switches on this code.
     */
    private final int kind;
    private String value;

    // A request that does its own work in prepare(); it has no search key.
    protected ServiceRequest(String name, IConnection connection) {
        super(name, connection);
        kind = 0;
        key = null;
    }

    protected ServiceRequest(String name, CredentialsByHostClient client) {
        super(name, client);
        kind = 0;
        key = null;
    }

    protected ServiceRequest(String name, CancelableOperation parent) {
        super(name, parent);
        kind = 0;
        key = null;
    }

    /**
     * Kind 1: value and key go to a single-value ImapSearchCommand2.
     */
    public ServiceRequest(IConnection service, String key, String value) {
        super(StringDecoder.decode(new byte[]{}), service);
        kind = 1;
        this.key = key;
        this.value = value;
    }

    public ServiceRequest(CredentialsByHostClient server, String key, String value) {
        super(StringDecoder.decode(new byte[]{}), server);
        kind = 1;
        this.key = key;
        this.value = value;
    }

    public ServiceRequest(CancelableOperation execute, String key, String value) {
        super(StringDecoder.decode(new byte[]{}), execute);
        kind = 1;
        this.key = key;
        this.value = value;
    }

    private String firstValue;
    private String secondValue;

    /**
     * Kind 2: both values and the key go to a two-value ImapSearchCommand2.
     */
    public ServiceRequest(IConnection service, String key, String firstValue, String secondValue) {
        super(StringDecoder.decode(new byte[]{}), service);
        kind = 2;
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public ServiceRequest(CredentialsByHostClient server, String key, String firstValue, String secondValue) {
        super(StringDecoder.decode(new byte[]{}), server);
        kind = 2;
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public ServiceRequest(CancelableOperation execute, String key, String firstValue, String secondValue) {
        super(StringDecoder.decode(new byte[]{}), execute);
        kind = 2;
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    private Iterable<String> values;

    // The unused marker parameter keeps this overload distinct from the Iterable<Integer> one after erasure.
    public ServiceRequest(IConnection service, String key, Iterable<String> values, boolean marker) {
        super(StringDecoder.decode(new byte[]{}), service);
        kind = 3;
        this.key = key;
        this.values = values;
    }

    public ServiceRequest(CredentialsByHostClient server, String key, Iterable<String> values, boolean marker) {
        super(StringDecoder.decode(new byte[]{}), server);
        kind = 3;
        this.key = key;
        this.values = values;
    }

    public ServiceRequest(CancelableOperation execute, String key, Iterable<String> values, boolean marker) {
        super(StringDecoder.decode(new byte[]{}), execute);
        kind = 3;
        this.key = key;
        this.values = values;
    }

    /**
     * Used only by kind 4; start and length are used only by kind 5.
     */
    private int count;
    private int start;
    private int length;

    /**
     * Kind 4: count and key go to an IntListAttribute.
     */
    public ServiceRequest(IConnection service, String key, int count) {
        super(StringDecoder.decode(new byte[]{}), service);
        kind = 4;
        this.key = key;
        this.count = count;
    }

    public ServiceRequest(CredentialsByHostClient server, String key, int count) {
        super(StringDecoder.decode(new byte[]{}), server);
        kind = 4;
        this.key = key;
        this.count = count;
    }

    public ServiceRequest(CancelableOperation execute, String key, int count) {
        super(StringDecoder.decode(new byte[]{}), execute);
        kind = 4;
        this.key = key;
        this.count = count;
    }

    /**
     * Kind 5: start, length and key go to an IntListAttribute.
     */
    public ServiceRequest(IConnection service, String key, int start, int length) {
        super(StringDecoder.decode(new byte[]{}), service);
        kind = 5;
        this.key = key;
        this.start = start;
        this.length = length;
    }

    public ServiceRequest(CredentialsByHostClient server, String key, int start, int length) {
        super(StringDecoder.decode(new byte[]{}), server);
        kind = 5;
        this.key = key;
        this.start = start;
        this.length = length;
    }

    public ServiceRequest(CancelableOperation execute, String key, int start, int length) {
        super(StringDecoder.decode(new byte[]{}), execute);
        kind = 5;
        this.key = key;
        this.start = start;
        this.length = length;
    }

    private Iterable<Integer> indexes;

    // The unused marker parameter keeps this overload distinct from the Iterable<String> one after erasure.
    public ServiceRequest(IConnection service, String key, Iterable<Integer> indexes, int marker) {
        super(StringDecoder.decode(new byte[]{}), service);
        kind = 6;
        this.key = key;
        this.indexes = indexes;
    }

    public ServiceRequest(CredentialsByHostClient server, String key, Iterable<Integer> indexes, int marker) {
        super(StringDecoder.decode(new byte[]{}), server);
        kind = 6;
        this.key = key;
        this.indexes = indexes;
    }

    public ServiceRequest(CancelableOperation execute, String key, Iterable<Integer> indexes, int marker) {
        super(StringDecoder.decode(new byte[]{}), execute);
        kind = 6;
        this.key = key;
        this.indexes = indexes;
    }

    @Override
    void prepare() {
        ServerCommand request = null;
        // Kind 0 reaches default and throws AsposeArgumentOutOfRangeException, so an instance made
        // through a named constructor fails if this prepare runs for it.
        switch (kind) {
            case 1:
                request = new ImapSearchCommand2(this, value, key);
                break;
            case 2:
                request = new ImapSearchCommand2(this, firstValue, secondValue, key);
                break;
            case 3:
                request = new ImapSearchCommand2(this, values, key);
                break;
            case 4:
                request = new IntListAttribute(this, count, key);
                break;
            case 5:
                request = new IntListAttribute(this, start, length, key);
                break;
            case 6:
                request = new IntListAttribute(this, indexes, key);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(kind));
        }

        // The command runs before its result is read; otherwise there would be nothing to complete
        // with.
        request.execute();

        // Bits.as yields null for kinds 4 to 6, whose command is an IntListAttribute, so those
        // complete with its value and kinds 1 to 3 with the search result.
        ImapSearchCommand2 search = Bits.as(request, ImapSearchCommand2.class);
        complete(search != null ? search.getResult() : ((IntListAttribute) request).getValue());
    }
}
