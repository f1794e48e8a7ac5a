package com.aspose.email;

/**
 * The out-of-office state of a recipient: the automatic reply and when it applies.
 */
public class OutOfOfficeMailTip {
    private ReplyBody replyBody;
    private DateRange duration;

    /**
     * Both parts are stored as given, null included, and the getters return them unchanged.
     */
    public OutOfOfficeMailTip(ReplyBody replyBody, DateRange duration) {
        this.replyBody = replyBody;
        this.duration = duration;
    }

    public ReplyBody getReplyBody() {
        return replyBody;
    }

    public DateRange getDuration() {
        return duration;
    }

}
