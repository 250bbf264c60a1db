/*
 * Applies loaded settings to the ad screen in a fixed order: it stores the car-check request
 * price, makes the car-check block visible and then fills that block.
 */
package tj.somon.somontj.ui.detail

import android.view.View

import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.utils.AppSettings

class CarCheckSettingsHandler(private val activity: AdActivity) : (ApiSetting) -> Unit {
    override fun invoke(setting: ApiSetting) {
        AppSettings.setCarcheckPrice(activity, setting.carcheckRequestPrice)
        activity.binding.contentAdLayout.carCheckView.root.visibility = View.VISIBLE
        activity.setupCarCheckData()
    }
}
