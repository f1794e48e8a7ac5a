/*
 * Runs an IMAP message query and returns an ImapMessageInfoCollection. prepare picks one mode from
 * the fields the chosen constructor set: a fetch by sequence number or UID sequence, the last N
 * messages, a MailQuery search, or every message of a folder with optional recursion into
 * subfolders. For a MailQuery, the query tree is serialized to records and compiled into IMAP
 * search terms for a UID search, and matchesQuery checks the fetched messages again on the client.
 * Every sub-command gets this request as parent and runs in turn, so all of them share one session
 * and its selected folder.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.RecordAttribute;
import com.aspose.email.internal.xml.RecordFilter;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.m.Cultures;
import com.aspose.email.internal.m.DateFormats;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class ImapSearchCommand extends ServiceRequest {
    protected String folderName;
    protected MailQuery query;
    /**
     * When above zero, caps the number of matching UIDs fetched, or asks for the last count
     * messages when there is no query. Zero means no cap.
     */
    protected int count;
    protected long uidFrom;
    protected int startIndex;
    protected int endIndex;
    protected boolean recursive;
    protected Iterable<String> fieldNames;
    /**
     * A positive sequenceNumber or a non-null uidSequence takes priority over every other mode in
     * prepare.
     */
    protected int sequenceNumber;
    protected String uidSequence;

    /**
     * Each constructor fills only the fields of one mode and leaves the rest at their defaults (0,
     * null, false). prepare relies on those defaults to pick the mode.
     */
    public ImapSearchCommand(IConnection connection, String uidSequence, long uidFrom, Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.uidFrom = uidFrom;
        this.uidSequence = uidSequence;
        this.fieldNames = fieldNames;
    }
    public ImapSearchCommand(CredentialsByHostClient client, String uidSequence, long uidFrom, Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.uidFrom = uidFrom;
        this.uidSequence = uidSequence;
        this.fieldNames = fieldNames;
    }

    public ImapSearchCommand(IConnection connection, int sequenceNumber, long uidFrom, Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.uidFrom = uidFrom;
        this.sequenceNumber = sequenceNumber;
        this.fieldNames = fieldNames;
    }
    public ImapSearchCommand(CredentialsByHostClient client, int sequenceNumber, long uidFrom, Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.uidFrom = uidFrom;
        this.sequenceNumber = sequenceNumber;
        this.fieldNames = fieldNames;
    }

    public ImapSearchCommand(IConnection connection, int count) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.count = count;
    }

    public ImapSearchCommand(CredentialsByHostClient client, int count) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.count = count;
    }

    public ImapSearchCommand(IConnection connection, String folderName, MailQuery query, int count, long uidFrom,
            Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = query;
        this.count = count;
        this.uidFrom = uidFrom;
        this.fieldNames = fieldNames;
    }
    
    public ImapSearchCommand(CredentialsByHostClient client, String folderName, MailQuery query, int count, long uidFrom,
            Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.query = query;
        this.count = count;
        this.uidFrom = uidFrom;
        this.fieldNames = fieldNames;
    }

    public ImapSearchCommand(IConnection connection, String folderName, int startIndex, int endIndex, long uidFrom,
            boolean recursive, Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.uidFrom = uidFrom;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
    }
    
    public ImapSearchCommand(CredentialsByHostClient client, String folderName, int startIndex, int endIndex, long uidFrom,
            boolean recursive, Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.uidFrom = uidFrom;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
    }

    public ImapSearchCommand(ServiceRequest baseRequest, String folderName, int startIndex, int endIndex, long uidFrom,
            boolean recursive, Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), baseRequest);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.uidFrom = uidFrom;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
    }

    /**
     * Forwarded to every ImapFetchCommand3 this class creates, through setIgnoreErrors.
     */
    private boolean bypassCache;

    final boolean getBypassCache() {
        return bypassCache;
    }

    final void setBypassCache(boolean value) {
        bypassCache = value;
    }

    @Override
    void prepare() {
        // The session state must be an ImapSessionState; the cast fails otherwise.
        ImapSessionState s = (ImapSessionState) getSessionState();

        String fn = this.folderName;

        if (fn == null)
            fn = "";

        // A null or blank folder name falls back to the selected folder, or to
        // ImapFolderInfo.IN_BOX when none is selected. The resolved name is written back to
        // folderName, which fetchLastMessages selects later. A non-blank name is kept untrimmed.
        if ("".equals(StringHelper.trim(fn))) {
            if (s.getSelectedFolder() != null) {
                this.folderName = s.getSelectedFolder().getName();
            } else {
                this.folderName = ImapFolderInfo.IN_BOX;
            }
        }

        // The checks run in this order, so a positive sequenceNumber wins even if uidSequence,
        // count or query are also set.
        if (this.sequenceNumber > 0) {
            ImapFetchCommand3 fetch = new ImapFetchCommand3(this, this.sequenceNumber, this.uidFrom, fieldNames);
            fetch.setIgnoreErrors(this.getBypassCache());
            fetch.execute();

            setResult(fetch.getMessageInfos());
        } else if (this.uidSequence != null) {
            ImapFetchCommand3 fetch = new ImapFetchCommand3(this, this.uidSequence, this.uidFrom, fieldNames);
            fetch.setIgnoreErrors(this.getBypassCache());
            fetch.execute();

            setResult(fetch.getMessageInfos());
        } else if (count > 0) {
            if (query != null) {
                setResult(fetchMatchingMessages(s, this.folderName, query, count, uidFrom, fieldNames));
            } else {
                // === Last <count> messages
                setResult(fetchLastMessages(s, count));
            }
        } else {
            if (query != null) {
                setResult(fetchMatchingMessages(s, this.folderName, query, count, uidFrom, fieldNames));
            } else {
                // === All messages of the folder
                ImapFolderInfo folder = new ImapFolderInfo(this.folderName);
                // The folder is assumed selectable, so collectFolderMessages tries to select and
                // fetch it. A failed select clears the flag again.
                folder.setSelectable(true);
                setResult(collectFolderMessages(s, folder, this.startIndex, this.endIndex, this.uidFrom, this.recursive,
                        fieldNames));
            }
        }
    }

    final ImapMessageInfoCollection fetchMatchingMessages(ImapSessionState state, String folderName, MailQuery query,
            int count, long uidFrom, Iterable<String> fieldNames) {
        // A null folder name becomes the selected folder's name, or a fixed default name when none
        // is selected. A blank name is kept as it is.
        if (folderName == null)
            folderName = (state.getSelectedFolder() != null ? state.getSelectedFolder().getName() : StringDecoder.decode(new byte[]{}));

        // === Select folder ===
        ImapSelectFolderCommand select = new ImapSelectFolderCommand(this, folderName);
        select.execute();

        // === Search ===

        SearchTerm[] terms = compileQuery(query);

        // The search runs in the folder just selected and returns the ids of matching messages. An
        // empty list returns an empty collection right away, without any fetch.
        ImapSearchUidCommand searchUid = new ImapSearchUidCommand(this, terms);
        searchUid.execute();
        List<Integer> uidList = searchUid.getMatchIds();

        // === No matching messages?

        if (uidList.size() == 0)
            return new ImapMessageInfoCollection();

        // === Take top N items ===
        // If the UID list is longer than requested, take only as many identifiers as needed.

        if (count > 0 && uidList.size() > count) {
            // Keeps the first count ids in the order the server returned them. For example, 120
            // matches with count 50 fetch only the first 50. A count of zero keeps all of them.
            Integer[] newIDs = new Integer[count];
            uidList.copyTo(0, newIDs, 0, count);
            uidList.clear();
            uidList.addRange(newIDs);
        }

        // === Get messages by UIDs ===

        ImapFetchCommand3 fetch = new ImapFetchCommand3(this, uidList, uidFrom, fieldNames, 1);
        // The fetch asks for the kept UIDs with the caller's uidFrom and fieldNames.
        fetch.setIgnoreErrors(getBypassCache());
        fetch.execute();

        // Each fetched message is tested again against the whole query by matchesQuery and kept
        // only if it passes. The result can therefore hold fewer messages than count, even when
        // more matches exist on the server beyond the truncated list.
        ImapMessageInfoCollection filteredInfos = new ImapMessageInfoCollection();
        for (ImapMessageInfo info : fetch.getMessageInfos()) {
            if (matchesQuery(info, query))
                filteredInfos.add(info);
        }

        // === Done ===

        return filteredInfos;
    }

    final ImapMessageInfoCollection collectFolderMessages(ImapSessionState state, ImapFolderInfo folder,
            int startIndex, int endIndex, long uidFrom, boolean recursive, Iterable<String> fieldNames) {
        // Collects messages in startIndex..endIndex of a folder and, when recursive, of its
        // subfolders. A null or blank folder resolves to the selected folder. When none is
        // selected it becomes an unselectable placeholder, and nothing is fetched from the
        // placeholder itself.
        String folderName = folder == null ? null : folder.getName();
        if (folderName == null)
            folderName = "";

        if (folder == null || "".equals(StringHelper.trim(folderName))) {
            if (state.getSelectedFolder() == null) {
                folder = new ImapFolderInfo("");
                folder.setSelectable(false);
            } else {
                folder = state.getSelectedFolder();
            }
        }

        ImapMessageInfoCollection collection = new ImapMessageInfoCollection();

        if (folder.getSelectable()) {
            try {
                // === Select folder ======
                ImapSelectFolderCommand select = new ImapSelectFolderCommand(this, folder.getName());
                select.execute();

            } catch (AsposeException ae) {
                // A folder that cannot be selected is marked unselectable. Its own fetch is
                // skipped, but recursion into its children still happens.
                folder.setSelectable(false);
            }

            if (folder.getSelectable()) {
                // === Retreive messages in the folder ==-

                ImapFetchCommand3 fetch = new ImapFetchCommand3(this, startIndex, endIndex, uidFrom, fieldNames);
                fetch.setIgnoreErrors(getBypassCache());
                fetch.execute();

                // Replaces the empty collection, so the folder's own messages come first and
                // children's messages are appended after them.
                collection = fetch.getMessageInfos();
            }
        }

        if (recursive) {
            // The first list argument is empty when a folder is selected and this folder could be
            // selected, and "/" otherwise.
            String parf;
            if (state.getSelectedFolder() != null && folder.getSelectable()) {
                parf = "";
            } else {
                parf = "/";
            }

            // Go recursively
            String wildCard;
            // The pattern lists one level of children. For "INBOX" it is "INBOX/%", and for the
            // root "/" it is "/%" rather than "//%".
            if ("/".equals(folder.getName()))
                wildCard = StringHelper.concat(new String[] { folder.getName(), "%" });
            else
                wildCard = StringHelper.concat(new String[] { folder.getName(), "/%" });

            ImapListFoldersCommand listFolders = new ImapListFoldersCommand(this, parf, wildCard);
            listFolders.execute();
            // Each child is collected with range 1 to -1 and uidFrom 0, the whole-folder range
            // fetchLastMessages also uses, not the caller's values. The same recursive flag is
            // passed on, so deeper levels are reached by the recursion itself, and children are
            // appended in listing order.
            for (Iterator it = listFolders.getFolderInfos().iterator(); it.hasNext();) {
                for (ImapMessageInfo in : collectFolderMessages(state, (ImapFolderInfo) it.next(), 1, -1, 0, recursive,
                        fieldNames)) {
                    collection.add(in);
                }
            }

            // === Restore selected folder ==-

            if (folder.getSelectable()) {
                // Recursion selected the children, so this folder is selected again to leave the
                // session on the folder the caller asked for. Unselectable folders are not
                // restored.
                ImapSelectFolderCommand select = new ImapSelectFolderCommand(this, folder.getName());
                select.execute();
            }
        }

        // === Done ==-

        return collection;
    }

    /**
     * Returns the last count messages of folderName, which prepare resolved. It reads the message
     * total through STATUS and fetches the tail range. If fewer messages come back than asked, it
     * asks STATUS again and fetches indexes past the old total until enough have arrived, or until
     * the folder holds no more than count.
     */
    final ImapMessageInfoCollection fetchLastMessages(ImapSessionState state, int count) {
        // Counts below 1 are rejected; prepare only calls this with a positive count.
        if (count < 1)
            throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        // === Select the folder chosen in prepare
        new ImapSelectFolderCommand(this, folderName).execute();

        // === Get number of messages in the folder, take only last <count> identifiers
        // (or all if not enough);

        ImapStatusCommand status = new ImapStatusCommand(this, state.getSelectedFolder().getName());
        status.execute();
        int totalMessageCount = status.getFolderInfo().getTotalMessageCount();
        // For example, count 10 in a folder of 8 messages fetches the whole folder through the
        // selected folder.
        if (count >= totalMessageCount) {
            // Pull all messages if there are not enough to take last N.

            return collectFolderMessages(state, null, 1, -1, 0, false, null);
        } else {
            // For example, a total of 100 with count 10 fetches indexes 91 to 100 of the selected
            // folder.
            ImapMessageInfoCollection collection = collectFolderMessages(state, null,
                    totalMessageCount - count + 1, totalMessageCount, 0, false, null);
            // === If not enough messages, get a little bit more(still get last messages);

            int lackingMessageCount = count - collection.size();
            while (lackingMessageCount > 0) {
                // === Get number of messages in the folder again

                status = new ImapStatusCommand(this, state.getSelectedFolder().getName());
                status.execute();
                if (count >= status.getFolderInfo().getTotalMessageCount()) {
                    // Pull all messages if there are not enough to take last N.

                    return collectFolderMessages(state, null, 1, -1, 0, false, null);
                }

                // === Pull additional messages ===

                int nextIndex = totalMessageCount + 1;
                // Continuing the example, the next range is 101 to 103, past the total seen
                // before. totalMessageCount moves up, so a further round would start after 103.
                totalMessageCount += lackingMessageCount;
                ImapMessageInfoCollection moreMessages = collectFolderMessages(state, null,
                        nextIndex, totalMessageCount, 0, false, null);
                for (int i = 0; i < moreMessages.size(); i++) {
                    collection.add(moreMessages.get_Item(i));
                }

                // The shortfall shrinks by what arrived, and the loop ends once it reaches zero or
                // below.
                lackingMessageCount -= moreMessages.size();
            }

            return collection;
        }
    }

    /**
     * Serializes the query into an in-memory record document and turns its rule tree into a list
     * of search terms. A plain SearchTerm collects command text. A LiteralSearchTerm holds the
     * encoded bytes of a value whose byte count was written into the term before it.
     */
    final SearchTerm[] compileQuery(MailQuery value) {
        // Builds the sequence of IMAP search terms for the mail query.

        String ruleKeywordList = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[] { QueryRuleNames.ROOT, QueryRuleNames.RULE });

        // === Format MQ ==-

        RecordReader mqReader = new RecordReader();
        MemoryStream mqStream = new MemoryStream();
        try {
            // The root element wraps whatever populate writes. The output is read back from the
            // start of the same stream, and the stream is disposed in finally even if populate
            // throws.
            RecordWriter mqWriter = RecordWriter.create(mqStream);

            mqWriter.writeStartElement(QueryRuleNames.ROOT);

            value.populate(mqWriter);

            mqWriter.writeEndElement();
            mqWriter.flush();

            mqStream.seek(0, 0);
            mqReader.load(mqStream);

            mqWriter.close();

        } finally {
            if (mqStream != null) {
                mqStream.dispose();
            }
        }

        // === Parse rule block ==-

        List<SearchTerm> re = new List<SearchTerm>();
        StringEncoder charset = null;
        // Root attributes are scanned for the keyword at index 0, whose value names the charset.
        // Without that attribute, charset stays null and text values are not encoded here.
        for (RecordFilter e : mqReader.getDocumentElement().getAttributes()) {
            switch (searchKeywords.indexOf(StringHelper.toUpperInvariant(e.getName()))) {
                case 0:
                    charset = EncodingFactory.getEncoding(e.getValue());
                    break;
            }
        }

        // Rules start at the node selected by a path formatted from ROOT and RULE. appendCriteria
        // throws if that node is missing.
        appendCriteria(mqReader.selectSingleNode(ruleKeywordList), re, charset);

        // At least one term must exist here. appendCriteria adds one for any group or field node,
        // and the last term's trailing separator spaces are then cut.
        TextBuilder sb = re.get_Item(re.size() - 1).getBuffer();

        // trim end

        while (sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ')
            sb.remove(sb.length() - 1, 1);

        // The terms keep the order in which they were pushed, so text and literals alternate as
        // appendCriterion produced them.
        return (SearchTerm[]) re.toArray(new SearchTerm[0]);
    }

    /**
     * Walks one node of the rule tree and writes into the last term. A group opens a parenthesis,
     * recurses into its children and closes with ") ". A field rule is written by appendCriterion,
     * followed by one space. For an AND group with rules A and B, the term gains "(A B) ", because
     * the space after B is trimmed before the closing parenthesis.
     */
    private void appendCriteria(RecordFilter node, List<SearchTerm> terms, StringEncoder charset) {
        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (node.getAttributes() == null) {
            // corrupted, skip.
            return;
        }
        if (node.getAttributes().get_Item(QueryRuleNames.GROUP) != null) {
            // === Logical criteria group

            SearchTerm lastTerm = null;
            // A group that comes first creates the first term, so the opening parenthesis has a
            // buffer to go into.
            if (terms.size() == 0) {
                lastTerm = new SearchTerm();
                terms.addItem(lastTerm);
            } else {
                lastTerm = terms.get_Item(terms.size() - 1);
            }

            String mg = node.getAttributes().get_Item(QueryRuleNames.GROUP).getValue();

            lastTerm.getBuffer().append("(");

            // Only the two group values tested here recurse into children. Any other value leaves
            // just the parentheses.
            if (QueryRuleNames.AND_GROUP.equals(mg)) {
                // All conditions

                for (Iterator it = node.getChildNodes().iterator(); it.hasNext();) {
                    appendCriteria((RecordFilter) it.next(), terms, charset);
                }
            }

            // Children may have pushed new terms, such as a literal and the term after it, so the
            // last term is looked up again before more text is added.
            lastTerm = terms.get_Item(terms.size() - 1);

            if ("".equals(mg)) {
                // Any condition

                lastTerm.getBuffer().append(StringDecoder.decode(new byte[]{}));

                // For this group value a leading keyword is written before the children are
                // appended.
                for (Iterator it = node.getChildNodes().iterator(); it.hasNext();) {
                    appendCriteria((RecordFilter) it.next(), terms, charset);
                }
            }

            // trim end

            TextBuilder sb = terms.get_Item(terms.size() - 1).getBuffer();
            // Cuts the spaces left by the last child so the closing parenthesis sits right after
            // it.
            while (sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ')
                sb.remove(sb.length() - 1, 1);

            sb.append(") ");
        } else if (node.getAttributes().get_Item(QueryRuleNames.FIELD) != null) {
            // === Field name

            appendCriterion(node, terms, charset);

            // Separates this criterion from the next one; the trailing space is trimmed later by
            // the enclosing group or compileQuery.
            if (terms.size() > 0)
                terms.get_Item(terms.size() - 1).getBuffer().append(" ");
        }
    }

    /**
     * Writes one field rule into the current term. A missing FIELD, OPERATOR or VALUE attribute
     * throws. The field's index in searchKeywords picks the search form. Unsupported fields or
     * operators throw AsposeNotSupportedException, except for the flag and boolean fields, whose
     * rules with operators other than "=" write nothing.
     */
    private void appendCriterion(RecordFilter rule, List<SearchTerm> terms, StringEncoder charset) {
        // === Verify arguments ==-

        if (rule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (rule.getAttributes() == null) {
            // corrupted, skip.
            return;
        } else if (rule.getAttributes().get_Item(QueryRuleNames.FIELD) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // === Choose command ==

        String f_name = rule.getAttributes().get_Item(QueryRuleNames.FIELD).getValue();

        if (rule.getAttributes().get_Item(QueryRuleNames.OPERATOR) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String msc_oper = rule.getAttributes().get_Item(QueryRuleNames.OPERATOR).getValue();

        if (rule.getAttributes().get_Item(QueryRuleNames.VALUE) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String f_value = rule.getAttributes().get_Item(QueryRuleNames.VALUE).getValue();

        SearchTerm term = null;

        // push new term ==-

        if (terms.size() > 0) {
            // Text after a literal must go into a fresh term, so a LiteralSearchTerm at the end is
            // never appended to.
            term = terms.get_Item(terms.size() - 1);

            // === Literal term? Start a new one ===

            if (Bits.isInstance(term, LiteralSearchTerm.class)) {
                term = new SearchTerm();
                terms.addItem(term);
            }
        } else {
            term = new SearchTerm();
            terms.addItem(term);
        }

        if (StringHelper.isNullOrEmpty(f_name) || StringHelper.isNullOrEmpty(msc_oper))
            return;

        // If the name or operator is empty, the method returned just above and wrote nothing, but
        // any term pushed before that check stays in the list.
        TextBuilder sb = null;

        // Names not found in searchKeywords reach the default branch.
        switch (searchKeywords.indexOf(f_name)) {
            case 20:
            case 21:
                // === Generic field ==-

                sb = term.getBuffer();
                // Fields 20 and 21 are written with the name as given and the raw value, for any
                // operator.
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { f_name, f_value });
                return;

            // Text fields 1 to 7 accept only operators 23 and 24, which compareString evaluates as
            // a substring match and its negation.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // === Text fields ==-

                byte[] big5Value = null;

                // With a charset, the term takes that encoding and the value is encoded into
                // big5Value. The term's encoding then decides whether the value is sent as a
                // literal or written inline.
                if (charset != null) {
                    term.setEncoding(charset);

                    // === Encode the value in the term's charset

                    if (term.getEncoding() != null)
                        big5Value = term.getEncoding().getBytes(f_value);
                }

                switch (searchKeywords.indexOf(msc_oper)) {
                    case 23:

                        if (term.getEncoding() != null) {
                            // === Add literally === ===

                            sb = term.getBuffer();
                            // The literal form writes the upper-cased field name and the byte
                            // count into this term, then pushes a LiteralSearchTerm with the
                            // bytes. The next criterion therefore starts a new term.
                            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringHelper.toUpperInvariant(f_name),
                                    com.aspose.email.internal.util.Bits.box(big5Value.length) });

                            terms.addItem(new LiteralSearchTerm(big5Value, term.getEncoding()));
                        } else {
                            // === Add as string parameter ===

                            sb = term.getBuffer();
                            sb.appendFormat(StringDecoder.decode(new byte[]{}),
                                    new Object[] { StringHelper.toUpperInvariant(f_name), f_value });
                        }

                        break;
                    case 24:

                        if (term.getEncoding() != null) {
                            // === Add literally === ===

                            sb = term.getBuffer();
                            // Same literal form as above, with ImapStringConstants.NOT among the
                            // format arguments.
                            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { ImapStringConstants.NOT,
                                    StringHelper.toUpperInvariant(f_name),
                                    com.aspose.email.internal.util.Bits.box(big5Value.length) });

                            terms.addItem(new LiteralSearchTerm(big5Value, term.getEncoding()));
                        } else {
                            // === Add as string parameter ===

                            sb = term.getBuffer();
                            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringHelper.toUpperInvariant(f_name),
                                    f_value, ImapStringConstants.NOT });
                        }

                        break;
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { msc_oper }));
                }

                return;

            case 8:
            case 9:
                // === Date/time fields ==-

                // === Parse argument ===

                boolean hasTime = f_value.length() > 12;

                // A value that does not parse with the invariant format throws here. A value
                // longer than 12 characters counts as carrying a time. One date field uses the
                // plain keywords and the other the prefixed ones, chosen by comparing the field
                // name with a fixed name.
                DateTime dateValue = DateTime.parse(f_value, DateFormats.getInvariantFormat()).Clone();

                String fullDateString = dateValue.toString(StringDecoder.decode(new byte[]{}), Cultures.getCulture(StringDecoder.decode(new byte[]{})));

                // === Append query string === ===

                switch (searchKeywords.indexOf(msc_oper)) {
                    // For "=", the formatted date is written with the DATE_PREFIX or without it,
                    // depending on the field.
                    case 25 /* EQ */:
                        sb = term.getBuffer();
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { fullDateString,
                                StringDecoder.decode(new byte[]{}).equals(f_name) ? "" : ImapStringConstants.DATE_PREFIX });
                        break;

                    case 26 /* NE */:
                        // === Only without a time part

                        if (!hasTime) {
                            // For "!=", nothing is written when the value has a time. The server
                            // search is then not narrowed by this rule, and only matchesQuery
                            // applies it.
                            sb = term.getBuffer();
                            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { fullDateString, ImapStringConstants.NOT,
                                    StringDecoder.decode(new byte[]{}).equals(f_name) ? "" : ImapStringConstants.DATE_PREFIX });
                        }
                        break;

                    case 27 /* LT */:
                        // For "<", a value with a time moves to the next day, so a time on day D
                        // searches before D+1 and keeps messages of day D itself. A date-only
                        // value searches before D.
                        if (hasTime) {
                            dateValue = dateValue.addDays(1);
                            fullDateString = dateValue.toString(StringDecoder.decode(new byte[]{}), Cultures.getCulture(StringDecoder.decode(new byte[]{})));
                        }

                        sb = term.getBuffer();
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { fullDateString,
                                StringDecoder.decode(new byte[]{}).equals(f_name) ? ImapStringConstants.BEFORE : ImapStringConstants.PREFIXED_BEFORE });

                        break;
                    case 28 /* LE */:
                        // === Before the next day

                        dateValue = dateValue.addDays(1);
                        // For "<=", the date always moves to the next day, so "<= D" searches
                        // before D+1.
                        String dateShort = dateValue.toString(StringDecoder.decode(new byte[]{}), Cultures.getCulture(StringDecoder.decode(new byte[]{})));

                        sb = term.getBuffer();
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { dateShort,
                                (StringDecoder.decode(new byte[]{}).equals(f_name) ? ImapStringConstants.BEFORE : ImapStringConstants.PREFIXED_BEFORE) });

                        break;
                    // For ">=", the search is since D, with or without a time.
                    case 29 /* GE */:
                        sb = term.getBuffer();
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { fullDateString,
                                StringDecoder.decode(new byte[]{}).equals(f_name) ? ImapStringConstants.SINCE : ImapStringConstants.PREFIXED_SINCE });

                        break;

                    case 30 /* GT */:
                        // === Since the next day for a date without time
                        if (!hasTime) {
                            // For ">", a date-only value searches since D+1, which drops day D. A
                            // value with a time keeps D, so messages later on that day are still
                            // found.
                            dateValue = dateValue.addDays(1);
                            fullDateString = dateValue.toString(StringDecoder.decode(new byte[]{}), Cultures.getCulture(StringDecoder.decode(new byte[]{})));
                        }

                        sb = term.getBuffer();
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { fullDateString,
                                StringDecoder.decode(new byte[]{}).equals(f_name) ? ImapStringConstants.SINCE : ImapStringConstants.PREFIXED_SINCE });

                        break;
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { msc_oper }));
                }
                return;

            // Field 18 uses one format for "=" and another for any other operator.
            case 18:
                sb = term.getBuffer();

                sb.appendFormat("=".equals(msc_oper) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}),
                        new Object[] { StringHelper.toUpperInvariant(f_name), f_value });
                break;

            case 15:
            case 16:
            case 17:
                // Fields 15 to 17 handle only "=". The upper-cased name is written alone when the
                // value equals a fixed string, and is combined with NOT otherwise. Other operators
                // break out and write nothing.
                if ("=".equals(msc_oper)) {
                    sb = term.getBuffer();
                    sb.append(StringDecoder.decode(new byte[]{}).equals(f_value) ? StringHelper.toUpperInvariant(f_name) :
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { StringHelper.toUpperInvariant(f_name), ImapStringConstants.NOT }));
                    return;
                }
                break;

            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // === Boolean fields ==-

                if ("=".equals(msc_oper)) {
                    // Boolean fields 10 to 14 also handle only "=", choosing between two formats
                    // by the value. Other operators write nothing.
                    sb = term.getBuffer();
                    sb.appendFormat(StringDecoder.decode(new byte[]{}).equals(f_value) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}),
                        new Object[] { StringHelper.toUpperInvariant(f_name) });
                    return;
                }
                break;

            case 19:
                // Field 19 adds no text; its value becomes the term's name.
                term.setName(f_value);
                break;

            case 22:
                // Field 22 supports only "<" and ">", written with SMALLER and LARGER. Any other
                // operator throws.
                switch (searchKeywords.indexOf(msc_oper)) {
                    case 27 /* LT */:
                        sb = term.getBuffer();
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { f_value, ImapStringConstants.SMALLER });
                        return;

                    case 30 /* GT */:
                        sb = term.getBuffer();
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { f_value, ImapStringConstants.LARGER });
                        return;
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { msc_oper }));
                }

            default:
                // A name with the prefix tested here is split on ':', and the second piece is used
                // as the header name, so "A:B" gives "B". Only "=" is supported for it.
                if (StringHelper.startsWith(f_name, StringDecoder.decode(new byte[]{})) && "=".equals(msc_oper)) {
                        // === Header field ==-

                        sb = term.getBuffer();

                        String[] splitA = StringHelper.split(f_name, ':');
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { splitA[1], f_value, ImapStringConstants.HEADER });
                        return;
                    }
                else if (StringHelper.startsWithComparison(f_name, "", Encodings.getIgnoreCaseComparison()) && "=".equals(msc_oper)) {
                        sb = term.getBuffer();
                        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { f_name, f_value });
                        return;
                    }
                // Any other field name, and any header-style name with an operator other than "=",
                // is not supported.
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { f_name }));
        }
    }

    // === Response matching ===

    protected final boolean matchesQuery(ImapMessageInfo item, MailQuery value) {
        // === validate ==-

        if (item == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        // Builds the same record document as compileQuery, so the query is serialized again for
        // every message checked. The rule tree is then evaluated against this one message instead
        // of being turned into search terms.
        String ruleKeywordList = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[] { QueryRuleNames.ROOT, QueryRuleNames.RULE });

        // === Format MQ ==-

        RecordReader mqReader = new RecordReader();
        MemoryStream mqStream = new MemoryStream();
        try {
            RecordWriter mqWriter = RecordWriter.create(mqStream);

            mqWriter.writeStartElement(QueryRuleNames.ROOT);

            value.populate(mqWriter);

            mqWriter.writeEndElement();
            mqWriter.flush();

            mqStream.seek(0, 0);
            mqReader.load(mqStream);

            mqWriter.close();

        } finally {
            if (mqStream != null) {
                mqStream.dispose();
            }
        }

        // === Parse MQ rule ===

        return matchesNode(item, mqReader.selectSingleNode(ruleKeywordList));
    }

    /**
     * Returns false for a node without attributes, or with neither a group nor a field attribute.
     */
    private boolean matchesNode(ImapMessageInfo item, RecordFilter node) {
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (node.getAttributes() == null) {
            // corrupted, skip.
            return false;
        }
        if (node.getAttributes().get_Item(QueryRuleNames.GROUP) != null) {
            // === Logical criteria group ===

            String mg = node.getAttributes().get_Item(QueryRuleNames.GROUP).getValue();

            boolean rc = false;
            // Group index 31 needs every child to match and stops at the first miss. Index 32
            // needs one match and stops at the first hit. An index-31 group with no children gives
            // false, and so does any other group value.
            switch (searchKeywords.indexOf(mg)) {
                case 31:
                    // === All conditions ===

                    rc = false;
                    for (Iterator it = node.getChildNodes().iterator(); it.hasNext();) {
                        rc = matchesNode(item, (RecordFilter) it.next());
                        if (!rc)
                            break;
                    }
                    break;

                case 32:
                    // === Any condition ===

                    rc = false;
                    for (Iterator it = node.getChildNodes().iterator(); it.hasNext();) {
                        rc = matchesNode(item, (RecordFilter) it.next());
                        if (rc)
                            break;
                    }
                    break;
            }

            return rc;
        } else if (node.getAttributes().get_Item(QueryRuleNames.FIELD) != null) {
            // === Field name ===

            return matchesCriterion(item, node);
        }

        return false;
    }

    private boolean matchesCriterion(ImapMessageInfo item, RecordFilter rule) {
        // === Verify arguments ===

        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (rule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (rule.getAttributes() == null) {
            // corrupted, skip.
            return false;
        }

        // Comparisons ignore case unless the rule's IGNORE_CASE attribute sets the flag to false
        // through BooleanParser.tryParse.
        boolean ignoreCase = true;

        // === Check op flags. ==-

        if (rule.getAttributes().get_Item(QueryRuleNames.IGNORE_CASE) != null) {
            boolean few = ignoreCase;
            boolean[] flagOnly = {few};
            BooleanParser.tryParse(rule.getAttributes().get_Item(QueryRuleNames.IGNORE_CASE).getValue(), flagOnly);
            ignoreCase = flagOnly[0];
        }

        // === Choose command ==-

        if (rule.getAttributes().get_Item(QueryRuleNames.FIELD) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String f_name = rule.getAttributes().get_Item(QueryRuleNames.FIELD).getValue();

        if (rule.getAttributes().get_Item(QueryRuleNames.OPERATOR) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String msc_oper = rule.getAttributes().get_Item(QueryRuleNames.OPERATOR).getValue();

        if (rule.getAttributes().get_Item(QueryRuleNames.VALUE) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String f_value = rule.getAttributes().get_Item(QueryRuleNames.VALUE).getValue();

        if (StringHelper.isNullOrEmpty(f_name) || StringHelper.isNullOrEmpty(msc_oper))
            return false;

        // Only fields 1, 5, 6 and 7 (To, CC, From and Subject) and the two date fields are
        // compared here. The address fields are compared through their toString text.
        switch (searchKeywords.indexOf(f_name)) {
            case 1:
                return compareString(item.getTo().toString(), msc_oper, f_value, ignoreCase);

            case 5:
                return compareString(item.getCC().toString(), msc_oper, f_value, ignoreCase);

            case 6:
                return compareString(item.getFrom().toString(), msc_oper, f_value, ignoreCase);

            case 7:
                return compareString(item.getSubject(), msc_oper, f_value, ignoreCase);

            case 8:
            case 9:
                DateTime rule_dateTime = DateTime.parse(f_value, DateFormats
                        .getInvariantFormat()).Clone();

                // One date field is checked against the internal date and the other against the
                // sent date, chosen by the field name.
                DateTime msg_date = (StringDecoder.decode(new byte[]{}).equals(f_name) ? item.getInternalDate() : item.getSentDate()).Clone();

                // Uses the same more-than-12-characters rule as appendCriterion to decide whether
                // the time of day takes part.
                int hasTime = f_value.length() > 12 ? 1 : 0;

                return compareDate(msg_date.Clone(), msc_oper, rule_dateTime.Clone(), hasTime);

            default:
                // Other fields, including text fields 2 to 4 that compileQuery does search, count
                // as a match when case is ignored, so the message the server returned is kept.
                // With case-sensitive rules they throw.
                if (!ignoreCase) {
                    throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { f_name }));
                }

                break;
        }

        return true;
    }

    /**
     * Operator 23 tests that value occurs in left, 24 that it does not, 25 and 26 equality and
     * inequality, 33 an empty left value and 34 a non-empty one. A null left value is read as
     * empty; ignoreCase selects case-insensitive or ordinal comparison.
     */
    private boolean compareString(String left, String instr, String value, boolean ignoreCase) {
        switch (searchKeywords.indexOf(instr)) {
            case 23:
            {
                String l = (left == null ? "" : left);
                String r = (left == null ? "" : left);
                return (ignoreCase ? StringHelper.indexOfWithComparison(l, value, Encodings.getIgnoreCaseComparison()) != -1
                        : StringHelper.indexOf(r, value) != -1);
            }
            case 24:
            {
                String l = (left == null ? "" : left);
                String r = (left == null ? "" : left);
                return (ignoreCase ? StringHelper.indexOfWithComparison(l, value, Encodings.getIgnoreCaseComparison()) == -1
                        : StringHelper.indexOf(r, value) == -1);
            }
            case 25 /* EQ */:
            {
                String l = (left == null ? "" : left);
                String r = (left == null ? "" : left);
                return (ignoreCase ? StringHelper.equalsWithComparison(l, value, Encodings.getIgnoreCaseComparison())
                        : StringHelper.equalsOrdinal(r, value));
            }
            case 26 /* NE */:
            {
                String l = (left == null ? "" : left);
                String r = (left == null ? "" : left);
                return !(ignoreCase ? StringHelper.equalsWithComparison(l, value, Encodings.getIgnoreCaseComparison())
                        : StringHelper.equalsOrdinal(r, value));
            }
            case 33:
                return StringHelper.isNullOrEmpty(left);

            case 34:
                return !(StringHelper.isNullOrEmpty(left));

            default:
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { instr }));
        }
    }

    private boolean compareDate(DateTime left, String instr, DateTime value, int hasTime) {
        // Without a time, both sides are cut to the date. With one, seconds are dropped, so
        // 10:15:42 equals 10:15:05 and the comparison works to the minute.
        if (hasTime == 0) {
            // compare dates only
            left = left.getDate().Clone();
            value = value.getDate().Clone();
        } else {
            // compare up to minutes
            left = new DateTime(left.getYear(), left.getMonth(), left.getDay(), left.getHour(), left.getMinute(), 0);

            value = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(),
                    0);
        }

        if (StringHelper.isNullOrEmpty(instr)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        switch (searchKeywords.indexOf(instr)) {
            case 25 /* EQ */:
                return DateTime.op_Equality(left, value);

            case 26 /* NE */:
                return DateTime.op_Inequality(left, value);

            case 27 /* LT */:
                return DateTime.op_LessThan(left, value);

            case 28 /* LE */:
                return DateTime.op_LessThanOrEqual(left, value);

            case 29 /* GE */:
                return DateTime.op_GreaterThanOrEqual(left, value);

            case 30 /* GT */:
                return DateTime.op_GreaterThan(left, value);
            default:
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { instr }));
        }
    }

    /**
     * Positions in this set drive every switch in the class. Entries 25 to 30 hold "=", "!=", "<",
     * "<=", ">=" and ">", matching the EQ to GT labels. Inserting or reordering entries changes
     * which branch every name and operator takes.
     */
    private static final com.aspose.email.internal.util.KeywordSet searchKeywords = new com.aspose.email.internal.util.KeywordSet(
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "=", "!=", "<", "<=", ">=",
            ">", StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
