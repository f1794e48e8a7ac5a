/*
 * Drives a multi-step authentication exchange. The first execute sends the command and mechanism
 * names, each later execute hands the server's last line to the AuthMethod to build the next
 * client line, and handleResponse decides whether another step is needed. A ManualResetEvent is
 * reset before each send and set when a reply is handled, so waitForResponse blocks between steps.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

class LoginTask extends NamedEntry {
    /**
     * Starts signalled, so a wait before the first send returns at once.
     */
    private final ManualResetEvent responseReady = new ManualResetEvent(true);
    private final AuthMethod command;
    private final NetworkCredential credential;
    /**
     * Volatile because execute and handleResponse may run on different threads; null means no
     * reply has been handled yet, which selects the opening command in execute.
     */
    private volatile ResponseLine lastResponse;

    public LoginTask(ServiceRequest request, AuthMethod command) {
        super(StringDecoder.decode(new byte[]{}), request);
        this.command = command;
        // Null when the settings hold no credential store; otherwise the credential is looked up
        // by host, port and mechanism name.
        this.credential = request.getClient().getSettings().getCredentials() == null ? null : request.getClient().getSettings().getCredentials().getCredential(request.getClient().getSettings().getHost(), request.getClient().getSettings().getPort(), command.getName());
    }

    @Override
    public void waitForResponse() {
        // waitOne returns false when the timeout passes unsignalled, and the task is then failed
        // with a TimeoutException naming the command and the timeout.
        if (!responseReady.waitOne(getTimeout())) {
            fail(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(),
                    Integer.valueOf(getTimeout())));
        }
    }

    @Override
    public void execute() {
        CommandBuilder buf = new CommandBuilder();

        if (lastResponse == null) {
            buf.append(getCommandName());
            buf.append(' ');
            buf.append(command.getName());
            buf.append(lineTerminator);

            // Reset before sending so the waiter is released only by the reply to this send.
            responseReady.reset();
            getConnection().send(buf.build());
        } else {
            AuthenticationResponse request = command.respond(lastResponse.getLine(), credential, this);

            buf.append(request.getData());
            buf.append(lineTerminator);

            responseReady.reset();
            // The real response data goes on the wire; only the AuthenticationResponse's log text
            // is written to the log.
            getConnection().sendLogged(buf.build(), StringHelper.concat(new String[]{request.getLogText(), StringDecoder.decode(new byte[]{})}));
        }
    }

    @Override
    public void handleResponse() {
        // a "+" continuation reply means the server expects another step
        lastResponse = getResponses()[getResponses().length - 1];
        // Example: "+ abc" or a lone "+" keeps the task open for another execute, while a line
        // such as "OK done" completes it.
        setCompleted(!StringHelper.startsWith(lastResponse.getLine(), "+ ") && !"+".equals(StringHelper.trim(lastResponse.getLine())));
        responseReady.set();
    }
}
