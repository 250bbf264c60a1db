/*
 * Supplies fixed display data for the advert deactivation flow. It maps survey input codes from
 * the server to an enum, builds the list of reason radio options, and builds the rows that
 * surround a success item with vertical spacers. Nothing is stored, and each call builds a fresh
 * list.
 */
package tj.somon.somontj.ui.personal.deactivateadvert

import com.xwray.groupie.Group
import tj.somon.somontj.R
import tj.somon.somontj.ui.personal.deactivateadvert.view.RadioData
import tj.somon.somontj.ui.personal.deactivateadvert.view.SpaceVerticallyItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.SuccessItem

object DeactivateAdvertMapper {
    enum class SurveyInputType(val code: String) {
        NONE(""),
        TEXT("TEXT"),
        TEXT_AREA("textarea"),
        TEXT_CHOICES("text_choices"),
        RADIO("radio"),
        SMILES_RADIO("smiles_radio"),
        NUMBERS_RADIO("numbers_radio");

        companion object {
            /**
             * The match is exact and case-sensitive, so any code not listed here falls back to
             * NONE.
             */
            fun getType(value: String) =
                values().find { it.code == value } ?: NONE
        }
    }

    fun buildRadioButtons(): List<RadioData> = buildList {
        // The ids are added in display order 1, 3, 2, 4, so a reason must be identified by its id
        // and not by its position in the list.
        add(RadioData(id = 1, title = R.string.deactivate_advert_reason_success))
        add(RadioData(id = 3, title = R.string.deactivate_advert_reason_no_answers))
        add(RadioData(id = 2, title = R.string.deactivate_advert_reason_another_site))
        add(RadioData(id = 4, title = R.string.deactivate_advert_reason_other))
    }

    fun buildSuccessItem(): List<Group> {
        return buildList {
            add(SpaceVerticallyItem(R.dimen.eight_offset_dp))
            add(SuccessItem())
            add(SpaceVerticallyItem(R.dimen.two_offset_dp))
            add(SpaceVerticallyItem(R.dimen.sixteen_offset_dp))
        }
    }
}
