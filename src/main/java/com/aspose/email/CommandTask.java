package com.aspose.email;

class CommandTask extends ServiceRequest
{
    /**
     * Initializes a new instance of <see cref="CommandTask" /> class.
     */
    public CommandTask(IConnection connection, String name, String value, int code)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.name = name;
        this.value = value;
        this.code = code;
    }

    /**
     * Initializes a new instance of <see cref="CommandTask" /> class.
     */
    public CommandTask(CredentialsByHostClient client, String name, String value, int code)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.name = name;
        this.value = value;
        this.code = code;
    }

    private final String name;
    private final String value;
    private final int code;

    /**
     * Runs the reply code command and stores its result.
     */
    @Override
    void prepare()
    {
        ReplyCodeMessage command = new ReplyCodeMessage(this, name, value, code);
        command.execute();
        setResult(command.getQuotas());
    }
}
