package com.aspose.email;

/** Lists the messages of a folder (by sequence range) within a running operation. */
class ImapListMessagesCommand extends ServiceRequest
{
    private final String folderName;
    private final int startIndex;
    private final int endIndex;
    private final long uidFrom;
    private final boolean recursive;
    /**
     * folderName, the index range, uidFrom, recursive and fieldNames are all passed to the search
     * unchanged.
     */
    private final Iterable<String> fieldNames;

    /** folderName null lists the selected folder; endIndex -1 lists to the last message. */
    ImapListMessagesCommand(CancelableOperation parent, String folderName, int startIndex, int endIndex, long uidFrom,
            boolean recursive, Iterable<String> fieldNames)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.uidFrom = uidFrom;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
    }

    @Override
    void prepare()
    {
        // The whole listing is done by one search with the same arguments, and its result becomes
        // this request's result.
        ImapSearchCommand search = new ImapSearchCommand(this, folderName, startIndex, endIndex, uidFrom, recursive, fieldNames);
        search.execute();
        setResult(search.getResult());
    }
}
