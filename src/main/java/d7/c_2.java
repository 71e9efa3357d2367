package d7;

import e7.x_2;

import g7.b_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import x6.o_2;
import x6.t_2;

import y6.m_2;

/** Prepares events through their registered backend and schedules them on a background executor. */
public class c_2 implements e_2 {

    private static final Logger f = Logger.getLogger(t_2.class.getName());

    private final Executor b;
    private final y6.e_2 c;
    private final x_2 a;
    private final f7.d_2 d;
    private final b_2 e;

    public c_2(
            Executor executor,
            y6.e_2 backends,
            x_2 store,
            f7.d_2 writer,
            b_2 scheduler) {
        this.b = executor;
        this.c = backends;
        this.a = store;
        this.d = writer;
        this.e = scheduler;
    }

    @Override
    public void a(
            final o_2 transportContext, final x6.i_2 event, final v6.h_2 callback) {
        b.execute(
                () -> {
                    try {
                        final m_2 backend = c.a(transportContext.b());
                        if (backend == null) {
                            String msg =
                                    String.format(
                                            "Transport backend '%s' is not registered",
                                            transportContext.b());
                            f.warning(msg);
                            callback.a(new IllegalArgumentException(msg));
                            return;
                        }
                        final x6.i_2 preparedEvent = backend.a(event);
                        e.a(
                                () -> d(transportContext, preparedEvent));
                        callback.a(null);
                    } catch (Exception error) {
                        f.warning("Error scheduling event " + error.getMessage());
                        callback.a(error);
                    }
                });
    }

    private Object d(o_2 transportContext, x6.i_2 event) {
        d.y(transportContext, event);
        a.a(transportContext, 1);
        return null;
    }
}
