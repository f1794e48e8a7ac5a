/**
 * The decryption that MainFrame's licence loader calls on the resource /data.txt. No licence key
 * ships with this program and none is made: there is no /data.txt, and this class decodes nothing,
 * so the program runs as the trial it announces.
 */
public class ency {

    /**
     * Always throws, for any input including null.
     */
    public String decrypt(byte[] data) {
        throw new IllegalStateException("no licence key ships with this program");
    }
}
