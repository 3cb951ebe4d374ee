// Stand-in for Sentry's Android options (io.sentry.android.core, shipped only as an AAR): the options of
// the real io.sentry jar with a transport that sends nothing (no network here) and logs each event it is
// handed (tag "Sentry"): event id, the DSN's envelope URL and the exceptions.
package io.sentry.android.core;

import android.util.Log;

import io.sentry.SentryEnvelope;
import io.sentry.SentryEnvelopeItem;
import io.sentry.SentryOptions;
import io.sentry.protocol.SentryException;
import io.sentry.transport.ITransport;

public class SentryAndroidOptions extends SentryOptions {
    public SentryAndroidOptions() {
        setAttachServerName(false);
        setTransportFactory((options, request) -> new ITransport() {
            @Override
            public void send(SentryEnvelope envelope, Object hint) {
                StringBuilder text = new StringBuilder("event " + envelope.getHeader().getEventId() + " for " + request.getUrl());
                for (SentryEnvelopeItem item : envelope.getItems()) {
                    try {
                        for (SentryException e : item.getEvent(options.getSerializer()).getExceptions()) {
                            text.append(" | ").append(e.getType()).append(": ").append(e.getValue());
                        }
                    } catch (Exception e) {
                        text.append(" | ").append(e);
                    }
                }
                Log.i("Sentry", text + " (not sent: no network)");
            }

            @Override
            public void flush(long timeoutMillis) {
            }

            @Override
            public void close() {
            }
        });
    }
}
