/*
 * Builds a fixed-size About box from a white panel that holds an icon on the left, an HTML label
 * with the program name and version in the centre, and a Close button row at the bottom. The
 * caller supplies the parent frame and chooses whether the dialog is modal.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * The About box that LogInFrame, MainFrame and MainFrame2 open: the program's name and version,
 * and a button that closes it.
 */
public class AboutDialog extends JDialog {

    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("About");
        setResizable(false);
        // Closing the window disposes the dialog, the same as the Close button does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 360, 200);

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBackground(Color.WHITE);
        contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        JLabel icon = new JLabel(new ImageIcon(AboutDialog.class.getResource("/about-icon.png")));
        contentPanel.add(icon, BorderLayout.WEST);

        // The HTML markup lets the name be bold and the version sit on a second line inside a
        // single label.
        JLabel text = new JLabel("<html><b>Yahoo Backup Tool</b><br>Version V20.0</html>", SwingConstants.CENTER);
        text.setFont(new Font("Calibri", Font.PLAIN, 14));
        contentPanel.add(text, BorderLayout.CENTER);

        JButton close = new JButton("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.setBackground(Color.WHITE);
        buttons.add(close);
        contentPanel.add(buttons, BorderLayout.SOUTH);
    }
}
