package tj.somon.somontj.ui;

/**
 * Implemented by screens that handle the back press themselves; true means it was consumed.
 */
public interface BackButtonListener {
    boolean onBackPressed();
}
