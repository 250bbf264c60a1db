// Stand-in for the Vigo SDK (vigo.sdk.VigoSession): a QoS session that records the app's API measurements in
// memory (success, error and failed counts per category, the last values of each) and sends nothing anywhere.
package vigo.sdk;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class VigoSession {

    /** What the session has recorded for one measurement category. */
    public static final class ApiStats {
        public int successCount;
        public int errorCount;
        public int failedCount;
        public int lastRtt;
        public int lastProcessTime;
        public long lastContentLength;
        @Nullable
        public String lastHost;

        ApiStats copy() {
            ApiStats c = new ApiStats();
            c.successCount = successCount;
            c.errorCount = errorCount;
            c.failedCount = failedCount;
            c.lastRtt = lastRtt;
            c.lastProcessTime = lastProcessTime;
            c.lastContentLength = lastContentLength;
            c.lastHost = lastHost;
            return c;
        }
    }

    public final String svcid;
    private final Map<Byte, ApiStats> stats = new HashMap<>();

    public VigoSession(String svcid) {
        this.svcid = svcid;
    }

    private ApiStats of(byte category) {
        ApiStats s = stats.get(category);
        if (s == null) {
            s = new ApiStats();
            stats.put(category, s);
        }
        return s;
    }

    /** A request that got a successful answer after rtt ms (processTime = the server's own time). */
    public synchronized void addSuccessApiMeasurement(byte category, int rtt, int processTime, long contentLength,
                                                      @Nullable String host) {
        ApiStats s = of(category);
        s.successCount++;
        s.lastRtt = rtt;
        s.lastProcessTime = processTime;
        s.lastContentLength = contentLength;
        s.lastHost = host;
    }

    /** A request that got an error answer after rtt ms. */
    public synchronized void addErrorApiMeasurement(byte category, int rtt, int processTime, @Nullable String host) {
        ApiStats s = of(category);
        s.errorCount++;
        s.lastRtt = rtt;
        s.lastProcessTime = processTime;
        s.lastHost = host;
    }

    /** A request that got no answer (timeout, no connection). */
    public synchronized void countFailedApiMeasurement(byte category, @Nullable String host) {
        ApiStats s = of(category);
        s.failedCount++;
        s.lastHost = host;
    }

    /** A copy of what was recorded for a category (all zero when nothing was). */
    public synchronized ApiStats getApiStats(byte category) {
        ApiStats s = stats.get(category);
        return s == null ? new ApiStats() : s.copy();
    }
}
