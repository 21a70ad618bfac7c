package app.api;

import h.a0;

import l.u;

/**
 * Api client configuration using retrofit
 */

public class ApiClient {

    /**
     * Each call builds its own logger, client builder and builder, so repeated calls share none of
     * them.
     */
    public static u createRetrofit() {
        h.k0.a logger = new h.k0.a();
        logger.d(h.k0.a.a_2.BODY);

        u.b retrofitBuilder = new u.b();
        retrofitBuilder.b("https://api.templates.example/api/v3/");
        retrofitBuilder.a(l.z.a.a.f());
        a0.a okHttpBuilder = new a0.a();
        okHttpBuilder.a(logger);
        retrofitBuilder.f(okHttpBuilder.b());
        return retrofitBuilder.d();
    }
}
