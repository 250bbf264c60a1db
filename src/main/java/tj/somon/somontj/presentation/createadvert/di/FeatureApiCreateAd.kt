/*
 * Public surface of the feature, through which outside code reaches the flow launcher.
 */
package tj.somon.somontj.presentation.createadvert.di

import tj.somon.somontj.di.BaseAPI

interface FeatureApiCreateAd : BaseAPI {

    fun launcher(): CreateAdFlowLauncher

}
