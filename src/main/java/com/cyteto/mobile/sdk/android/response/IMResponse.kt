/*
 * Holds no state; its sole constructor takes an IMSession and stores nothing.
 */
package com.cyteto.mobile.sdk.android.response

import com.cyteto.mobile.sdk.android.model.IMSession

class IMResponse {

    constructor(sessionInfo: IMSession) {
    }

}
