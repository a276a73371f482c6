// Stand-in for the request manager (shrunk com.github.yoojia.fast.a.f) of yoojia's "fast" library, which no registry serves.
package com.github.yoojia.fast.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sends requests on behalf of a host and cancels all of that host's requests at once. */
public class f {

    /** What the manager can send and cancel. */
    public interface Request {
        void send();

        void cancel();
    }

    private final Map<Object, List<Request>> requests = new HashMap<>();

    /** Sends the request, kept under its host. */
    public void a(Object host, Request request) {
        List<Request> list = requests.get(host);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(host, list);
        }
        list.add(request);
        request.send();
    }

    /** Cancels every request sent for this host. */
    public void a(Object host) {
        final List<Request> list = requests.remove(host);
        if (list != null) {
            for (Request request : list) {
                request.cancel();
            }
        }
    }
}
