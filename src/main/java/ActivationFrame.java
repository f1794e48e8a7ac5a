import javax.swing.JFrame;

/**
 * The program only uses this class to find its window icon (/main.png); there is no activation in
 * it.
 */
public class ActivationFrame extends JFrame {
}
