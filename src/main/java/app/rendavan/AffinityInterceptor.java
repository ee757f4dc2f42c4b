/*
 * OkHttp interceptor that keeps a request's affinity header in line with the session last passed
 * to i(); the other listener callbacks do nothing.
 */
package app.rendavan;

import com.salesforce.android.service.common.liveagentclient.f_2;
import com.salesforce.android.service.common.liveagentclient.g_2;
import com.salesforce.android.service.common.utilities.logging.c_2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.connection.ConnectionState;

public class AffinityInterceptor implements Interceptor, g_2 {
    protected static final com.salesforce.android.service.common.utilities.logging.a_2 logger = c_2.b(AffinityInterceptor.class);
    /**
     * Null until i() is first called; until then every request passes through unchanged.
     */
    private f_2 session;

    @Override
    public void a(Throwable throwable) {
    }

    // Replaces a stale affinity token on the request with the current session's token.
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String affinityToken = chain.request().header("x-rendavan-affinity");
        Request.Builder builder = chain.request().newBuilder();
        if (affinityToken != null) {
            f_2 currentSession = this.session;
            // Replacement needs a session, a token different from session.a(), and a token other
            // than the literal text null; e.g. header abc with session value xyz is resent with
            // xyz, while a missing header or the text null stays as sent.
            if (currentSession != null && !affinityToken.equals(currentSession.a()) && !affinityToken.equals("null")) {
                logger.h("Affinity token {} is invalid. Sending {} instead to {}", affinityToken, this.session.a(), chain.request().url());
                builder.header("x-rendavan-affinity", this.session.a());
            }
        }
        return chain.proceed(builder.build());
    }

    @Override
    public void f(ConnectionState previous, ConnectionState current) {
    }

    @Override
    public void i(f_2 sessionInfo) {
        this.session = sessionInfo;
    }
}
