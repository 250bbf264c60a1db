package tj.somon.somontj.model;

import java.util.List;

import tj.somon.somontj.AlertDialogFactory;

/**
 * Callbacks of the dialogs built by AlertDialogFactory.
 */
public final class Interfaces {

    private Interfaces() {
    }

    public interface onMultipleChoiceClickListener {
        /** Called with the rows checked when the user confirms. */
        void onClick(List<AlertDialogFactory.StringPair> selectedItems);
    }

    public interface onSetPriceCallback {
        /**
         * Called when the user confirms the price dialog. The price is the raw text typed in and
         * may be empty; currencyId is -1 when no currency was chosen.
         */
        void setPriceCallback(boolean exchange, boolean negotiable, boolean freeStuff, boolean newCars,
                              String price, int currencyId);
    }
}
