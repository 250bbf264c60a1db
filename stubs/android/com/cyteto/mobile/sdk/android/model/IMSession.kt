// Stand-in for the Cyteto SDK's IMSession (com.cyteto.mobile.sdk.android.model): the code only
// passes it to IMResponse's constructor, which keeps nothing of it, so it is a bare session type.
package com.cyteto.mobile.sdk.android.model

class IMSession
