/*
 * Runs a message query on a folder, selecting messages in one of six ways fixed by the
 * constructor: by token, user name and password, a set of names, one sequence number, a start and
 * end pair, or a list of sequence numbers. Each selection has overloads for IConnection and
 * CredentialsByHostClient (names also for CancelableOperation), and every constructor stores a
 * mode code that prepare switches on. prepare runs either one command, when the session reports
 * UID-plus enabled, or a query followed by a delete task, and stores the result through setResult.
 */
package com.aspose.email;

class MessageQueryTask extends ServiceRequest
{
    /**
     * Mode 1 keeps only the token; the credential, name and number fields stay at their defaults.
     */
    public MessageQueryTask(IConnection connection, String folderName, String token, boolean recursive)
    {
        super(StringDecoder.decode(new byte[] {}), connection);

        mode = 0x1;
        this.folderName = folderName;
        this.token = token;
        this.recursive = recursive;
    }

    public MessageQueryTask(CredentialsByHostClient client, String folderName, String token, boolean recursive)
    {
        super(StringDecoder.decode(new byte[] {}), client);

        mode = 0x1;
        this.folderName = folderName;
        this.token = token;
        this.recursive = recursive;
    }

    /**
     * Mode 2 keeps a user name and password, later passed to the examine command or the delete
     * task.
     */
    public MessageQueryTask(IConnection connection, String folderName, String username, String password, boolean recursive)
    {
        super(StringDecoder.decode(new byte[] {}), connection);

        mode = 0x2;
        this.folderName = folderName;
        this.userName = username;
        this.password = password;
        this.recursive = recursive;
    }

    public MessageQueryTask(CredentialsByHostClient client, String folderName, String username, String password, boolean recursive)
    {
        super(StringDecoder.decode(new byte[] {}), client);

        mode = 0x2;
        this.folderName = folderName;
        this.userName = username;
        this.password = password;
        this.recursive = recursive;
    }

    /**
     * Mode 3. The trailing boolean is never read; it keeps this signature apart from the mode 6
     * overload, because Iterable<String> and Iterable<Integer> erase to the same type.
     */
    public MessageQueryTask(IConnection connection, String folderName, Iterable<String> names, boolean recursive, boolean unused)
    {
        super(StringDecoder.decode(new byte[] {}), connection);

        mode = 0x3;
        this.folderName = folderName;
        this.names = names;
        this.recursive = recursive;
    }

    public MessageQueryTask(CredentialsByHostClient client, String folderName, Iterable<String> names, boolean recursive, boolean unused)
    {
        super(StringDecoder.decode(new byte[] {}), client);

        mode = 0x3;
        this.folderName = folderName;
        this.names = names;
        this.recursive = recursive;
    }

    /**
     * Same as mode 3, but the base request is bound to a CancelableOperation.
     */
    public MessageQueryTask(CancelableOperation context, String folderName, Iterable<String> names, boolean recursive,
                            boolean unused)
    {
        super(StringDecoder.decode(new byte[] {}), context);

        mode = 0x3;
        this.folderName = folderName;
        this.names = names;
        this.recursive = recursive;
    }

    /**
     * Mode 4 keeps one sequence number in index.
     */
    public MessageQueryTask(IConnection connection, String folderName, int sequenceNumber, boolean recursive)
    {
        super(StringDecoder.decode(new byte[] {}), connection);

        mode = 0x4;
        this.folderName = folderName;
        this.index = sequenceNumber;
        this.recursive = recursive;
    }

    public MessageQueryTask(CredentialsByHostClient client, String folderName, int sequenceNumber, boolean recursive)
    {
        super(StringDecoder.decode(new byte[] {}), client);

        mode = 0x4;
        this.folderName = folderName;
        this.index = sequenceNumber;
        this.recursive = recursive;
    }

    /**
     * Mode 5 keeps a start and an end number, always passed together to the command or task.
     */
    public MessageQueryTask(IConnection connection, String folderName, int start, int end, boolean recursive)
    {
        super(StringDecoder.decode(new byte[] {}), connection);

        mode = 0x5;
        this.folderName = folderName;
        this.start = start;
        this.end = end;
        this.recursive = recursive;
    }

    public MessageQueryTask(CredentialsByHostClient client, String folderName, int start, int end, boolean recursive)
    {
        super(StringDecoder.decode(new byte[] {}), client);

        mode = 0x5;
        this.folderName = folderName;
        this.start = start;
        this.end = end;
        this.recursive = recursive;
    }

    /**
     * Mode 6 keeps a list of sequence numbers; the int parameter is never read and only separates
     * this overload from mode 3.
     */
    public MessageQueryTask(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers, boolean
            recursive, int unused)
    {
        super(StringDecoder.decode(new byte[] {}), connection);

        mode = 0x6;
        this.folderName = folderName;
        this.ids = sequenceNumbers;
        this.recursive = recursive;
    }

    public MessageQueryTask(CredentialsByHostClient client, String folderName, Iterable<Integer> sequenceNumbers,
                            boolean recursive, int unused)
    {
        super(StringDecoder.decode(new byte[] {}), client);

        mode = 0x6;
        this.folderName = folderName;
        this.ids = sequenceNumbers;
        this.recursive = recursive;
    }

    /**
     * The session is cast to ImapSessionState, and a null UID-plus setting counts as disabled.
     * When it is enabled, modes 1 to 3 build an ImapExamineCommand and modes 4 to 6 a
     * UidFetchCommand, the result comes from whichever command ran, and recursive is not consulted
     * on this path.
     */
    @Override
    void prepare()
    {
        ServerCommand cmd = null;
        CancelableOperation query = null;
        CancelableOperation delete = null;
        ImapSessionState session_state = (ImapSessionState) getSession();

        if ((session_state.getSettings().getUidPlusEnabled() != null) && (session_state.getSettings().getUidPlusEnabled()))
        {
            switch (mode)
            {
                case 0x1: // Token
                {
                    cmd = new ImapExamineCommand(this, token, folderName);
                    break;
                }
                case 0x2: // Username,Password
                {
                    cmd = new ImapExamineCommand(this, userName, password, folderName);
                    break;
                }
                case 0x3: // Names
                {
                    cmd = new ImapExamineCommand(this, names, folderName);
                    break;
                }

                case 0x4: // index
                {
                    cmd = new UidFetchCommand(this, index, folderName);
                    break;
                }
                case 0x5: // indices
                {
                    cmd = new UidFetchCommand(this, start, end, folderName);
                    break;
                }
                case 0x6: // indexLst
                {
                    cmd = new UidFetchCommand(this, ids, folderName);
                    break;
                }

                default:
                {
                    // Any mode other than 1 to 6 throws; the constructors set only these six.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                                                                mode);
                }
            }

            cmd.run();

            // A null from Bits.asType means the command was the ImapExamineCommand, whose result
            // is used instead.
            UidFetchCommand realCommand = com.aspose.email.internal.util.Bits.asType(cmd, UidFetchCommand.class);

            setResult((realCommand != null) ? realCommand.getResponseValue() : ((ImapExamineCommand) cmd).getResult());

            return;
        }

        switch (mode)
        {
            case 0x1: // Token
            {
                query = new ServiceRequest(this, folderName, token);
                delete = new ImapDeleteMessagesTask(this, token, 0, recursive);
                break;
            }
            case 0x2: // Username,Password
            {
                query = new ServiceRequest(this, folderName, userName, password);
                delete = new ImapDeleteMessagesTask(this, userName, password, 0, recursive);
                break;
            }
            case 0x3: // Names
            {
                query = new ServiceRequest(this, folderName, names, true);
                delete = new ImapDeleteMessagesTask(this, names, 0, recursive, true);
                break;
            }

            case 0x4: // index
            {
                query = new ServiceRequest(this, folderName, index);
                delete = new ImapDeleteMessagesTask(this, index, 0, recursive);
                break;
            }
            case 0x5: // indices
            {
                query = new ServiceRequest(this, folderName, start, end);
                delete = new ImapDeleteMessagesTask(this, start, end, 0, recursive);
                break;
            }
            case 0x6: // indexLst
            {
                query = new ServiceRequest(this, folderName, ids, 0x1);
                delete = new ImapDeleteMessagesTask(this, ids, 0, recursive, 0x1);
                break;
            }

            default:
            {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
            }
        }

        // Without UID-plus the order is fixed: the query runs and its result is stored, and only
        // then does the delete task run with the same selection and the recursive flag.
        query.run();

        setResult(query.getResult());

        delete.run();

        return;
    }


    /**
     * Selection code from 1 to 6 set by the constructor; only the fields for that selection are
     * filled and the others keep their defaults.
     */
    private final int mode;

    private String token;
    private String userName;
    private String password;
    private Iterable<String> names;
    private int index;
    private int start;
    private int end;
    private Iterable<Integer> ids;

    private final String folderName;
    private final boolean recursive;
}
