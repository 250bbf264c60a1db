/*
 * Holds a list of integer ids. getIds returns the field itself, which stays null until it is set.
 */
package tj.somon.somontj.retrofit.response;

import java.util.ArrayList;

public class FavoriteEntity {

    ArrayList<Integer> ids;

    public ArrayList<Integer> getIds() {
        return ids;
    }
}
