/*
 * Drives the filter card of the main window. init() resets the date and naming controls and gives
 * the folder tree a root named after the account user, and getTree() is then called once per
 * folder name to grow that tree. getNode() turns the checked tree paths into the comma-separated
 * strings that the download thread later matches against folder full names, and the other methods
 * read naming and date-filter choices from MainFrame widgets.
 */
import com.toedter.calendar.JTextFieldDateEditor;

import eu.essilab.lablib.checkboxtree.TreeCheckingModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class FilterCard {

    MainFrame mainFrame;
    DefaultTreeModel model;
    DefaultMutableTreeNode root;
    DefaultMutableTreeNode lastNode;
    DefaultTableModel tableModel;
    DateFormat df;

    public FilterCard(MainFrame mainFrameThis) {

        this.mainFrame = mainFrameThis;
    }

    /**
     * Must run before getTree and search, which rely on the model and root set here; both date
     * editors become read-only so dates cannot be typed in.
     */
    public void init() {
        mainFrame.fromCal.setEnabled(false);
        mainFrame.toCal.setEnabled(false);
        mainFrame.userLabel.setText(mainFrame.lf.user);
        getNamingConvention();

        mainFrame.fromLabel.setEnabled(false);
        mainFrame.toLabel.setEnabled(false);
        mainFrame.addButton.setEnabled(false);
        mainFrame.removeButton.setEnabled(false);

        df = new SimpleDateFormat("dd-MM-yyyy");
        tableModel = (DefaultTableModel) mainFrame.dateTable.getModel();

        JTextFieldDateEditor editor = (JTextFieldDateEditor) mainFrame.fromCal.getDateEditor();
        editor.setEditable(false);
        JTextFieldDateEditor editor2 = (JTextFieldDateEditor) mainFrame.toCal.getDateEditor();
        editor2.setEditable(false);

        model = (DefaultTreeModel) mainFrame.tree.getModel();
        root = new DefaultMutableTreeNode(mainFrame.lf.user);
        model.setRoot(root);
    }

    public void getNamingConvention() {
        // Email format choices 3 and 4 disable the naming combo; nothing here enables it again.
        if (mainFrame.emailFormatCB.getSelectedIndex() == 4 || mainFrame.emailFormatCB.getSelectedIndex() == 3) {
            mainFrame.namingConventionCB.setEnabled(false);
        }
    }

    /**
     * A name without "/" is inserted under root through the model and becomes lastNode. A nested
     * name such as "Inbox/Work" adds "Work" under the node found by searching for "Inbox"; only
     * the last two parts are used, so parents must be added first, and a parent name used by
     * several nodes resolves to the last match found.
     */
    public void getTree(String folderName) {
        DefaultMutableTreeNode node = null;
        if (folderName.contains("/")) {
            String[] parts = folderName.split("/");
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(parts[parts.length - 1]);
            DefaultMutableTreeNode par = new DefaultMutableTreeNode(parts[parts.length - 2]);
            search(root, par);
            lastNode.add(child);

        } else {
            node = new DefaultMutableTreeNode(folderName);
            model.insertNodeInto(node, root, root.getChildCount());
            lastNode = node;

        }
    }

    /**
     * Depth-first search by display text that overwrites lastNode on every match, so the last
     * match in traversal order wins; a matching node's own children are not searched, and with no
     * match lastNode keeps its earlier value.
     */
    public void search(DefaultMutableTreeNode rootNode, DefaultMutableTreeNode searchNode) {
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            if (rootNode.getChildAt(i).toString().equals(searchNode.toString())) {
                lastNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
            } else {
                search((DefaultMutableTreeNode) rootNode.getChildAt(i), searchNode);
            }
        }
    }

    /**
     * A TreePath prints as "[user, Inbox, Work]"; dropping the first and the last character leaves
     * "user, Inbox, Work", the format run() later splits on commas.
     */
    public void getNode() {
        TreeCheckingModel checkingModel = mainFrame.tree.getCheckingModel();
        TreePath[] tp = checkingModel.getCheckingPaths();

        for (TreePath t : tp) {
            String path = t.toString();
            mainFrame.selectedModel.addElement(t.toString().substring(1).substring(0, path.length() - 2));
        }

    }

    public void getSelectedItem() {
        mainFrame.namingSelectedIndex = mainFrame.namingConventionCB.getSelectedIndex();
    }

    public boolean isDateFilter() {

        if (mainFrame.dateFilterCB.isSelected()) {
            return true;
        }
        return false;

    }

}
