/*
 * Handles a request in one of two ways: if request.k() is false it is passed straight to the next
 * a0 set through a(a0); if k() is true it is handed to the manager from a2.a, together with a z1$a
 * built from this link, the listener, request, callback and manager.
 */
package com.cmic.gen.sdk;

import android.content.Context;

public class z1 implements a0 {
    private a0 a;

    public void a(a0 dispatcher) {
        a = dispatcher;
    }

    @Override
    public void a(x request, final b0 callback, i listener) {
        if(!request.k()){
            b(request,callback,listener);
            return;
        }
        // a2.a is called with a null Context.
        a2 manager = a2.a((Context) null);
        manager.a(new z1$a(this, listener, request, callback, manager));
    }

    //转交给下一个处理者，并把结果回传给callback
    public void b(x request, final b0 callback, i listener) {
        // When no next link has been set, the request is dropped and callback is never called.
        if (a != null) {
            a.a(request, new b0() {
                @Override
                public void a(v successResult) {
                    callback.a(successResult);
                }

                @Override
                public void a(y errorResult) {
                    callback.a(errorResult);
                }
            }, listener);
        }
    }

}
