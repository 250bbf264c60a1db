package tj.somon.somontj.model.repository.viewed;

import java.util.List;

/**
 * The adverts this device has opened (stored locally), so listings can mark them as viewed.
 */
public interface LocalViewedRepository {

    /** The ids of all viewed adverts; empty when none was viewed. */
    List<Integer> getAllViewedIds();
}
