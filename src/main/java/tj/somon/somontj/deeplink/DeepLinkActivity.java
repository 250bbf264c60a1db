package tj.somon.somontj.deeplink;

import android.app.Activity;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;

/**
 * Receives the links of the manifest's link filters and matches each against the deep link
 * registries (AppDeepLinkModuleLoader, then AppDeepLinkModuleRegistry). The matching entry's
 * activity (AppActivity) is started with the link, its parameters ("id") and the
 * "is_deep_link_flag" and "deep_link_uri" extras; a link no entry matches opens nothing.
 */
public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDeepLinkModuleRegistry registry = new AppDeepLinkModuleRegistry();
        Parser registryParser = registry::idxMatch;
        new BaseDeepLinkDelegate(Arrays.asList(new AppDeepLinkModuleLoader(), registryParser))
                .dispatchFrom(this);
        finish();
    }
}
