/*
 * Service request that carries a name. When prepared, it builds a NamedRequest for that name and
 * executes it at once. The two constructors differ only in the service type they accept.
 */
package com.aspose.email;

class NamedConnectionTask
    extends ServiceRequest
{
    private final String name;

    public NamedConnectionTask(IConnection service, String name)
    {
        super(StringDecoder.decode(new byte[]{}), service);
        this.name = name;
    }

    public NamedConnectionTask(CredentialsByHostClient service, String name)
    {
        super(StringDecoder.decode(new byte[]{}), service);
        this.name = name;
    }

    @Override
    void prepare()
    {
        new NamedRequest(this, name).execute();
    }
}
