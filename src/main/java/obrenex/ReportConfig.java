/*
 * Holds the millisecond timeouts and the optional base URL interceptor that ApiClient applies when
 * it builds its client.
 */
package obrenex;

import comminjute.BaseUrl;

public class ReportConfig {
    public long connectTimeout = 10000L;
    public long readTimeout = 30000L;
    public long writeTimeout = 30000L;
    public BaseUrl baseUrl = null;

    public ReportConfig() {
    }
}
